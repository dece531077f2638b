/*
 * Binds RSS Message items to ZLeaksView rows from the zombieleaks layout. getView reuses the
 * recycled row or inflates a new one, then passes both the message and its position to setModel.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.RssParser.Message;
import com.pribeto.zombieinfo.views.ZLeaksView;

import java.util.List;

public class ZLeaksAdapter extends ArrayAdapter<Message> {

    private List<Message> mModels;

    public ZLeaksAdapter(Context context, List<Message> messages) {
        super(context, R.layout.zombieleaks, messages);

        mModels = messages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZLeaksView view;
        if (convertView != null) {
            view = (ZLeaksView) convertView;
        } else {
            view = (ZLeaksView) View.inflate(getContext(),
                    R.layout.zombieleaks, null);
        }
        // The position goes along with the message, so the row knows where it sits in the list.
        view.setModel(mModels.get(position), position);
        return view;
    }
}

/*
 * Binds RSS Message items to FaqView rows. getView reuses the recycled row or inflates the faq
 * layout, then passes the message at that position to setModel.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.RssParser.Message;
import com.pribeto.zombieinfo.views.FaqView;

import java.util.List;

public class FaqAdapter extends ArrayAdapter<Message> {

    private List<Message> mModels;

    public FaqAdapter(Context context, List<Message> messages) {
        // The faq layout serves both as the ArrayAdapter resource and as the row inflated in
        // getView.
        super(context, R.layout.faq, messages);

        mModels = messages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaqView view;
        if (convertView != null) {
            view = (FaqView) convertView;
        } else {
            view = (FaqView) View.inflate(getContext(),
                    R.layout.faq, null);
        }
        view.setModel(mModels.get(position));
        return view;
    }
}

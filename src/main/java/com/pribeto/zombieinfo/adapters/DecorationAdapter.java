/*
 * Binds a list of DecorationModel to DecorationView rows. getView reuses the recycled row when
 * there is one, or else inflates manual_decoration_item. It then gives setModel the model at that
 * position, so a reused row is bound to its new position.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.DecorationModel;
import com.pribeto.zombieinfo.views.DecorationView;

import java.util.List;

public class DecorationAdapter extends ArrayAdapter<DecorationModel> {

    private List<DecorationModel> mModels;

    public DecorationAdapter(Context context, List<DecorationModel> models) {
        super(context, R.layout.manual_decoration_item, models);

        mModels = models;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DecorationView view;
        // The cast assumes every recycled view came from this adapter's own layout.
        if (convertView != null) {
            view = (DecorationView) convertView;
        } else {
            view = (DecorationView) View.inflate(getContext(),
                    R.layout.manual_decoration_item, null);
        }
        view.setModel(mModels.get(position));
        return view;
    }
}

/*
 * Binds models.ItemModel entries to ItemView cells built from manual_grid_item. getView reuses the
 * recycled cell when given one, then binds the model at that position with setModel.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.ItemModel;
import com.pribeto.zombieinfo.views.ItemView;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<ItemModel> {

    private List<ItemModel> mModels;

    public ItemAdapter(Context context, List<ItemModel> models) {
        super(context, R.layout.manual_grid_item, models);

        mModels = models;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view;
        // The cast relies on every recycled view being an ItemView from this adapter.
        if (convertView != null) {
            view = (ItemView) convertView;
        } else {
            view = (ItemView) View.inflate(getContext(),
                    R.layout.manual_grid_item, null);
        }
        view.setModel(mModels.get(position));
        return view;
    }
}

/*
 * Shows xmlmodels.ItemModel entries in ItemView cells. For each position, getView reuses or
 * inflates a manual_grid_item cell, then copies the entry's name and image into a models.ItemModel
 * for setModel.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.views.ItemView;
import com.pribeto.zombieinfo.xmlmodels.ItemModel;

import java.util.List;

public class ItemXAdapter extends ArrayAdapter<ItemModel> {

    private List<ItemModel> mModels;

    public ItemXAdapter(Context context, List<ItemModel> models) {
        // manual_recipe_item is only handed to ArrayAdapter; getView inflates manual_grid_item
        // itself.
        super(context, R.layout.manual_recipe_item, models);

        mModels = models;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view;
        if (convertView != null) {
            view = (ItemView) convertView;
        } else {
            view = (ItemView) View.inflate(getContext(),
                    R.layout.manual_grid_item, null);
        }
        ItemModel model = mModels.get(position);
        // A fresh models.ItemModel holding only the name and image is built on every call; the
        // xmlmodels instance itself is not passed on.
        view.setModel(new com.pribeto.zombieinfo.models.ItemModel(model.getName(), model.getImg()));
        return view;
    }
}

/*
 * Shows each ClothesModel as one ImageView sized for a Gallery. getView reuses the recycled
 * ImageView when one is passed in, or else inflates manual_clothes_item. It then sets the cell's
 * Gallery size and passes the model's imageUrl and the view to Utils.getImage.
 */
package com.pribeto.zombieinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.ClothesModel;
import com.pribeto.zombieinfo.utils.Utils;

import java.util.List;

public class ClothesAdapter extends ArrayAdapter<ClothesModel> {

    private List<ClothesModel> mModels;

    /**
     * Default cell width and height in pixels, kept by the two-argument constructor; the
     * four-argument constructor replaces both.
     */
    private int mWidth = 57;
    private int mHeight = 57;

    public ClothesAdapter(Context context, List<ClothesModel> models) {
        super(context, R.layout.manual_clothes_item, models);

        mModels = models;
    }

    public ClothesAdapter(Context context, List<ClothesModel> models, int width, int height) {
        super(context, R.layout.manual_clothes_item, models);

        mModels = models;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        // A recycled view is cast straight to ImageView, so this list must only be handed views
        // this adapter made.
        if (convertView != null) {
            view = (ImageView) convertView;
        } else {
            view = (ImageView) View.inflate(getContext(),
                    R.layout.manual_clothes_item, null);
        }
        // Applied on every call, recycled views included, so every cell ends up mWidth by mHeight.
        view.setLayoutParams(new Gallery.LayoutParams(mWidth, mHeight));
        ClothesModel model = mModels.get(position);
        Utils.getImage(getContext(), model.imageUrl, view);
        return view;
    }
}

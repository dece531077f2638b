/*
 * Custom layout that shows one recipe: after inflation it looks up its name label and image view
 * and gives the label a bundled font, and setModel later fills both from a RecipeModel.
 */
package com.pribeto.zombieinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.RecipeModel;
import com.pribeto.zombieinfo.utils.Utils;

public class RecipeView extends LinearLayout {

    private TextView tvName;
    private ImageView ivDefImage;

    private RecipeModel mModel;

    public RecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
        tvName = (TextView)findViewById(R.id.tvName);
        tvName.setTypeface(tf);
        ivDefImage = (ImageView)findViewById(R.id.ivDefImage);
    }

    /**
     * Must run only after onFinishInflate has bound tvName and ivDefImage; the image load goes to
     * Utils.getImage with the model's URL and the target view.
     */
    public void setModel(RecipeModel model) {
        mModel = model;
        tvName.setText(mModel.name);
        Utils.getImage(getContext(), mModel.defImageUrl, ivDefImage);
    }
}

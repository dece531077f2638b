/*
 * A row view that shows an item's name and image. onFinishInflate binds the child views and sets
 * the font, and must run before setModel uses them; getModel returns the item last set, or null
 * before any.
 */
package com.pribeto.zombieinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.ItemModel;
import com.pribeto.zombieinfo.utils.Utils;

public class ItemView extends LinearLayout {

	private ItemModel mModel;
	private ImageView ivDefImage;
	private TextView tvName;
	
	public ItemModel getModel() {
		return this.mModel;
	}

	
	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
		tvName = (TextView) findViewById(R.id.tvName);
		tvName.setTypeface(tf);
		ivDefImage = (ImageView) findViewById(R.id.ivDefImage);		
	}
	
	public void setModel( ItemModel model ) {
		// Kept so that getModel can hand the shown item back later.
		this.mModel = model;
		tvName.setText(mModel.name);
		Utils.getImage(getContext(), mModel.imageUrl, ivDefImage);
	}
	
}

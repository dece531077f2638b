/*
 * A row view that shows a decoration's name, image, price and experience. onFinishInflate looks up
 * the child views in the inflated layout and applies the custom font, so setModel works only after
 * inflation, when those fields are set. setModel fills the fields, showing the cash price with its
 * icon when one is given and the coin price otherwise.
 */
package com.pribeto.zombieinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.models.DecorationModel;
import com.pribeto.zombieinfo.utils.Utils;

public class DecorationView extends LinearLayout {

	private DecorationModel mModel;
	private ImageView ivDefImage;
	private TextView tvName;
	private ImageView ivBuyImage;
	private TextView tvBuyValue;
	private TextView tvExpValue;

	
	public DecorationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
		tvName = (TextView) findViewById(R.id.tvName);
		tvName.setTypeface(tf);
		ivBuyImage = (ImageView) findViewById(R.id.ivBuyImage);
		tvBuyValue = (TextView) findViewById(R.id.tvBuyValue);
		tvBuyValue.setTypeface(tf);
		tvExpValue = (TextView) findViewById(R.id.tvExpValue);
		tvExpValue.setTypeface(tf);
		ivDefImage = (ImageView) findViewById(R.id.ivDefImage);		
	}
	
	public void setModel( DecorationModel model ) {
		this.mModel = model;
		tvName.setText(mModel.name);
		Utils.getImage(getContext(), mModel.defImageUrl, ivDefImage);
		// Example: buyCash null or "0" shows buyCoins with the money icon padded 5 pixels on the
		// left; buyCash "15" shows 15 with the other icon and no padding.
		if (mModel.buyCash != null && !mModel.buyCash.equals("0")) {
			ivBuyImage.setImageResource(R.drawable.manual_icon_zombaks);
			ivBuyImage.setPadding(0, 0, 0, 0);
			tvBuyValue.setText(mModel.buyCash);
		} else {
			ivBuyImage.setImageResource(R.drawable.manual_icon_money);
			ivBuyImage.setPadding(5, 0, 0, 0);
			tvBuyValue.setText(mModel.buyCoins);
		}
		tvExpValue.setText(mModel.experience);
	}
	
}

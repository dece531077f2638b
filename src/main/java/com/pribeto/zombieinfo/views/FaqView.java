/*
 * A row view that shows one RSS message as an FAQ entry: its title as the question, its
 * description below, and a fixed icon. onFinishInflate binds the child views and sets the custom
 * font, and must have run before setModel, which reads those fields.
 */
package com.pribeto.zombieinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.RssParser.Message;

public class FaqView extends LinearLayout {

	private Message mModel;
	private ImageView ivIcon;
	private TextView tvQuestion;
	private TextView tvDescription;
	
	public FaqView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The font is loaded from assets again on each inflation.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
		tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvDescription.setTypeface(tf);
		tvQuestion = (TextView) findViewById(R.id.tvQuestion);
		tvQuestion.setTypeface(tf);
		ivIcon = (ImageView) findViewById(R.id.ivIcon);		
		
	}
	
	public void setModel( Message model ) {
		this.mModel = model;
		tvDescription.setText(mModel.getDescription());
		tvQuestion.setText(mModel.getTitle());
		ivIcon.setImageResource(R.drawable.faq_icon);
	}
	
	
	
}

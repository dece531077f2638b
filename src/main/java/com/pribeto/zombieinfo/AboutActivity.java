/*
 * Shows the about screen and renders all of its texts in one custom font loaded from the app's
 * assets. onCreate inflates the about layout first, because every view lookup that follows depends
 * on it. It then applies the shared typeface to each title and text view. SendMail only records an
 * analytics event.
 */
package com.pribeto.zombieinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

public class AboutActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// One Typeface instance is created from the asset file and reused for every TextView
		// below, rather than loaded once per view.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
		
		// Each lookup expects the id to exist in the about layout; findViewById returns null for
		// an id that is not there, and the setTypeface call after it would then throw.
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		
		TextView tvAboutText = (TextView) findViewById(R.id.tvAboutText);
		tvAboutText.setTypeface(tf);
		
		TextView tvTitleName = (TextView) findViewById(R.id.tvTitleName);
		tvTitleName.setTypeface(tf);
		
		TextView tvMainFunctions = (TextView) findViewById(R.id.tvMainFunctions);
		tvMainFunctions.setTypeface(tf);
		
		TextView tvAboutMainInfo = (TextView) findViewById(R.id.tvAboutMainInfo);
		tvAboutMainInfo.setTypeface(tf);
		
		TextView tvAboutMain = (TextView) findViewById(R.id.tvAboutMain);
		tvAboutMain.setTypeface(tf);
		
		TextView tvAboutClothesInfo = (TextView) findViewById(R.id.tvAboutClothesInfo);
		tvAboutClothesInfo.setTypeface(tf);
		
		TextView tvAboutClothes = (TextView) findViewById(R.id.tvAboutClothes);
		tvAboutClothes.setTypeface(tf);
		
		TextView tvAboutFaqInfo = (TextView) findViewById(R.id.tvAboutFaqInfo);
		tvAboutFaqInfo.setTypeface(tf);
		
		TextView tvAboutFaq = (TextView) findViewById(R.id.tvAboutFaq);
		tvAboutFaq.setTypeface(tf);
		
		TextView tvAboutQuestionInfo = (TextView) findViewById(R.id.tvAboutQuestionInfo);
		tvAboutQuestionInfo.setTypeface(tf);
		
		TextView tvAboutQuestion = (TextView) findViewById(R.id.tvAboutQuestion);
		tvAboutQuestion.setTypeface(tf);
		
		TextView tvAboutQuestionMail = (TextView) findViewById(R.id.tvAboutQuestionMail);
		tvAboutQuestionMail.setTypeface(tf);
	}
	
	public void SendMail(View target){
		// The event is logged under the enum constant's name, so renaming the constant changes the
		// event name recorded in analytics.
		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_MAIL_PRESSED.name());
	}
}

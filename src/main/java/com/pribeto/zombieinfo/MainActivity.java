/*
 * Main menu screen. onCreate sets the main layout and applies a custom asset font to the title and
 * five menu buttons, and MainMenuClick handles their presses. Each press logs a Flurry event
 * tagged with the current network, read from the mZombieInfoPreferences field inherited from
 * BaseActivity, then opens the matching screen. News, leaks, FAQ and bonus open only when the
 * connection check passes, while the manual opens every time.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.utils.Utils;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity{

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before LoadSettings, because findViewById there looks views up in
        // it and would return null otherwise, making the setTypeface calls fail.
        setContentView(R.layout.main);
        
        LoadSettings();
	}
	
	/**
	 * Load setting and show menuItems
	 */
	private void LoadSettings() {
		
		// The font asset must exist at this path; one Typeface instance is shared by the title and
		// all five buttons.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/cyrillichover_normal.ttf");
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		// Each lookup is cast to Button, so these ids must be Button views in the main layout or
		// the cast throws.
		Button bNews = (Button) findViewById(R.id.btn_news);
		Button bZLeaks = (Button) findViewById(R.id.btn_zleaks);
		Button bFaq = (Button) findViewById(R.id.btn_faq);
		Button bManual = (Button) findViewById(R.id.btn_manual);
		Button bBonus = (Button) findViewById(R.id.btn_bonus);
		
		bNews.setTypeface(tf);
		bZLeaks.setTypeface(tf);
		bFaq.setTypeface(tf);
		bManual.setTypeface(tf);
		bBonus.setTypeface(tf);
	}
	
	/**
	 * open activity resolves on btn_click
	 */
	public void MainMenuClick(View target)
	{
		// A new map is built per click. Its key is the enum name lowercased, so NETWORK becomes
		// "network", and its value is the name of the network enum returned by the preferences.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), mZombieInfoPreferences.getNetwork().name());
		
		switch(target.getId())
    	{
    	case R.id.btn_bonus:
    		// The event is logged before the connection check, so a press is counted even when the
    		// screen then does not open.
    		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_BONUS_ASK.name(), params);
    		// BonusActivity starts only when this check returns true; otherwise the click ends
    		// here.
    		if (Utils.hasInternetConnectionWithToast(this))
    		{
    			Intent bonusIntent = new Intent(this, BonusActivity.class);
    			startActivity(bonusIntent);
    		}
    		break;
    	case R.id.btn_manual:
    		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_PRESSED.name(), params);
    		// The manual needs no connection check, so it opens unconditionally.
    		Intent manualIntent = new Intent(this, ManualActivity.class);
    		startActivity(manualIntent);
    		break;
    	case R.id.btn_news:
    		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_NEWS_PRESSED.name(), params);
    		if (Utils.hasInternetConnectionWithToast(this))
    		{
    			Intent newsIntent = new Intent(this, NewsActivity.class);
    			startActivity(newsIntent);
    		}
    		break;
    	case R.id.btn_zleaks:
    		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_LEAKS_PRESSED.name(), params);
    		if (Utils.hasInternetConnectionWithToast(this))
    		{
    			Intent zleaksIntent = new Intent(this, ZLeaksActivity.class);
    			startActivity(zleaksIntent);
    		}
    		break;
    	case R.id.btn_faq:
    		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_FAQ_PRESSED.name(), params);
    		if (Utils.hasInternetConnectionWithToast(this))
    		{
    			Intent faqIntent = new Intent(this, FaqActivity.class);
    			startActivity(faqIntent);
    		}
    		break;
    	}
	}
}

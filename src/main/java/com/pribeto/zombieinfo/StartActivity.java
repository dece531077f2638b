/*
 * Start screen that applies a custom asset font to its title and four buttons, and lets the user
 * pick a social network or open the about screen. Each network button logs an analytics event
 * naming the network, stores the choice in the preferences object inherited from the base
 * activity, and then opens the main menu. The about button logs its own event and opens the about
 * screen. Pressing back ends the whole process.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        // The font is loaded once per onCreate and shared by the title and all four buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
        
        mZombieInfoPreferences.setIsExitApp(true);
        
        TextView tvTitle= (TextView) findViewById(R.id.tvTopText);
        tvTitle.setTypeface(tf);

        Button bVk = (Button) findViewById(R.id.start_vk);
       	bVk.setTypeface(tf);
        Button bMr = (Button) findViewById(R.id.start_mr);
        bMr.setTypeface(tf);
        Button bOk = (Button) findViewById(R.id.start_ok);
        bOk.setTypeface(tf);
        Button bAbout = (Button) findViewById(R.id.start_about);
        bAbout.setTypeface(tf);
	}
	
	// Click handler for the start screen buttons, bound from the layout
	public void MenuClick (View target){
		Intent mainMenuIntent = new Intent(this, MainActivity.class);
		// A fresh map is built for each click. The key is the lower-cased enum name, so NETWORK
		// becomes "network", and the value is the network's enum name, such as "VK".
		Map<String, String> params = new HashMap<String, String>();
		switch(target.getId()){
			case R.id.start_vk: {
				params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), ZombieInfoPreferences.NetworkType.VK.name());
				FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_NETWORK_CHOOSEN.name(), params);
				mZombieInfoPreferences.setNetwork(ZombieInfoPreferences.NetworkType.VK);
				startActivity(mainMenuIntent);
				break;
			}
			case R.id.start_mr:{
				params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), ZombieInfoPreferences.NetworkType.MR.name());
				FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_NETWORK_CHOOSEN.name(), params);
				mZombieInfoPreferences.setNetwork(ZombieInfoPreferences.NetworkType.MR);
				startActivity(mainMenuIntent);
				break;
			}
			case R.id.start_ok:{
				params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), ZombieInfoPreferences.NetworkType.OK.name());
				FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_NETWORK_CHOOSEN.name(), params);
				mZombieInfoPreferences.setNetwork(ZombieInfoPreferences.NetworkType.OK);
				startActivity(mainMenuIntent);
				break;
			}
			case R.id.start_about:{
				FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_ABOUT_PRESSED.name());
				Intent aboutIntent = new Intent(this, AboutActivity.class);
				startActivity(aboutIntent);
				break;
			}
			// Reached only for a view whose id matches none of the four buttons. The network is
			// reset to DEFAULT and no analytics event is logged.
			default:{
				mZombieInfoPreferences.setNetwork(ZombieInfoPreferences.NetworkType.DEFAULT);
				startActivity(mainMenuIntent);
				
				break;
			}
		}
		
	}
	@Override
	public void onBackPressed() {
	    // This kills the process instead of finishing the activity, so back from here leaves the
	    // app entirely rather than returning to any earlier screen.
	    System.runFinalizersOnExit(true);
	    System.exit(0);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}

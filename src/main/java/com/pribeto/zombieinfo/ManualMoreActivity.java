/*
 * Menu screen with buttons for more manual sections. It applies the custom font to the title and
 * the three buttons. MainMenuClick logs a Flurry category event tagged with the current network
 * and the chosen category, then starts the matching screen.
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

public class ManualMoreActivity extends BaseActivity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_more);
		LoadSettings();        
    }
    
	private void LoadSettings() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/cyrillichover_normal.ttf");
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		Button bExpansion = (Button) findViewById(R.id.btn_manual_more_expansion);
		Button bFertilizers = (Button) findViewById(R.id.btn_manual_more_fertilizers);
		Button bRent = (Button) findViewById(R.id.btn_manual_more_rent);
		
		bExpansion.setTypeface(tf);
		bFertilizers.setTypeface(tf);
		bRent.setTypeface(tf);
	}
	
	/**
	 * Dispatches on the clicked view's id. The network entry is added to the params before the
	 * switch, so every logged event carries it.
	 */
	public void MainMenuClick(View target) {
        Intent iActivity;
        Map<String, String> params = new HashMap<String, String>();
        // Flurry parameter keys are the lower-cased enum names, and values are the enum names as
        // written.
        params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(),
                mZombieInfoPreferences.getNetwork().name());
        switch (target.getId()) {
            case R.id.btn_manual_more_expansion:
                params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(),
                        ZombieInfoPreferences.FlurryManualType.Extentions.name());
                FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
                // Logging happens before the screen starts, so the event is recorded even if the
                // new activity fails to open.
                iActivity = new Intent(this, ManualExpansionActivity.class);
                startActivity(iActivity);
                break;
            case R.id.btn_manual_more_rent:
                params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(),
                        ZombieInfoPreferences.FlurryManualType.MindRent.name());
                FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
                iActivity = new Intent(this, ManualBrainsActivity.class);
                startActivity(iActivity);
                break;
        }
	}			

}

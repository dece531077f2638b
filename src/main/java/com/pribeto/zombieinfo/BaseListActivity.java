package com.pribeto.zombieinfo;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

/**
 * List-screen twin of BaseActivity with the same lifecycle, ads, analytics and top menu. It keeps
 * its own static preference field, set in onCreate together with BaseActivity's.
 */
public class BaseListActivity extends ListActivity {
	
    /**
     * Contains all Application preferences 
     */
	public static ZombieInfoPreferences mZombieInfoPreferences;
	
	private com.google.ads.AdView adView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mZombieInfoPreferences = ZombieInfoPreferences.getInstance(this);
		// read by BaseActivity's static helpers, also when this screen is the first of the process
		BaseActivity.mZombieInfoPreferences = mZombieInfoPreferences;
		
		// Once a network is chosen, StartActivity forwards to MainActivity, as in BaseActivity.
		if (!mZombieInfoPreferences.getNetwork().equals(ZombieInfoPreferences.NetworkType.DEFAULT) &&
				getLocalClassName().equals(StartActivity.class.getSimpleName())) {
			
			Intent mainMenuIntent = new Intent(this, MainActivity.class);
			startActivity(mainMenuIntent);
		}
	}
	
    @Override
    public void onDestroy() {
    	if (adView != null)
    		adView.destroy();
    	
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_unique_key));
    	
    	// Looked up in onStart, after the subclass has called setContentView.
    	adView = (AdView) findViewById(R.id.adView);
        if (adView != null)
        	adView.loadAd(new AdRequest());
        
        Button bSearch = (Button) findViewById(R.id.btn_search);
        if (bSearch != null){
	        switch (mZombieInfoPreferences.getNetwork()) {
				case VK:
					bSearch.setBackgroundResource(R.drawable.btn_topmenu_vk);
					break;
				case MR:
					bSearch.setBackgroundResource(R.drawable.btn_topmenu_mr);
					break;
				case OK:
					bSearch.setBackgroundResource(R.drawable.btn_topmenu_ok);
					break;

				default:
					bSearch.setBackgroundResource(R.drawable.btn_topmenu_home);
					break;
			}
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * gets resources identifier of xml file used in BaseList Activity
     * 
     * @param type type of the data used in the BaseList Activity
     * 
     * @see BaseListActivity
     */
    public static int getXmlId(BaseActivity.DataTypes type){
		// This reads BaseActivity's static preference field, which onCreate fills as well.
		return BaseActivity.getXmlId(type);
    }
	
    public final void TopMenuClick(View target){
    	switch (target.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_search:
			// The network is reset before the launch so StartActivity does not forward again.
			mZombieInfoPreferences.setNetwork(ZombieInfoPreferences.NetworkType.DEFAULT);
			Intent startIntent = new Intent(this, StartActivity.class);
			startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startIntent);
			break;

		default:
			finish();
			break;
		}
    }
}

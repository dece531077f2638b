/*
 * Shows a social network connector screen. onCreate reads the shared preferences and sets as
 * content the connector view for the chosen network, while onStart and onStop bracket an analytics
 * session.
 */
package com.pribeto.zombieinfo;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;
import com.pribeto.zombieinfo.views.MrConnectorView;
import com.pribeto.zombieinfo.views.OkConnectorView;
import com.pribeto.zombieinfo.views.VkConnectorView;

public class BonusActivity extends Activity {

	/**
	 * A static field separate from BaseActivity's, since this class does not extend it; every
	 * onCreate sets it.
	 */
	public static ZombieInfoPreferences mZombieInfoPreferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    mZombieInfoPreferences = ZombieInfoPreferences.getInstance(this);
	    
		// With DEFAULT no content view is set, so the activity shows an empty window.
		switch (mZombieInfoPreferences.getNetwork()) {
			case VK:
				setContentView(new VkConnectorView(this));
				break;
			case MR:
				setContentView(new MrConnectorView(this));
				break;
			case OK:
				setContentView(new OkConnectorView(this));
				break;
	
			default:
				break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_unique_key));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

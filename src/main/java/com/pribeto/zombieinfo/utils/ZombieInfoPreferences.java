/*
 * A singleton that wraps one private SharedPreferences file holding the bonus counter, the chosen
 * network and an exit flag. It also holds shared constants and enums for the server URL, Flurry
 * analytics and network types. getInstance must be called before any accessor. Only the context
 * from the first call is kept, and later contexts are ignored. Every setter writes with commit,
 * which saves synchronously.
 */
package com.pribeto.zombieinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ZombieInfoPreferences {
	private static volatile ZombieInfoPreferences instance;
	private static volatile Context mContext;
	private static volatile SharedPreferences mPreferences;

	private static final String PREFS_NAME = "ZIPreferences";
	private static final String BONUS_RECEIVED_COUNTER = "bonus_received_counter";
	private static final String PREFS_NETWORK_TYPE = "network_type";
	private static final String PREFS_APP_EXIT = "exit_app";

	public static final String SERVER_URL = "http://s.game-server.example/zombie-info";

	public enum FlurryManualType {Zombies, Buildings, Decorations, Plants, Materials, Recipes,
		Collections, Clothes, Extentions, Fertilizers, MindRent }

	//Flurry analytics event definitions
	public enum FlurryEvents { EVT_ABOUT_PRESSED, EVT_MAIL_PRESSED,
		EVT_BONUS_ASK, EVT_NETWORK_CHOOSEN, EVT_INFO_PRESSED, EVT_NEWS_PRESSED,
		EVT_LEAKS_PRESSED, EVT_FAQ_PRESSED, EVT_INFO_CATEGORY_PRESSED, EVT_BONUS_RESPONSE }

	public enum FlurryItems { NETWORK, CATEGORY, RESULT }

	public static enum NetworkType { DEFAULT, VK, MR, OK }



	public static ZombieInfoPreferences getInstance(Context context) {
		// This is double-checked locking: the outer check skips the lock once the instance exists,
		// and the inner check stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (ZombieInfoPreferences.class) {
				if (instance == null) {
					instance = new ZombieInfoPreferences();
					mContext = context;
					mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				}
			}
		}
		return instance;
	}

	private ZombieInfoPreferences() {}

	public void setBonusReceivedCounter(int value) {
		Editor editor = mPreferences.edit();
		editor.putInt(BONUS_RECEIVED_COUNTER, value);
		editor.commit();
	}

	public int getBonusReceivedCounter() {
		// Returns 0 when the counter has never been set.
		return mPreferences.getInt(BONUS_RECEIVED_COUNTER, 0);
	}

	public void setNetwork(NetworkType value) {
		Editor editor = mPreferences.edit();
		editor.putString(PREFS_NETWORK_TYPE, value.name());
		editor.commit();
	}

	public NetworkType getNetwork() {
		// The network is stored as the enum constant's name and defaults to DEFAULT when absent.
		// valueOf throws IllegalArgumentException if the stored string matches no constant.
		String network = mPreferences.getString(PREFS_NETWORK_TYPE, NetworkType.DEFAULT.name());
		return NetworkType.valueOf(network);
	}

	public void setIsExitApp(Boolean value) {
		Editor editor = mPreferences.edit();
		editor.putBoolean(PREFS_APP_EXIT, value);
		editor.commit();
	}

	public Boolean getIsExitApp() {
		// Returns true when the flag has never been set.
		return mPreferences.getBoolean(PREFS_APP_EXIT, true);
	}
}

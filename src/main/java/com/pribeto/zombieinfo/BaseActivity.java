/*
 * Base for the app's screens. On creation it loads the shared preferences into a static field, and
 * when a social network is already chosen it sends the start screen on to the main menu. onStart
 * opens an analytics session, loads an ad if the layout has an ad view and skins the search button
 * for the network; onStop closes the session. Static helpers read the static field to map a data
 * or feed type plus the chosen network to an XML asset path, an XML resource id or an RSS URL, so
 * they work only after some onCreate has set it.
 */
package com.pribeto.zombieinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

public class BaseActivity extends Activity {

    /**
     * The types of RSS feeds used in app
     *
     */
    public enum RssTypes {
    	news,
    	zombieleaks,
    	faq
    }
    
    /**
     * The types of data used in app
     *
     */
    public enum DataTypes {
    	BRAINS,
    	BUILDINGS,
    	CLOTHES,
    	COLLECTIONS,
    	DECORATIONS,
    	EXTANSIONS,
    	FERTILIZERS,
    	MATERIALS,
    	RECIPIES,
    	SEED,
    	ZOMBIES
    }
    
    /**
     * Contains all Application preferences 
     */
	public static ZombieInfoPreferences mZombieInfoPreferences;
	
	private com.google.ads.AdView adView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// load Application preferences
		mZombieInfoPreferences = ZombieInfoPreferences.getInstance(this);
		
		// Only the start screen is redirected: getLocalClassName gives the class name relative to
		// the app package, so it matches StartActivity's simple name only when the running
		// activity is StartActivity itself. With DEFAULT nothing happens and the start screen
		// stays up.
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
    	
    	// Looked up on every start because subclasses set different layouts; only layouts that
    	// contain an adView get an ad request.
    	adView = (AdView) findViewById(R.id.adView);
        if (adView != null)
        	adView.loadAd(new AdRequest());
        
        Button bSearch = (Button) findViewById(R.id.btn_search);
        if (bSearch != null){
	        // The button's background shows the chosen network; DEFAULT gets the home icon.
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
    
    public final void TopMenuClick(View target){
    	switch (target.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_search:
			// Resetting to DEFAULT first keeps StartActivity's onCreate from redirecting straight
			// back to the main menu; CLEAR_TOP removes the activities above an existing
			// StartActivity in the task.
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
    
    /**
     * gets path to xml file for the given type of data
     */
    public static String getXmlPath(DataTypes type){
    	
    	// Gives an asset path only for BUILDINGS, RECIPIES, SEED, MATERIALS and FERTILIZERS on VK,
    	// MR or OK, e.g. SEED on MR gives "xml/seeds_mr.xml". With DEFAULT, or any other type,
    	// every branch ends in the final return of null.
    	switch (type) {
		case BUILDINGS:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return "xml/buildings_vk.xml";
				case MR:		return "xml/buildings_mr.xml";
				case OK:		return "xml/buildings_ok.xml";
				default: 		break;
			}
			
			break;
		case RECIPIES:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return "xml/recipes_vk.xml";
				case MR:		return "xml/recipes_mr.xml";
				case OK:		return "xml/recipes_ok.xml";
				default: 		break;
			}
			
		case SEED:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return "xml/seeds_vk.xml";
				case MR:		return "xml/seeds_mr.xml";
				case OK:		return "xml/seeds_ok.xml";
				default: 		break;
			}
	
		case MATERIALS:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return "xml/materials_vk.xml";
				case MR:		return "xml/materials_mr.xml";
				case OK:		return "xml/materials_ok.xml";
				default: 		break;
			}
	
		case FERTILIZERS:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return "xml/fertilizers_vk.xml";
				case MR:		return "xml/fertilizers_mr.xml";
				case OK:		return "xml/fertilizers_ok.xml";
				default: 		break;
			}
			
		default: 
			break;
		}
    	
    	return null;
    }
    
    /** 
     * gets resources identifier of xml file used in BaseList Activity
     * 
     * @param type type of the data used in the BaseList Activity
     * 
     * @see BaseListActivity
     */
    public static int getXmlId(DataTypes type){
    	// Same scheme as getXmlPath but returns generated R.xml ids for the list data types, e.g.
    	// ZOMBIES on OK gives R.xml.zombies_ok. DEFAULT or an unlisted type yields 0, which is not
    	// a valid resource id.
    	switch (type) {
		case BRAINS:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:        return R.xml.brains_vk;
				case MR:		return R.xml.brains_mr;
				case OK:		return R.xml.brains_ok;
			}
			
			break;
		case CLOTHES:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return R.xml.clothes_vk;
				case MR:		return R.xml.clothes_mr;
				case OK:		return R.xml.clothes_ok;
				default: 		break;
			}
			
		case COLLECTIONS:
			
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return R.xml.collections_vk;
				case MR:		return R.xml.collections_mr;
				case OK:		return R.xml.collections_ok;
				default: 		break;
			}
	
		case DECORATIONS:
	
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return R.xml.decorations_vk;
				case MR:		return R.xml.decorations_mr;
				case OK:		return R.xml.decorations_ok;
				default: 		break;
			}
	
		case EXTANSIONS:
	
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return R.xml.extensions_vk;
				case MR:		return R.xml.extensions_mr;
				case OK:		return R.xml.extensions_ok;
				default: 		break;
			}
	
		case ZOMBIES:
	
			switch (mZombieInfoPreferences.getNetwork()) {
				case VK:		return R.xml.zombies_vk;
				case MR:		return R.xml.zombies_mr;
				case OK:		return R.xml.zombies_ok;
				default: 		break;
			}
	
		default:
			return 0;
		}
		
		return 0;
    }
    
	/*
	 * 	RSS
	 */
    
    public static String getRssUrl(RssTypes type){
    	
    	// Every feed URL is this base, then the feed name, then a network suffix; for example, faq
    	// on VK becomes the base followed by "faq_vk.xml".
    	String baseUrl = "http://feeds.example/zombie-info/rss/";
    	
    	String newsUrl = baseUrl + "news";
    	String faqUrl = baseUrl + "faq";
    	String zLeaksUrl = baseUrl + "zombieleaks";
    	String url = "";
    	
    	switch (type) {
    	
		case news:
			url =  getRssUrl(newsUrl);
			break;
			
		case faq:
			url =  getRssUrl(faqUrl);
			break;

		case zombieleaks:
			url =  getRssUrl(zLeaksUrl);
			break;
			
		default:
			break;
		}
    	
		return url;
    }
    
    /**
     * gets url for RSS load in accordance with the selected social network
     * 
     * @param baseUrl base url in 'http://domen/…" format            
     */
    private static String getRssUrl(String baseUrl){
		String url = "";
		
		// Although these are named prefixes, the code appends each of them to the end of baseUrl.
		String vkPrefix = "_vk.xml"; 
		String okPrefix = "_ok.xml";
		String mrPrefix = "_mr.xml";

    	// With DEFAULT no case matches and the empty url is returned, so there is no usable feed
    	// address until a network is chosen.
    	switch (mZombieInfoPreferences.getNetwork()) {
		case VK:
			url = baseUrl + vkPrefix;
			break;
		case MR:
			url = baseUrl + mrPrefix;
			break;
		case OK:
			url = baseUrl + okPrefix;
			break;

		default:
			break;
		}
		
		return url;
    }
}

/*
 * Base for screens that list an RSS feed, with the same lifecycle, ads, analytics and top menu
 * handling as BaseActivity. onCreate must run before any feed load: it sets the static preferences
 * both here and in BaseActivity, where getRssUrl reads them. It also stores the context that the
 * loader task uses. A subclass starts ParseRssTask with a feed URL. The task shows a cancelable
 * progress dialog, downloads and parses the feed in the background, stores the result in mMessages
 * and then calls the subclass's LoadSettings hook to display it.
 */
package com.pribeto.zombieinfo;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.pribeto.zombieinfo.RssParser.Message;
import com.pribeto.zombieinfo.RssParser.RssHandler;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public abstract class BaseRssListActivity extends ListActivity {
	
	/**
	 * Filled by ParseRssTask.onPostExecute; it is null until then, and null again when loading
	 * failed. Subclasses read it in LoadSettings.
	 */
	public List<Message> mMessages;
	
	public static ZombieInfoPreferences mZombieInfoPreferences;
	
	private com.google.ads.AdView adView = null;
	
	/**
	 * Set at the end of onCreate. ParseRssTask uses it for its dialog and toast, so a task started
	 * before onCreate would find it null.
	 */
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mZombieInfoPreferences = ZombieInfoPreferences.getInstance(this);
		// read by BaseActivity.getRssUrl, also when this screen is the first of the process
		BaseActivity.mZombieInfoPreferences = mZombieInfoPreferences;
		
		if (!mZombieInfoPreferences.getNetwork().equals(ZombieInfoPreferences.NetworkType.DEFAULT) &&
				getLocalClassName().equals(StartActivity.class.getSimpleName())) {
			
			Intent mainMenuIntent = new Intent(this, MainActivity.class);
			startActivity(mainMenuIntent);
		}
		
		mContext = this;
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

    public final void TopMenuClick(View target){
    	switch (target.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_search:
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
    
	/*
	 * 	RSS
	 */
    
    protected abstract void LoadSettings();
    
    public static String getRssUrl(BaseActivity.RssTypes type){
    	return BaseActivity.getRssUrl(type);
    }
    
    protected class ParseRssTask extends AsyncTask<String, Void, List<Message>> {
		
		private ProgressDialog loadingDialog;
		private SAXParserFactory factory;

		@Override
		protected void onPreExecute() {
			// A new factory is made for each execution; doInBackground creates the parser from it.
			factory = SAXParserFactory.newInstance();
			// keep the parser from resolving external entities; parsers without these features are left as they are
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				
			}
			loadingDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.inernet_loading), true, true,
				new DialogInterface.OnCancelListener(){
					@Override
					public void onCancel(DialogInterface dialog) {
						// Canceling the dialog stops the task and closes the screen. A canceled
						// AsyncTask does not call onPostExecute, so LoadSettings does not run.
						cancel(true);
						finish();
					}
				}
			);
		}

		@Override
		protected List<Message> doInBackground(String... params) {
			List<Message> msgs = null;
	        try {
				String url = "";
				
				// Only the first parameter is used, as the feed URL.
				if (params.length > 0)
					url = params[0];
					
				SAXParser parser = factory.newSAXParser();
                RssHandler handler = new RssHandler();
                URL u = new URL(url);
                // URL.getContent provides the response body as a stream; the finally block closes
                // it whether or not parsing succeeds.
                InputStream input = (InputStream) u.getContent();
                try {
                    parser.parse(input, handler);
                } finally {
                    input.close();
                }
                msgs = handler.getMessages();
			} catch (Exception e) {
				
			}
	        
	        // A failure in building the parser, opening the URL or parsing leaves msgs null, which
	        // onPostExecute reports with a toast.
	        return msgs;
		}
		
		@Override
		protected void onPostExecute(List<Message> result) {
        	mMessages = result;
			
			if (result == null){
				Toast toast = Toast.makeText(mContext.getApplicationContext(), R.string.inernet_error, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			
			// The dialog is dismissed before LoadSettings runs, which may call finish.
			loadingDialog.dismiss();
			
			LoadSettings();
		}
    }
}

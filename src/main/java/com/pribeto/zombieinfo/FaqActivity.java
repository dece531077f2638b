/*
 * Shows the FAQ feed as a list. onCreate checks the connection, then starts ParseRssTask with the
 * FAQ feed URL for the chosen network. LoadSettings, called when the task finishes, fills the list
 * through a FaqAdapter.
 */
package com.pribeto.zombieinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.FaqAdapter;
import com.pribeto.zombieinfo.utils.Utils;

public class FaqActivity extends BaseRssListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_list_wrapper);
		
		// Without a connection the screen closes before any loading; the return skips the font and
		// task setup.
		if (!Utils.hasInternetConnectionWithToast(this)){
			finish();
			return;
		}
		
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
        TextView title = (TextView)findViewById(R.id.tvTitle);
    	title.setTypeface(tf);
    	title.setText("F.A.Q.");
		
		if (mMessages != null)
			mMessages.clear();
		
		new ParseRssTask().execute(getRssUrl(BaseActivity.RssTypes.faq));
	}
	
	@Override
	protected void LoadSettings() {
		// A failed load leaves mMessages null and an empty feed gives size 0; either case closes
		// the screen instead of showing an empty list.
		if (mMessages == null || mMessages.size() <= 0){
			finish();
			return;
		}
		
		ListView list = this.getListView();
		FaqAdapter adapter = new FaqAdapter(this, mMessages);
		list.setAdapter(adapter);
	}
}

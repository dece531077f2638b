/*
 * Shows the zombieleaks RSS feed as a list. Without a connection, onCreate closes the screen at
 * once; otherwise it sets the title and starts a parse task for the feed URL. LoadSettings binds
 * the parsed messages to the list, or closes the screen when there are none.
 */
package com.pribeto.zombieinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.pribeto.zombieinfo.BaseActivity.RssTypes;
import com.pribeto.zombieinfo.adapters.ZLeaksAdapter;
import com.pribeto.zombieinfo.utils.Utils;

public class ZLeaksActivity extends BaseRssListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_list_wrapper);
		if(!Utils.hasInternetConnectionWithToast(this)){
			finish();
		} else {
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setTypeface(tf);
			title.setText("Zombieleaks");
			// mMessages may be null here; clearing it drops items left from an earlier load before
			// the new parse.
			if(mMessages != null){
				mMessages.clear();
			}
			new ParseRssTask().execute(getRssUrl(RssTypes.zombieleaks));
		}
	}
	
	@Override
	protected void LoadSettings() {
		// A null or empty message list leaves nothing to show, so the activity finishes rather
		// than display an empty list.
		if(mMessages != null && mMessages.size()>0){
			ListView list = getListView();
			list.setDividerHeight(0);
			ZLeaksAdapter adapter = new ZLeaksAdapter(this, mMessages);
			list.setAdapter(adapter);
		}else{
			finish();
		}
	}
	
}

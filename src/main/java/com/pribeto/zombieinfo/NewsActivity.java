/*
 * Shows a news feed. onCreate checks for a connection and starts ParseRssTask, which downloads and
 * SAX-parses the feed from getRssUrl off the UI thread. When the task ends, its result becomes
 * mList, and LoadSettings shows the first message in full and lists the rest as buttons. A
 * button's id is its index into mList after the first message was removed, and onClickMenu uses
 * that index to send the message's fields to NewsContentActivity.
 */
package com.pribeto.zombieinfo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribeto.zombieinfo.RssParser.Message;
import com.pribeto.zombieinfo.RssParser.RssHandler;
import com.pribeto.zombieinfo.utils.Utils;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class NewsActivity extends BaseActivity {
	
	/**
	 * Messages from the last parse. LoadSettings removes the first one, so afterwards the list
	 * holds only the messages shown as buttons.
	 */
	private List<Message> mList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without a connection the activity finishes before any layout or network work.
		if (!Utils.hasInternetConnectionWithToast(this))
			finish();
		else {
			setContentView(R.layout.news);

			
			// шрифт
			final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setTypeface(tf);
		
			ParseXml();
		}
	}
	
	private void LoadSettings() {
    	// A null result from a failed download, or an empty feed, closes the activity instead.
    	if (mList != null && mList.size() > 0) {
    		// The first message goes to the header views and is taken out of mList, so the loop
    		// below and onClickMenu see only the rest.
    		Message message = mList.get(0);
    		mList.remove(0);
    		
    		ImageView ivImageNews = (ImageView) findViewById(R.id.ivImageNews);
    		ivImageNews.setVisibility(View.VISIBLE);
    		
    		// The message link is used as the image address, fetched off the UI thread. If loading
    		// or decoding fails, news_bg is shown instead.
    		new NewsContentActivity.LoadImageTask(ivImageNews, R.drawable.news_bg).execute(message.getLink().toString());
    			
    		// шрифт
			final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
			TextView tvDate = (TextView) findViewById(R.id.tvDate);
			tvDate.setTypeface(tf);
			tvDate.setText(message.getDate());
			
			TextView tvTitleName = (TextView) findViewById(R.id.tvTitleName);
			tvTitleName.setTypeface(tf);
			tvTitleName.setText(message.getTitle());
			
			TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
			tvMessage.setTypeface(tf);
			tvMessage.setText(message.getDescription());
			
			TextView tvTitleOther = (TextView) findViewById(R.id.tvTitleOther);	
			tvTitleOther.setTypeface(tf);
			tvTitleOther.setVisibility(View.VISIBLE);
			
			LinearLayout content = (LinearLayout) findViewById(R.id.ltListNews);	
			for (int i = 0; i < mList.size(); i++) {
				int listHeight = Integer.parseInt(getResources().getString(R.string.news_list_height));
				int listTextSize = Integer.parseInt(getResources().getString(R.string.news_list_textsize));
				
				Message msg = mList.get(i);
				
				Button tvName = new Button(this);
				tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, listHeight));
				tvName.setGravity(Gravity.LEFT);
				tvName.setText(" " + Html.fromHtml("&#8226; ") + msg.getTitle());
				tvName.setTextSize(listTextSize);
				tvName.setGravity(Gravity.CENTER_VERTICAL);
				tvName.setTypeface(tf);
				tvName.setBackgroundResource(R.drawable.btn_news_list);
				tvName.setTextColor(Color.parseColor("#eabd56"));
				// Button ids are loop indexes into the shortened mList. With four messages parsed,
				// the first fills the header and the buttons get ids 0, 1 and 2, so id 1 is the
				// feed's third message.
				tvName.setId(i);
				tvName.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {				    	
				        onClickMenu(v);
				    }
				});
				
				content.addView(tvName);				
				
				// разделитель
				ImageView tvLine = new ImageView(this);
				// A one-pixel divider follows each button.
				tvLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
				tvLine.setBackgroundColor(Color.parseColor("#9b8c79"));
				
				content.addView(tvLine);
			}
    	} else finish();
    	
    }

	public void onClickMenu(View v) {
		Intent newsView = new Intent(this, NewsContentActivity.class);

		if (mList != null && mList.size() > 0) {
			// v.getId() indexes mList as it stands after LoadSettings removed the first message,
			// which matches the ids given to the buttons.
			Message msg = mList.get(v.getId());
			
			if (msg != null) {
				newsView.putExtra(NewsContentActivity.EXT_TITLE, msg.getTitle());
				newsView.putExtra(NewsContentActivity.EXT_CONTENT, msg.getDescription());
				newsView.putExtra(NewsContentActivity.EXT_IMAGE, msg.getLink().toString());
				newsView.putExtra(NewsContentActivity.EXT_DATE, msg.getDate());
				
		        startActivity(newsView);
			}
		}
	}	
	
	private void ParseXml() {
		if (mList != null)
			mList.clear();
		
		// The feed address comes from getRssUrl for RssTypes.news. Results arrive later in
		// onPostExecute, not here.
		new ParseRssTask().execute(getRssUrl(RssTypes.news));
	}
	
    private class ParseRssTask extends AsyncTask<String, Void, List<RssParser.Message>> {
    	private ProgressDialog loadingDialog;
    	private SAXParserFactory factory;
    	
    	protected void onPreExecute() {
    		factory = SAXParserFactory.newInstance();
    		
			// The dialog can be cancelled. Doing so cancels the task and closes the activity, and
			// AsyncTask then skips onPostExecute.
			loadingDialog = ProgressDialog.show(NewsActivity.this, "", 
					getString(R.string.inernet_loading), true, true,
					new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							ParseRssTask.this.cancel(true);
							finish();
						}
					});			
		}

		@Override
		protected List<RssParser.Message> doInBackground(String... params) {
			String url = "";
			
			// With no parameter the address stays empty, so new URL throws and the task returns
			// null.
			if (params.length > 0)
				url = params[0];
			
			try {
			    SAXParser parser = factory.newSAXParser();
			    RssHandler handler = new RssHandler();
			    // RssHandler collects messages while parsing. The stream is closed whether or not
			    // parse throws.
			    InputStream input = (InputStream) new URL(url).getContent();
			    try {
			        parser.parse(input, handler);
			    } finally {
			        input.close();
			    }

			    return handler.getMessages();
			} catch (Exception e) {
				if (loadingDialog != null)
					loadingDialog.dismiss();
				
				// Any failure in creating the parser, downloading or parsing yields null, which
				// onPostExecute reports.
				return null;
			}
		}
		
		protected void onPostExecute(List<RssParser.Message> result) {
			// mList is replaced even on failure. After the error toast, LoadSettings finds the
			// list null and finishes the activity.
			mList = result;
			
			if (result == null) {
				Toast toast = Toast.makeText(NewsActivity.this.getApplicationContext(),
					R.string.inernet_error, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			if (loadingDialog != null)
				loadingDialog.dismiss();
			
			LoadSettings();
		}		
    }
}

/*
 * Shows one news message passed in through the four extras under the EXT_ keys, which NewsActivity
 * fills when a list item is clicked. onCreate checks for a connection, reads the extras and calls
 * LoadSettings to fill the views and start loading the image. LoadImageTask, which NewsActivity
 * also uses, downloads and decodes an image in the background and sets it on the UI thread.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import java.io.InputStream;
import java.net.URL;

public class NewsContentActivity extends BaseActivity {
	/**
	 * Extra keys shared with NewsActivity, which puts values under them. The image extra carries
	 * an address, not image data.
	 */
	public static final String EXT_TITLE = "news_title";
	public static final String EXT_CONTENT = "news_content";
	public static final String EXT_IMAGE = "news_image";
	public static final String EXT_DATE = "news_date";
	
	private String content = null;
	private String title = null;
	private String imgUrl = null;
	private String date = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the connection check, so it is already in place if the activity
		// then finishes.
		setContentView(R.layout.news_content);
		
		if (!Utils.hasInternetConnectionWithToast(this))
			finish();
		else {			
			final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
			TextView tvNews = (TextView) findViewById(R.id.tvTitle);
			tvNews.setTypeface(tf);			
		
			// Each value is null if its extra was not sent, and the matching TextView then shows
			// no text.
			Bundle arg = getIntent().getExtras();
			
			content = arg.getString(EXT_CONTENT);		
			title = arg.getString(EXT_TITLE);
			imgUrl = arg.getString(EXT_IMAGE);
			date = arg.getString(EXT_DATE);
			
			LoadSettings();
		}
	}
	
    private void LoadSettings() {
		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
		
		// The image is fetched from imgUrl off the UI thread. If that fails, the image view keeps
		// whatever the layout gave it.
		ImageView ivImageNews = (ImageView) findViewById(R.id.ivImageNews);
		new LoadImageTask(ivImageNews, 0).execute(imgUrl);
	
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setTypeface(tf);
		tvDate.setText(date);
		
		TextView tvTitleName = (TextView) findViewById(R.id.tvTitleName);
		tvTitleName.setTypeface(tf);
		tvTitleName.setText(title);
		
		TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
		tvMessage.setTypeface(tf);
		tvMessage.setText(content);
    }
    
	public void onClickMenu(View v) {
		Intent collectionView = new Intent(this, ManualCollectionActivity.class);
		collectionView.putExtra("collection_id", v.getId());
        startActivity(collectionView);
	}
	
	/**
	 * Fetches and decodes the image at the given address in the background, then shows it in the
	 * view. If that fails, the view shows fallbackId, or keeps its image when fallbackId is 0.
	 */
	static class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView view;
		private final int fallbackId;
		
		LoadImageTask(ImageView view, int fallbackId) {
			this.view = view;
			this.fallbackId = fallbackId;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				// Only the first parameter is used as the address. The stream is closed after
				// decoding even if decoding throws.
				InputStream input = (InputStream) new URL(params[0]).getContent();
				try {
					// decodeStream returns null for data it cannot decode, which leads to the same
					// fallback in onPostExecute as a download error.
					return BitmapFactory.decodeStream(input);
				} finally {
					input.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(Bitmap img) {
			// Runs on the UI thread, so the view can be changed here.
			if (img != null)
				view.setImageBitmap(img);
			else if (fallbackId != 0)
				view.setImageResource(fallbackId);
		}
	}
}

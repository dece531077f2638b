package com.pribeto.zombieinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows one news item passed in extras by NewsActivity under the EXT_ keys.
 */
public class NewsContentActivity extends BaseActivity {
	/**
	 * These keys are shared with NewsActivity. Renaming one breaks the handoff.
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
		setContentView(R.layout.news_content);
		
		// Without a connection the activity finishes before the extras are read.
		if (!Utils.hasInternetConnectionWithToast(this))
			finish();
		else {			
			final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
			TextView tvNews = (TextView) findViewById(R.id.tvTitle);
			tvNews.setTypeface(tf);			
		
			// The extras must hold all four keys. getExtras returns null when the activity was
			// started with none.
			Bundle arg = getIntent().getExtras();
			
			content = arg.getString(EXT_CONTENT);		
			title = arg.getString(EXT_TITLE);
			imgUrl = arg.getString(EXT_IMAGE);
			date = arg.getString(EXT_DATE);
			
			LoadSettings();
		}
	}
	
    private void LoadSettings() {
    	Bitmap img = null;
    	
    	try {
			// The image is fetched from imgUrl. If that fails, the image view keeps whatever the
			// layout gave it.
			img = BitmapFactory.decodeStream((InputStream) new URL(imgUrl).getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
		
		ImageView ivImageNews = (ImageView) findViewById(R.id.ivImageNews);
		if (img != null)
			ivImageNews.setImageBitmap(img);
	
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
		collectionView.putExtra("collection_id", ((Button) v).getId());
        startActivity(collectionView);
	}
}

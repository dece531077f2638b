/*
 * Shows every decoration from the decorations XML in a grid under a fixed title. LoadSettings sets
 * the title's font and text, runs ParseXml to fill mModels, then binds them through a
 * DecorationAdapter; no click listener is attached to the grid. onClickMenu has the View signature
 * an XML onClick attribute uses and opens ManualCollectionActivity for the clicked view.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.DecorationAdapter;
import com.pribeto.zombieinfo.models.DecorationModel;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class ManualDecorActivity extends BaseActivity {
	
	List<DecorationModel> mModels = new ArrayList<DecorationModel>();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_grid_wrapper);
        LoadSettings();
    }
	
	private void LoadSettings() {
		
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView title = (TextView)findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		title.setText("Декорации");
		
		ParseXml();
		
		GridView grid = (GridView)findViewById(R.id.gridview);
		
		DecorationAdapter adapter = new DecorationAdapter(this, mModels);
		
		grid.setAdapter(adapter);
		
	}
	
	public void onClickMenu(View v) {
		Intent collectionView = new Intent(this, ManualCollectionActivity.class);
		// The view's resource id, not a list position, is sent as EXT_COLID; the detail screen
		// adds 1 to it and looks for that item id.
		collectionView.putExtra(ManualCollectionActivity.EXT_COLID, v.getId());
		startActivity(collectionView);
	}
	
	private void ParseXml()	{
		Resources res =this.getResources();
		
		XmlResourceParser xpp = res.getXml(getXmlId(DataTypes.DECORATIONS));
		
		 try {
			 xpp.next();
			 int eventType = xpp.getEventType();
			 
			 while (eventType != XmlPullParser.END_DOCUMENT) {
				 	
				 if (eventType == XmlPullParser.START_TAG) {
					 String nameTag = xpp.getName();
					 
					 // Each item tag becomes one DecorationModel; the price and experience
					 // attributes are kept as raw strings and are null when the tag lacks them.
					 if (nameTag.equals("item")) {
						 DecorationModel model = new DecorationModel();
						 
						 model.name = xpp.getAttributeValue(null, "name");
						 model.defImageUrl = xpp.getAttributeValue(null, "img");
						 model.buyCash = xpp.getAttributeValue(null, "buyCash");
						 model.buyCoins = xpp.getAttributeValue(null, "buyCoins");
						 model.experience = xpp.getAttributeValue(null, "xp");
						 
						 mModels.add(model);
					 }
				 }

				 eventType = xpp.next();
			 
			 }
		 } catch (Exception e) {
			 
		 } finally {
			 // Closed in finally so the parser is released whether parsing ends normally or
			 // through the catch.
			 xpp.close();
		 }
		 
	}
}

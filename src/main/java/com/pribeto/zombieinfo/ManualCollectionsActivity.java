/*
 * Lists every collection in a grid and opens the detail screen for the tapped one. ParseXml builds
 * one ItemModel per item tag, from its name and img, in document order; an ItemAdapter shows them
 * and grid clicks go to onClickMenu. The detail screen adds 1 to the position it receives and
 * looks for that item id, so positions line up with ids only while items appear in id order
 * starting at 1.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.ItemAdapter;
import com.pribeto.zombieinfo.models.ItemModel;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class ManualCollectionsActivity extends BaseActivity {
	
	private List<ItemModel> mModels = new ArrayList<ItemModel>();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_grid_wrapper_click);
        LoadSettings();
    }
	
	private void LoadSettings() {
		
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView title = (TextView)findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		ParseXml();
		
		GridView grid = (GridView)findViewById(R.id.gvClickble);
		
		ItemAdapter adapter = new ItemAdapter(this, mModels);
		
		grid.setAdapter(adapter);
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onClickMenu(position);
			}
		});
		
		
	}
	
	/**
	 * The value received and sent on is the zero-based grid position, so tapping the third cell
	 * sends 2.
	 */
	public void onClickMenu(int id) {
		Intent collectionView = new Intent(this, ManualCollectionActivity.class);
		collectionView.putExtra(ManualCollectionActivity.EXT_COLID, id);
		startActivity(collectionView);
	}
	
	private void ParseXml()	{
		Resources res =this.getResources();
		
		XmlResourceParser xpp = res.getXml(getXmlId(DataTypes.COLLECTIONS));
		
		 try {
			 xpp.next();
			 int eventType = xpp.getEventType();
			 
			 while (eventType != XmlPullParser.END_DOCUMENT) {
				 	
				 if (eventType == XmlPullParser.START_TAG) {
					 String nameTag = xpp.getName();
					 
					 if (nameTag.equals("item")) {
						 ItemModel model = new ItemModel(xpp.getAttributeValue(null, "name"), xpp.getAttributeValue(null, "img"));
						 mModels.add(model);
					 }
				 }

				 eventType = xpp.next();
			 
			 }
		 } catch (Exception e) {
			 
		 } finally {
			 // Closed in finally so the parser is released whether or not the walk ends through
			 // the catch.
			 xpp.close();
		 }
		 
	}
}

/*
 * Shows two swipeable galleries of clothing, hats on top and other clothes below, each driving a
 * large preview image and a name label. LoadSettings binds the views, runs ParseXml to split the
 * clothes XML into the two model lists, gives each list its own adapter and previews the first
 * entry of each. The selection listeners then keep the preview, the name and the matching index
 * field in step with the chosen gallery item.
 */
package com.pribeto.zombieinfo;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.ClothesAdapter;
import com.pribeto.zombieinfo.models.ClothesModel;
import com.pribeto.zombieinfo.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class ManualClothesActivity extends BaseActivity {
	
	private Gallery mTopGallery, mBottomGallery;
	private ImageView ivTopImage, ivBottomImage;
	
	private TextView tvHatName, tvName;
	
	private List<ClothesModel> mModelsHat = new ArrayList<ClothesModel>();
	private List<ClothesModel> mModels = new ArrayList<ClothesModel>();
	
	private int mTopCurrentIndex = 0;
	private int mBottomCurrentIndex = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_clothes);
        LoadSettings();
    }
	
	private void LoadSettings() {
		
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView title = (TextView)findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		ivTopImage = (ImageView)findViewById(R.id.ivHatImage);
		ivBottomImage = (ImageView)findViewById(R.id.ivDressImage);
		
		tvHatName = (TextView)findViewById(R.id.tvHatName);
		tvName = (TextView)findViewById(R.id.tvName);
		
		tvName.setTypeface(tf);
		tvHatName.setTypeface(tf);
		
		ParseXml();
		
		// Both sizes are integers stored as string resources, so a non-numeric value throws
		// NumberFormatException here.
		int pBottom =  Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
		int wrapperSize = Integer.parseInt(getResources().getString(R.string.building_wrapper_image));
		
		mTopGallery = (Gallery)findViewById(R.id.gTopImages);
		// Parsing above must finish before these adapters are built, since they receive the lists
		// that ParseXml fills.
		mTopGallery.setAdapter(new ClothesAdapter(this, mModelsHat, wrapperSize, wrapperSize));
		
		mBottomGallery = (Gallery)findViewById(R.id.gBottomImages);
		mBottomGallery.setAdapter(new ClothesAdapter(this, mModels, wrapperSize, pBottom*7));
		
		// Both index fields still hold their initial 0 here, so these calls always preview the
		// first item of each list, which needs each list to hold at least one entry.
		if (mTopCurrentIndex == 0)
			UpdateHatImage(mTopCurrentIndex);
		
		if (mBottomCurrentIndex == 0)
			UpdateBottomImage(mBottomCurrentIndex);
		
		mTopGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				UpdateHatImage(position);
				mTopCurrentIndex = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		mBottomGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				UpdateBottomImage(position);
				mBottomCurrentIndex = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
	}
	
	/**
	 * Looks up the hat at the gallery position, loads its imageUrlUp into the top preview and
	 * shows its name; position must be within mModelsHat.
	 */
	private void UpdateHatImage(int position) {
		ClothesModel model = mModelsHat.get(position);
		Utils.getImage(this, model.imageUrlUp, ivTopImage);
		tvHatName.setText(model.name);
	}
	
	private void UpdateBottomImage(int position) {
		ClothesModel model = mModels.get(position);
		Utils.getImage(this, model.imageUrlUp, ivBottomImage);
		tvName.setText(model.name);
	}
	
	/**
	 * Each item start tag becomes a ClothesModel from its name, img and img2 attributes; a hat
	 * value of "true" sends it to mModelsHat and any other value to mModels.
	 */
	private void ParseXml()	{
		Resources res =this.getResources();
		
		XmlResourceParser xpp = res.getXml(getXmlId(DataTypes.CLOTHES));
		
		 try {
			 xpp.next();
			 int eventType = xpp.getEventType();
			 
			 while (eventType != XmlPullParser.END_DOCUMENT) {
				 
				 if (eventType == XmlPullParser.START_TAG) {
					 
					 String nameTag = xpp.getName();
					 
					if (nameTag.equals("item")){
						ClothesModel model = new ClothesModel(
								xpp.getAttributeValue(null, "name"),
								xpp.getAttributeValue(null, "img"),
								xpp.getAttributeValue(null, "img2"));
						
						// An item with no hat attribute makes equals throw, and the empty catch
						// then ends the walk, keeping only the items read so far.
						if (xpp.getAttributeValue(null, "hat").equals("true"))
							mModelsHat.add(model);
						else
							mModels.add(model);
					}
				 }

				 eventType = xpp.next();
			 
			 }
		 } catch (Exception e) {
			 
		 } finally {
			 xpp.close();
		 }
		 
	}
}

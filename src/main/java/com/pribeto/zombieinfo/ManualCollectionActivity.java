/*
 * Shows one collection in detail: title, reward, a grid of required subjects with images, where to
 * look for it, and which treasure-hunter roles can find it. onCreate reads the collection position
 * from the EXT_COLID extra, and LoadSettings first calls ParseXml, which sets the title, reward,
 * look text, treasure flags and subject list from the collections XML. Only then does it build the
 * views, since every one of them reads fields that ParseXml sets.
 */
package com.pribeto.zombieinfo;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ManualCollectionActivity extends BaseActivity {

	private int collectionId;
	private ArrayList<ArrayList<String>> _listCollections;
	
	private String _titleName;
	private String _look;
	private String _reward;
	
	private boolean _fisherTreasure, _diggerTreasure;
	
	/**
	 * Intent extra key for the zero-based position of the chosen collection, put by
	 * ManualCollectionsActivity and read in onCreate.
	 */
	public static final String EXT_COLID = "collection_id";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_collection);
        // The launching intent must carry extras; a Bundle without this key reads as 0, the first
        // collection.
        collectionId = getIntent().getExtras().getInt(EXT_COLID);
        LoadSettings();
    }
	
	private void LoadSettings() {
		
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView title = (TextView)findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		ParseXml();
		
		TextView titleName = (TextView)findViewById(R.id.tvTitleName);
		titleName.setTypeface(tf);
		titleName.setText(_titleName);
		
		TextView tvReward = (TextView)findViewById(R.id.tvReward);
		tvReward.setTypeface(tf);
		tvReward.setText(_reward);
		
		int columnsCount = 3;
		
		// Every size in the subject grid derives from this one value: rows are padded by it,
		// columns are 9 times and image frames 7 times as wide, and frame padding is half of it.
		// For example, 10 gives 90-wide columns holding 70x70 frames padded by 5.
		int pBottom =  Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
		int pSmall = pBottom / 2;
		
		int smallTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_textsize));
		int pSmall2 = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_padding));
		
		if (_listCollections.size() > 0) {
			LinearLayout content = (LinearLayout)findViewById(R.id.ltCollections);
			
			// With 5 subjects, the first row takes indices 0 to 2 and leaves i at 2, the outer i++
			// moves to 3, the second row takes 3 and 4, and the inner loop stops once i reaches 5.
			for (int i = 0; i < _listCollections.size(); i++)	{

				LinearLayout row = new LinearLayout(this);
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_HORIZONTAL);
				row.setPadding(0, 0, 0, pBottom);
				
				// each row holds up to columnsCount items; i advances inside the row
				for( int j = 0 ; j < columnsCount && i < _listCollections.size() ; j++ ) {
					ArrayList<String> subject = _listCollections.get(i);
					
					LinearLayout column = new LinearLayout(this);
					column.setLayoutParams(new ViewGroup.LayoutParams(pBottom * 9, ViewGroup.LayoutParams.WRAP_CONTENT));
					column.setOrientation(LinearLayout.VERTICAL);
					column.setGravity(Gravity.CENTER_HORIZONTAL);
					column.setPadding(pSmall2, 0, pSmall2, 0);
					
					LinearLayout wrapper = new LinearLayout(this);
					wrapper.setLayoutParams(new ViewGroup.LayoutParams(pBottom * 7, pBottom * 7));
					wrapper.setOrientation(LinearLayout.HORIZONTAL);
					wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
					wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
					wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);
					
					ImageView ivNeedImage = new ImageView(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					params.gravity = Gravity.CENTER_VERTICAL;
					ivNeedImage.setLayoutParams(params);
					ivNeedImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					
					// Each subject list holds the name at index 0 and the image reference at index
					// 1, the order ParseXml adds them in.
					Utils.getImage(this, subject.get(1), ivNeedImage);
					
					wrapper.addView(ivNeedImage);
					
					column.addView(wrapper);
					
					TextView tvName = new TextView(this);
					tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvName.setGravity(Gravity.CENTER_HORIZONTAL);
					tvName.setText(subject.get(0));
					tvName.setTextSize(smallTextSize);
					tvName.setTypeface(tf);
					tvName.setTextColor(Color.WHITE);
					
					column.addView(tvName);
					
					row.addView(column);
					
					// The last column leaves i alone because the outer loop's own i++ moves to the
					// next row's first subject; incrementing here too would skip one.
					if (j < columnsCount - 1)
						i++;
				}
				
				content.addView(row);
			}
		}
		
		TextView tvLookText = (TextView)findViewById(R.id.tvLookText);
		tvLookText.setTypeface(tf);
		
		TextView tvLookValue = (TextView)findViewById(R.id.tvLookValue);
		tvLookValue.setTypeface(tf);
		tvLookValue.setText(_look);
		
		// INVISIBLE rather than GONE, so the label keeps its space when the collection has no look
		// objects.
		if (_look == null) 
			tvLookText.setVisibility(TextView.INVISIBLE);
		
		if (_fisherTreasure || _diggerTreasure) {
			
			// Joins the two role labels and adds the ", " separator only when both flags are set;
			// a single flag yields just its own label.
			String val = (_fisherTreasure ? "Рыбаком" : "") + (_fisherTreasure && _diggerTreasure ? ", " : "") + (_diggerTreasure ? "Кладоискателем" : "");
			
			LinearLayout ltTreasureBlock = (LinearLayout)findViewById(R.id.ltTreasureBlock);
			ltTreasureBlock.setVisibility(LinearLayout.VISIBLE);
			
			TextView tvTreasureText = (TextView)findViewById(R.id.tvTreasureText);
			tvTreasureText.setTypeface(tf);
			
			TextView tvTreasureValue = (TextView)findViewById(R.id.tvTreasureValue);
			tvTreasureValue.setTypeface(tf);
			tvTreasureValue.setText(val);
		}
	}
	
	/**
	 * Reads only the item whose id attribute equals collectionId + 1, so position 0 selects id 1.
	 * curentItem stays true from that item's start tag to its end tag, limiting reward, look and
	 * subject tags to it, and lookItem likewise limits object tags to those inside its look
	 * element.
	 */
	private void ParseXml()	{
		Resources res =this.getResources();
		
		XmlResourceParser xpp = res.getXml(getXmlId(DataTypes.COLLECTIONS));
		
		 try {
			 xpp.next();
			 int eventType = xpp.getEventType();
			 _listCollections = new ArrayList<ArrayList<String>>();
			 Boolean curentItem = false;
			 Boolean lookItem = false;
			 
			 while (eventType != XmlPullParser.END_DOCUMENT) {
				  
				 if (eventType == XmlPullParser.START_TAG) {
					 
					 String nameTag = xpp.getName();
					 
					 if (nameTag.equals("item") && xpp.getAttributeValue(null, "id").equals(String.valueOf(collectionId + 1))) {
						 _titleName = xpp.getAttributeValue(null, "name");
						 _fisherTreasure = xpp.getAttributeBooleanValue(null, "fisherTreasure", false);
						 _diggerTreasure = xpp.getAttributeBooleanValue(null, "diggerTreasure", false);
						 curentItem = true;
					 } else if (nameTag.equals("reward") && curentItem) {
						 _reward = xpp.getAttributeValue(null, "name");
					 } else if (nameTag.equals("look") && curentItem) {
						 lookItem = true;
					 } else if (nameTag.equals("subject") && curentItem) {
						 ArrayList<String> listObject = new ArrayList<String>();
						 listObject.add(xpp.getAttributeValue(null, "name"));
						 listObject.add(xpp.getAttributeValue(null, "img"));
						 _listCollections.add(listObject);
					 } else if (nameTag.equals("object") && lookItem) {
						 
						 if (_look != null) {
							 // Each further object name is appended after a comma, so objects A
							 // then B give "A, B".
							 _look = String.format("%1$s, %2$s", _look, xpp.getAttributeValue(null, "name"));
						 } else {
							 _look = xpp.getAttributeValue(null, "name");
						 }
					 }
					 
				 } else if (eventType == XmlPullParser.END_TAG) {
					 String nameTag = xpp.getName();
					 
					 if (nameTag.equals("item") && curentItem) {
						 curentItem = false;
					 } else if (nameTag.equals("look") && lookItem) {
						 lookItem = false;
					 } 
					 
				 }

				 eventType = xpp.next();
			 
			 }
		 } catch (Exception e) {
			 
		 } finally {
			 // Closed in finally so the parser is released even when the catch ends parsing early.
			 xpp.close();
		 }
		 
	}
}

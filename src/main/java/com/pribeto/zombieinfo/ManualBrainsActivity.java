/*
 * Brain rental screen that reads item records from an XML resource and lays them out as a grid,
 * three per row. ParseXml fills four parallel lists with one entry per item element. LoadSettings,
 * which calls it, then builds each cell in code: an image loaded by Utils.getImage, the name, and,
 * when the item has a time attribute, a line with time and cash icons and values. The lists are
 * refilled on each onCreate and read only by index.
 */
package com.pribeto.zombieinfo;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ManualBrainsActivity extends BaseActivity {

	/**
	 * Parallel lists: index k of each holds the name, img, buyCash and time attribute of the k-th
	 * item element, and an entry is null where that attribute is missing.
	 */
	ArrayList<String> _listName;
	ArrayList<String> _listImages;
	ArrayList<String> _listCash;
	ArrayList<String> _listTime;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Reuses the manual_collections layout, which must provide tvTitle and layout_content.
        setContentView(R.layout.manual_collections);    
       
        LoadSettings();
	}
	
	private void LoadSettings() {
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/cyrillichover_normal.ttf");
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		// The title is set in code, overriding whatever text that shared layout gives it.
		title.setText("Прокат мозгов");
		
		// Parsing must finish before the loop below, which reads all four lists by the same index.
		ParseXml();
		
		LinearLayout content = (LinearLayout) findViewById(R.id.layout_content);
		
		// Sizes are stored as string resources and parsed here, so each must be a plain integer or
		// parseInt throws; pSmall is half of pBottom by integer division, so 7 gives 3.
		int pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
		int pSmall = pBottom/2;
		int smallTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_textsize));
		int pSmall2 = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_padding));
		
		int rcIconSize = Integer.parseInt(getResources().getString(R.string.zombies_rightcol_icon_size));
		
		// With no items parsed, including when parsing fails before the first item, no rows are
		// added and only the title shows.
		if (_listName != null && _listName.size() > 0)
		{
			// each row holds up to three items; i advances inside the row
			for (int i=0;i<_listName.size();i++)
			{
				LinearLayout row = new LinearLayout(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				row.setOrientation(LinearLayout.HORIZONTAL);
				
				// Three slots per row. i is raised after slots 0 and 1 only, and the outer loop's
				// own increment moves past slot 2. With five items, row one takes items 0 to 2 (i
				// ends at 2, then becomes 3), row two takes 3 and 4, and its third slot is skipped
				// because i is already 5.
				for(int j=0;j<3;j++)
				{
					if (i < _listName.size())
					{
						LinearLayout column = new LinearLayout(this);
						// Column width is nine pBottom plus pSmall, so pBottom 10 gives 95; the
						// image wrapper below is eight pBottom tall, 80 in that case.
						column.setLayoutParams(new LayoutParams(pBottom*9 + pSmall, LayoutParams.WRAP_CONTENT));
						column.setOrientation(LinearLayout.VERTICAL);
						column.setGravity(Gravity.CENTER_HORIZONTAL);
						
						LinearLayout wrapper = new LinearLayout(this);
						wrapper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
								pBottom*8));
						wrapper.setOrientation(LinearLayout.HORIZONTAL);
						wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
						wrapper.setPadding(pBottom, pBottom, pBottom, pBottom);
						
						ImageView bImage = new ImageView(this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_VERTICAL;
						
						bImage.setLayoutParams(params);
						
						// The view id is set to the item index, so ids on this screen run from 0
						// to the item count minus one.
						bImage.setId(i);
						bImage.setScaleType(ScaleType.CENTER_INSIDE);

						// Utils.getImage receives the raw img attribute string and the target
						// view; the image is loaded there.
						Utils.getImage(this, _listImages.get(i), bImage);
						
						wrapper.addView(bImage);

						column.addView(wrapper);
						
						TextView tvName = new TextView(this);
						tvName.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						tvName.setGravity(Gravity.CENTER_HORIZONTAL);
						tvName.setText(_listName.get(i));
						tvName.setTextSize(smallTextSize);
						tvName.setTypeface(tf);
						tvName.setTextColor(Color.WHITE);
						column.addView(tvName);
						
						// The time and cash line is built only when the item has a time attribute;
						// items without one show just the image and the name.
						if (_listTime.get(i) != null)
						{
							LinearLayout lineNext = new LinearLayout(this);
							lineNext.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
							lineNext.setOrientation(LinearLayout.HORIZONTAL);
							lineNext.setGravity(Gravity.LEFT);
							lineNext.setPadding(pSmall, 0, 0, 0);
							
							ImageView iconTime = new ImageView(this);
							LinearLayout.LayoutParams paramsTimeIcon = new LinearLayout.LayoutParams(rcIconSize,rcIconSize);
							paramsTimeIcon.setMargins(0, pSmall, pSmall2, 0);
							iconTime.setBackgroundResource(R.drawable.manual_icon_time);
							iconTime.setLayoutParams(paramsTimeIcon);
							
							lineNext.addView(iconTime);
							
							TextView tvTimeValue = new TextView(this);
							tvTimeValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							// The raw time attribute is turned into display text by
							// Utils.getTimeString.
							tvTimeValue.setText(Utils.getTimeString(_listTime.get(i)));
							tvTimeValue.setTextSize(smallTextSize);
							tvTimeValue.setTypeface(tf);
							tvTimeValue.setGravity(Gravity.CENTER_VERTICAL);
							tvTimeValue.setTextColor(Color.WHITE);
							tvTimeValue.setPadding(0, pBottom/5, 0, 0);
							
							lineNext.addView(tvTimeValue);
							
							ImageView iconCash = new ImageView(this);
							LinearLayout.LayoutParams paramsCashIcon = new LinearLayout.LayoutParams(rcIconSize,rcIconSize);
							paramsCashIcon.setMargins(pBottom/5, 0, pSmall2, 0);
							iconCash.setBackgroundResource(R.drawable.manual_icon_zombaks);
							
							iconCash.setLayoutParams(paramsCashIcon);
							
							lineNext.addView(iconCash);
							
							TextView tvCashValue = new TextView(this);
							tvCashValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							tvCashValue.setText(_listCash.get(i));
							tvCashValue.setTextSize(smallTextSize);
							tvCashValue.setTypeface(tf);
							tvCashValue.setPadding(0, pSmall, 0, 0);
							tvCashValue.setGravity(Gravity.CENTER_VERTICAL);
							tvCashValue.setTextColor(Color.WHITE);
							
							lineNext.addView(tvCashValue);
							
							column.addView(lineNext);
						}
						
						row.addView(column);
						
						if (j < 2) i++;
					}
				}
				// Each row is added even when only one or two of its slots were filled.
				content.addView(row);
			}
		}
	}
	
	/**
	 * Parse data from XML file
	 */
	private void ParseXml()
	{
		Resources res = getResources();
		
		XmlResourceParser xpp;
		
		_listName = new ArrayList<String>();
		_listImages = new ArrayList<String>();
		_listCash = new ArrayList<String>();
		_listTime = new ArrayList<String>();
		
		// getXmlId with DataTypes.BRAINS chooses which compiled XML resource is read.
		xpp = res.getXml(getXmlId(DataTypes.BRAINS));
		
		try {
			// The first next() moves off the document start; the loop then advances one event at a
			// time until END_DOCUMENT.
			xpp.next();
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				if(eventType == XmlPullParser.START_TAG) 
				{
					// Every item start tag at any depth becomes one entry. getAttributeValue
					// returns null for a missing attribute, and that null is still added, so all
					// four lists keep the same length.
					if (xpp.getName().equals("item"))
					{
						_listName.add(xpp.getAttributeValue(null, "name"));
						_listImages.add(xpp.getAttributeValue(null, "img"));
						_listCash.add(xpp.getAttributeValue(null, "buyCash"));
						_listTime.add(xpp.getAttributeValue(null, "time"));
					}
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
		} finally {
			// Any exception during parsing ends the loop and leaves the lists holding the items
			// read so far; close runs in every case to release the parser.
			xpp.close();
		}
	}
	
}

/*
 * Shows a scrolling list of expansions read from a bundled XML resource, one row per item.
 * ParseXml fills six parallel lists in step, one entry per item, and LoadSettings then walks them
 * by a shared index. Each row is built in code: an image box on the left, and on the right a name,
 * an optional hint, and a price line with a cash-or-coins icon and an optional friends count.
 * onClickMenu opens the collection screen with the tapped view's id.
 */
package com.pribeto.zombieinfo;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ManualExpansionActivity extends BaseActivity {

	/**
	 * These lists stay aligned: index i in each one belongs to the same XML item, so they must
	 * only be filled together in ParseXml.
	 */
	ArrayList<String> _listName = null;
	ArrayList<String> _listImages = null;
	ArrayList<String> _listHint = null;
	ArrayList<String> _listNeedFriends = null;
	ArrayList<String> _buyCash = null;
	ArrayList<String> _buyCoins = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_collections);
        LoadSettings();
    }

	/**
	 * Must run after setContentView, because it looks up tvTitle and layout_content in the
	 * inflated layout.
	 */
	private void LoadSettings() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/cyrillichover_normal.ttf");
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);

		title.setText("Расширения");

		// Fills the lists before the loop below reads them; each list is rebuilt from scratch on
		// every call.
		ParseXml();

		LinearLayout content = (LinearLayout) findViewById(R.id.layout_content);
		
		// Sizes come from string resources parsed as ints, so each one must hold a plain integer
		// or parseInt throws. pSmall uses integer division, so a pBottom of 5 gives a pSmall of 2.
		int pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
		int pSmall = pBottom/2;
		
		int bigTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_textsize));
		int smallTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_textsize));
		
		int pSmall2 = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_padding));

		int rcIconSize = Integer.parseInt(getResources().getString(R.string.zombies_rightcol_icon_size));
		
		if (_listName != null && _listName.size() > 0) {

			for (int i = 0; i < _listName.size(); i++) {
				LinearLayout row = new LinearLayout(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setPadding(pBottom, 0, 0, pBottom);

				LinearLayout leftColumn = new LinearLayout(this);
				// The image box is a square of 8 × pBottom, so a pBottom of 5 gives 40 × 40, with
				// pBottom padding on every side.
				LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(
						8*pBottom, 8*pBottom);
				paramsLayout.setMargins(0, pSmall, 0, 0);
				leftColumn.setLayoutParams(paramsLayout);
				leftColumn.setOrientation(LinearLayout.HORIZONTAL);
				leftColumn.setGravity(Gravity.CENTER_HORIZONTAL);
				leftColumn.setBackgroundResource(R.drawable.nonclick_bg);
				leftColumn.setPadding(pBottom, pBottom, pBottom, pBottom);

				ImageView bImage = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_VERTICAL;
				bImage.setLayoutParams(params);
				
				bImage.setScaleType(ScaleType.CENTER_INSIDE);

				// _listImages.get(i) may be null when the item has no img attribute, and it is
				// passed on unchanged.
				Utils.getImage(this, _listImages.get(i), bImage);
				leftColumn.addView(bImage);
				row.addView(leftColumn);

				LinearLayout rightColumn = new LinearLayout(this);
				// The text column has a fixed height of 10 × pBottom, slightly taller than the 8 ×
				// pBottom image box.
				rightColumn.setLayoutParams(new LayoutParams(
						FILL_PARENT, 10*pBottom));
				rightColumn.setPadding(pBottom, 0, pSmall, 0);
				rightColumn.setOrientation(LinearLayout.VERTICAL);
				rightColumn.setGravity(Gravity.LEFT);

				TextView tvName = new TextView(this);
				tvName.setLayoutParams(new LayoutParams(FILL_PARENT,
						WRAP_CONTENT));
				tvName.setGravity(Gravity.LEFT);
				tvName.setText(_listName.get(i));
				tvName.setTextSize(bigTextSize);
				tvName.setTypeface(tf);
				tvName.setTextColor(Color.parseColor("#eabd56"));
				rightColumn.addView(tvName);
				
				// A missing hint attribute is stored as null, and then no hint line is added.
				if (_listHint.get(i) != null) {
					TextView tvHint = new TextView(this);
					tvHint.setLayoutParams(new LayoutParams(FILL_PARENT,
							WRAP_CONTENT));
					tvHint.setGravity(Gravity.LEFT);
					tvHint.setText(_listHint.get(i));
					tvHint.setTextSize(smallTextSize);
					tvHint.setTypeface(tf);
					tvHint.setTextColor(Color.WHITE);
					rightColumn.addView(tvHint);
				}

				LinearLayout bottomColumn = new LinearLayout(this);
				bottomColumn.setLayoutParams(new LayoutParams(FILL_PARENT,
						WRAP_CONTENT));
				bottomColumn.setOrientation(LinearLayout.HORIZONTAL);
				bottomColumn.setGravity(Gravity.LEFT);

				TextView tvNeedText = new TextView(this);
				tvNeedText.setLayoutParams(new LayoutParams(WRAP_CONTENT,
						WRAP_CONTENT));
				tvNeedText.setText("Надо: ");
				tvNeedText.setTextSize(smallTextSize);
				tvNeedText.setPadding(0, pSmall2, 0, 0);
				tvNeedText.setTypeface(tf);
				tvNeedText.setGravity(Gravity.LEFT);
				tvNeedText.setTextColor(Color.parseColor("#e0c79e"));
				bottomColumn.addView(tvNeedText);
				
				// Cash wins over coins, and a value of "0" counts as absent. For example, buyCash
				// "0" and buyCoins "500" give "500", while both null or both "0" give an empty
				// value.
				String buyValue = "";
				if (_buyCash.get(i) != null && !_buyCash.get(i).equals("0")) {
					buyValue = _buyCash.get(i);
				} else if (_buyCoins.get(i) != null && !_buyCoins.get(i).equals("0")) {
					buyValue = _buyCoins.get(i);
				}

				TextView tvNeedValue = new TextView(this);
				tvNeedValue.setLayoutParams(new LayoutParams(WRAP_CONTENT,
						WRAP_CONTENT));
				tvNeedValue.setText(buyValue + " ");
				tvNeedValue.setTextSize(smallTextSize);
				tvNeedValue.setTypeface(tf);
				tvNeedValue.setGravity(Gravity.LEFT);
				tvNeedValue.setTextColor(Color.WHITE);
				bottomColumn.addView(tvNeedValue);

				ImageView icon = new ImageView(this);
				LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(rcIconSize, rcIconSize);
				// Uses the same cash test as the price text so the icon matches the shown price.
				// The coin icon gets a pSmall2 top margin, the same offset as the "Надо: " label.
				if (_buyCash.get(i) != null && !_buyCash.get(i).equals("0")) {
					icon.setBackgroundResource(R.drawable.manual_icon_zombaks);
				} else {
					icon.setBackgroundResource(R.drawable.manual_icon_money);
					paramsIcon.setMargins(0, pSmall2, 0, 0);

				}
				icon.setLayoutParams(paramsIcon);

				bottomColumn.addView(icon);
				
				// Adds the friends part only when needFriends is present and non-empty, e.g. "5"
				// becomes ", 5 друзей".
				if (_listNeedFriends.get(i) != null && _listNeedFriends.get(i).length() > 0) {
					TextView tvFriendValue = new TextView(this);
					tvFriendValue.setLayoutParams(new LayoutParams(WRAP_CONTENT,
							WRAP_CONTENT));
					tvFriendValue.setText(String.format(", %1$s друзей", _listNeedFriends.get(i)));
					tvFriendValue.setTextSize(smallTextSize);
					tvFriendValue.setTypeface(tf);
					tvFriendValue.setGravity(Gravity.LEFT);
					tvFriendValue.setTextColor(Color.WHITE);
					bottomColumn.addView(tvFriendValue);
				}
				
				rightColumn.addView(bottomColumn);
				row.addView(rightColumn);
				content.addView(row);
			}
		}		
	}

	/**
	 * Passes the tapped view's resource id as the "collection_id" extra, so the receiving screen
	 * depends on the layout's view ids.
	 */
	public void onClickMenu(View v) {

		Intent collectionView = new Intent(ManualExpansionActivity.this,
				ManualCollectionActivity.class);
		collectionView.putExtra("collection_id", v.getId());

		startActivity(collectionView);
	}

	private void ParseXml() {
		XmlResourceParser xpp;
		Resources res = getResources();

		_listName = new ArrayList<String>();
		_listImages = new ArrayList<String>();
		_listHint = new ArrayList<String>();
		_listNeedFriends = new ArrayList<String>();
		_buyCash = new ArrayList<String>();
		_buyCoins = new ArrayList<String>();

		// getXmlId from the base activity picks the XML resource for the expansions data type.
		xpp = res.getXml(getXmlId(DataTypes.EXTANSIONS));

		try {

			// The first next() moves off the start-of-document event, so the loop begins at the
			// first real event.
			xpp.next();
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {
					// Only "item" start tags are read. getAttributeValue returns null for a
					// missing attribute, so every list still grows by one and stays aligned.
					if (xpp.getName().equals("item")) {
						_listName.add(xpp.getAttributeValue(null, "name"));
						_listImages.add(xpp.getAttributeValue(null, "img"));
						_listHint.add(xpp.getAttributeValue(null, "hint"));
						_buyCash.add(xpp.getAttributeValue(null, "buyCash"));
						_buyCoins.add(xpp.getAttributeValue(null, "buyCoins"));
						_listNeedFriends.add(xpp.getAttributeValue(null, "needFriends"));
					}

				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		} finally {
			// An exception ends the loop early but keeps the items read before it, and the finally
			// block releases the parser on both paths.
			xpp.close();
		}
	}
}

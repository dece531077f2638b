/*
 * Builds a list of zombies from an XML resource. ParseXml reads each item element into eight
 * parallel string lists, and LoadSettings then builds one view row per entry in code, because the
 * rows differ in shape. Each row pairs a square image column with a text column. That column holds
 * the name, a price in coins or cash, and optional friends, experience, time and hint lines.
 * onCreate fixes the order: it sets the layout first so that findViewById works, then parses, then
 * builds the rows.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ManualZombiesActivity extends BaseActivity {
	/**
	 * Parallel lists filled by ParseXml. The entry at index i in every list belongs to the same
	 * XML item. An attribute missing from that item is stored as null rather than skipped, so the
	 * eight lists stay the same length.
	 */
	ArrayList<String> _listName;
	ArrayList<String> _listImages;
	ArrayList<String> _listHint;
	ArrayList<String> _listCash;
	ArrayList<String> _listCoins;
	ArrayList<String> _listExp;
	ArrayList<String> _listFriends;
	ArrayList<String> _listTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The layout must be in place before LoadSettings, which looks up tvTitle and
		// layout_content in it.
		setContentView(R.layout.manual_collections);

		LoadSettings();
	}
	
    /**
     * Sets the title, parses the XML, then appends one row per zombie to layout_content. With no
     * parsed items nothing is added and only the title shows.
     */
    private void LoadSettings() {
		// шрифт
    	final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		title.setText("Зомби");
		
		// парсинг xml
		ParseXml();
		
		// контент лейаут, в который будут добавляться строки
		LinearLayout content = (LinearLayout) findViewById(R.id.layout_content);
		
		// _listName is the reference list. Index i is then used unchecked in every other list,
		// which relies on ParseXml having added to all of them together.
		if (_listName != null && _listName.size() > 0) {
			// проходимся по списку зомби
			for (int i = 0; i < _listName.size(); i++) {
				// отступ 
				int _paddingLeft = Integer.parseInt(getResources().getString(R.string.zombies_row_pleft));				
				// Sizes come from string resources parsed as integers, so a value that is not a
				// plain integer makes parseInt throw. None of them depends on i, so every row gets
				// the same spacing and sizes.
				int _paddingBottom = Integer.parseInt(getResources().getString(R.string.zombies_row_pbottom));
				
				// размер колонки
				int leftColSize = Integer.parseInt(getResources().getString(R.string.zombies_leftcol_size));
				
				// разм. шрифта правой колонки
				int rightColTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_textsize));
				
				// отступ маленьких текстов
				int rightColSmallPadding = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_padding));
				
				// разм. шрифта маленьких текстов
				int rightColSmallTextSize = Integer.parseInt(getResources().getString(R.string.zombies_righttcol_small_textsize));
				
				// разм. иконок в правой колонке
				int rightColIconSize = Integer.parseInt(getResources().getString(R.string.zombies_rightcol_icon_size));
	
				// рамка одной строки
				LinearLayout row = new LinearLayout(this);
				// The row is horizontal, full width and as tall as its taller column. The left
				// padding indents the whole row and the bottom padding separates it from the next
				// row.
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setPadding(_paddingLeft, 0, 0, _paddingBottom);
				
				// левая колонка
				LinearLayout leftColumn = new LinearLayout(this);
				// The left column is a fixed square, leftColSize by leftColSize. Its top margin is
				// half the left padding using integer division: a padding of 10 gives 5, and 7
				// gives 3.
				LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(leftColSize, leftColSize);
				paramsLayout.setMargins(0, (_paddingLeft/2), 0, 0);
				leftColumn.setLayoutParams(paramsLayout);
				leftColumn.setOrientation(LinearLayout.HORIZONTAL);
				leftColumn.setGravity(Gravity.CENTER_HORIZONTAL);
				leftColumn.setBackgroundResource(R.drawable.nonclick_bg);
				// Padding on all four sides shrinks the area the image can fill inside the square
				// background.
				leftColumn.setPadding(_paddingLeft, _paddingLeft, _paddingLeft, _paddingLeft);
				
				ImageView ivImage = new ImageView(this);
				// The image fills the padded square, and CENTER_INSIDE scales it down to fit
				// without cropping while keeping its aspect ratio.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				params.gravity = Gravity.CENTER_VERTICAL;
				ivImage.setLayoutParams(params);
				ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// Hands the img attribute of item i and the target view to Utils.getImage.
				Utils.getImage(this, _listImages.get(i), ivImage);
				
				leftColumn.addView(ivImage);
				
				row.addView(leftColumn);
				
				// правая колонка, с заголовком
				LinearLayout rightColumn = new LinearLayout(this);
				rightColumn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The right padding is half the left one, with the same integer division as the
				// left column's top margin.
				rightColumn.setPadding(_paddingLeft, 0, (_paddingLeft/2), 0);
				rightColumn.setOrientation(LinearLayout.VERTICAL);
				rightColumn.setGravity(Gravity.LEFT);
				
				TextView tvName = new TextView(this);
				tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tvName.setGravity(Gravity.LEFT);
				tvName.setText(_listName.get(i));
				tvName.setTextSize(rightColTextSize);
				tvName.setTypeface(tf);
				tvName.setTextColor(Color.parseColor("#eabd56"));
				rightColumn.addView(tvName);
				
				// строка с ценой
				LinearLayout line = new LinearLayout(this);
				line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setGravity(Gravity.LEFT);
				
				TextView tvText = new TextView(this);
				tvText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tvText.setText("Цена: ");
				tvText.setTextSize(rightColSmallTextSize);
				tvText.setPadding(0, rightColSmallPadding, 0, 0);
				tvText.setTypeface(tf);
				tvText.setGravity(Gravity.LEFT);
				tvText.setTextColor(Color.parseColor("#e0c79e"));
				
				line.addView(tvText);

				// цена в бабках
				TextView tvNeedValue = new TextView(this);
				tvNeedValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));				
				
				// A buyCoins value other than "0" shows the price in coins; otherwise buyCash is
				// shown. For example, buyCoins "0" with buyCash "15" gives "15 ", while buyCoins
				// "200" gives "200 " whatever buyCash holds. The coin case also adds bottom
				// padding to the price label.
				if (!_listCoins.get(i).equals("0")) {
					tvNeedValue.setText(_listCoins.get(i) + " ");
					tvText.setPadding(0, rightColSmallPadding, 0, rightColSmallPadding);
				} else {
					tvNeedValue.setText(_listCash.get(i) + " ");
				}								
				tvNeedValue.setTextSize(rightColSmallTextSize);
				tvNeedValue.setTypeface(tf);
				tvNeedValue.setGravity(Gravity.LEFT);
				tvNeedValue.setTextColor(Color.WHITE);		
				
				line.addView(tvNeedValue);
								
				// иконка бабок | драгоценностей
				ImageView icon = new ImageView(this);
				LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(rightColIconSize, rightColIconSize);			
				
				// Uses the same test as the number above, so the icon matches the value shown:
				// manual_icon_money for coins, manual_icon_zombaks for cash. In the coin case the
				// icon also gets a top margin equal to the small-text padding.
				if (!_listCoins.get(i).equals("0")) {
					icon.setBackgroundResource(R.drawable.manual_icon_money);
					paramsIcon.setMargins(0, rightColSmallPadding, 0, 0);
				} else {
					icon.setBackgroundResource(R.drawable.manual_icon_zombaks);
				}
				
				icon.setLayoutParams(paramsIcon);
				
				line.addView(icon);

				// needFriends is optional. When present, its value is appended to the price line,
				// so "3" gives ", 3 друзей". The same null test later moves experience onto its
				// own line.
				if (_listFriends.get(i) != null) {
					// тр. друзей
					TextView tvFriendValue = new TextView(this);
					tvFriendValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvFriendValue.setText(String.format(", %1$s друзей", _listFriends.get(i)));
					tvFriendValue.setTextSize(rightColSmallTextSize);
					tvFriendValue.setTypeface(tf);
					tvFriendValue.setGravity(Gravity.LEFT);
					tvFriendValue.setTextColor(Color.WHITE);
					
					line.addView(tvFriendValue);
				}
				
				// опыт текст
				TextView tvExpText = new TextView(this);
				tvExpText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The leading space separates experience from the price when both share one line.
				// It is dropped further down when experience gets a line of its own.
				tvExpText.setText(" Опыт: ");
				tvExpText.setTextSize(rightColSmallTextSize);
				tvExpText.setPadding(0, rightColSmallPadding, 0, 0);
				tvExpText.setTypeface(tf);
				tvExpText.setGravity(Gravity.LEFT);
				tvExpText.setTextColor(Color.parseColor("#e0c79e"));

				// опыт значение
				TextView tvExpValue = new TextView(this);
				tvExpValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tvExpValue.setText(_listExp.get(i) + " ");
				tvExpValue.setTextSize(rightColSmallTextSize);
				tvExpValue.setTypeface(tf);
				tvExpValue.setGravity(Gravity.LEFT);
				tvExpValue.setTextColor(Color.WHITE);
				
				// опыт иконка
				ImageView iconExp = new ImageView(this);
				LinearLayout.LayoutParams paramsExpIcon = new LinearLayout.LayoutParams(rightColIconSize, rightColIconSize);							
				iconExp.setBackgroundResource(R.drawable.manual_icon_exp);				
				iconExp.setLayoutParams(paramsExpIcon);			
			
				// добавляем опыт в строку
				if (_listFriends.get(i) != null) {
					// With a friends requirement, experience goes to a second line under the
					// price. line is added before lineNext so that the price stays above the
					// experience.
					LinearLayout lineNext = new LinearLayout(this);
					lineNext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					lineNext.setOrientation(LinearLayout.HORIZONTAL);
					lineNext.setGravity(Gravity.LEFT);
					
					tvExpText.setText("Опыт: ");
					lineNext.addView(tvExpText);
					lineNext.addView(tvExpValue);
					lineNext.addView(iconExp);
					
					rightColumn.addView(line);
					rightColumn.addView(lineNext);
				} else {
					// Without friends, experience follows the price on the same line: label,
					// value, icon, then experience label, value and icon.
					line.addView(tvExpText);
					line.addView(tvExpValue);
					line.addView(iconExp);
					
					rightColumn.addView(line);
				}
				
				// time is optional. Its raw attribute text is passed to Utils.getTimeString, and
				// the result is shown after its label on a separate line.
				if (_listTime.get(i) != null) {
					LinearLayout lineNext = new LinearLayout(this);
					lineNext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					lineNext.setOrientation(LinearLayout.HORIZONTAL);
					lineNext.setGravity(Gravity.LEFT);

					TextView tvTimeText = new TextView(this);
					tvTimeText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvTimeText.setText("Время добычи: ");
					tvTimeText.setTextSize(rightColSmallTextSize);
					tvTimeText.setPadding(0, rightColSmallPadding, 0, 0);
					tvTimeText.setTypeface(tf);
					tvTimeText.setGravity(Gravity.LEFT);
					tvTimeText.setTextColor(Color.parseColor("#e0c79e"));
					
					lineNext.addView(tvTimeText);
					
					TextView tvTimeValue = new TextView(this);
					tvTimeValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvTimeValue.setText(Utils.getTimeString(_listTime.get(i)));
					tvTimeValue.setTextSize(rightColSmallTextSize);
					tvTimeValue.setTypeface(tf);
					tvTimeValue.setGravity(Gravity.LEFT);
					tvTimeValue.setTextColor(Color.WHITE);
					
					lineNext.addView(tvTimeValue);
										
					rightColumn.addView(lineNext);
				}
				
				// hint is optional and gets a full-width line of its own, placed after the price,
				// experience and time lines.
				if (_listHint.get(i) != null) {
					LinearLayout lineNext = new LinearLayout(this);
					lineNext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					lineNext.setOrientation(LinearLayout.HORIZONTAL);
					lineNext.setGravity(Gravity.LEFT);

					TextView tvHint = new TextView(this);
					tvHint.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvHint.setGravity(Gravity.LEFT);
					tvHint.setText(_listHint.get(i));
					tvHint.setTextSize(rightColSmallTextSize);
					tvHint.setTypeface(tf);
					tvHint.setTextColor(Color.WHITE);
					
					lineNext.addView(tvHint);
					
					rightColumn.addView(lineNext);
				}
				
				// The right column is added after the image column so it sits to its right. The
				// finished row then goes to the end of layout_content, so rows follow XML order.
				row.addView(rightColumn);
				content.addView(row);
			}
		}
	}

	/**
	 * Sends the clicked view's id as collection_id.
	 */
	public void onClickMenu(View v) {
		Intent collectionView = new Intent(this, ManualCollectionActivity.class);
		collectionView.putExtra("collection_id", v.getId());
        startActivity(collectionView);
	}
	
	/**
	 * Парсинг xml файла зомби
	 */	
	private void ParseXml() {
		// Each call starts with fresh lists, so parsing again replaces earlier results rather than
		// adding to them.
		Resources res = getResources();
		_listName = new ArrayList<String>();
		_listImages = new ArrayList<String>();
		_listHint = new ArrayList<String>();
		_listCoins = new ArrayList<String>();
		_listExp = new ArrayList<String>();
		_listCash = new ArrayList<String>();
		_listFriends = new ArrayList<String>();
		_listTime = new ArrayList<String>();
		XmlResourceParser xpp = res.getXml(getXmlId(DataTypes.ZOMBIES));
		
		try {
			// The parser starts at START_DOCUMENT, and next() moves to the first real event before
			// the loop reads its type.
			xpp.next();
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					// Only item start tags are read; other elements, text and end events are
					// passed over. Attributes are looked up without a namespace, and a missing one
					// adds null, which keeps index i aligned across all eight lists.
					if (xpp.getName().equals("item")) {
						_listName.add(xpp.getAttributeValue(null, "name"));
						_listImages.add(xpp.getAttributeValue(null, "img"));
						_listExp.add(xpp.getAttributeValue(null, "xp"));
						_listHint.add(xpp.getAttributeValue(null, "hint"));
						_listCoins.add(xpp.getAttributeValue(null, "buyCoins"));
						_listCash.add(xpp.getAttributeValue(null, "buyCash"));						
						_listFriends.add(xpp.getAttributeValue(null, "needFriends"));
						_listTime.add(xpp.getAttributeValue(null, "time"));
					}
				}
				// Advances at the end of each pass. Once next() returns END_DOCUMENT the loop
				// stops.
				eventType = xpp.next();
			}
		} catch (Exception e) {

		} finally {
			// close() runs whether parsing succeeds or fails. If parsing throws, the lists keep
			// the items read before the error, and LoadSettings shows only those.
			xpp.close();
		}
	}
}

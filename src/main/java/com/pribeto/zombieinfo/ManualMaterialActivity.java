/*
 * Shows one material's detail screen from a MaterialModel passed in the launching Intent. It fills
 * fixed views in the layout with the material's name, image, sell and buy values and optional
 * hint. It then builds up to three grids of image-and-name cells for the material's create, need
 * and reward lists. Each block is revealed only when its list has entries.
 */
package com.pribeto.zombieinfo;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import com.pribeto.zombieinfo.xmlmodels.ImageNameModel;
import com.pribeto.zombieinfo.xmlmodels.MaterialModel;

import java.util.List;

public class ManualMaterialActivity extends BaseActivity {
	/**
	 * Intent extra key for the serialized MaterialModel; launchers must use this key.
	 */
	public static final String EXT_FIELD_MATERIAL = "material_obj";
	private Typeface TF;

	private MaterialModel material;

	/**
	 * Size settings shared with makeItemGrid; LoadSettings sets them before any grid is built.
	 */
	int pBottom;
	int pSmall;
	int wrapperSize;
	int columnWidth;
	int smallTextSize;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_material);
        // Requires the launching Intent to carry extras with this key, as ManualMaterialsActivity
        // supplies.
        material = (MaterialModel)getIntent().getExtras().getSerializable(EXT_FIELD_MATERIAL);
        LoadSettings();
    }
	
	private void LoadSettings() {
		TF = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
		
		TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setTypeface(TF);
		
		TextView tvTitleName = (TextView)findViewById(R.id.tvTitleName);
		tvTitleName.setTypeface(TF);
		tvTitleName.setText(material.getName());
		
		ImageView ivImage = (ImageView)findViewById(R.id.ivBaseImage);
		Utils.getImage(this, material.getImg(), ivImage);

		TextView tvSellText = (TextView)findViewById(R.id.tvSellText);
		tvSellText.setTypeface(TF);
		
		TextView tvSellValue = (TextView)findViewById(R.id.tvSellValue);
		tvSellValue.setTypeface(TF);
		// With no sell value the view keeps whatever text the layout gives it.
		if (material.getSellCoins() != null) {
			tvSellValue.setText(material.getSellCoins());
		}
		
		TextView tvBuyText = (TextView)findViewById(R.id.tvBuyText);
		tvBuyText.setTypeface(TF);
		
		TextView tvBuyValue = (TextView)findViewById(R.id.tvBuyValue);
		tvBuyValue.setTypeface(TF);

		// A null or empty buy value is shown as "0".
		if (material.getBuyCash() != null && !material.getBuyCash().equals("")) {
			tvBuyValue.setText(material.getBuyCash());
		} else {
			tvBuyValue.setText("0");
		}
		
		// The hint view stays in its layout visibility unless a non-empty hint exists.
		if (material.getHint() != null && material.getHint().length() > 0) {
			TextView tvHintValue = (TextView)findViewById(R.id.tvHintValue);
			tvHintValue.setVisibility(View.VISIBLE);
			tvHintValue.setTypeface(TF);
			tvHintValue.setText(material.getHint());
		}

		// These fields must be set here, before makeItemGrid runs, because the grid cells read
		// them.
		pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
		pSmall = pBottom/2;
		wrapperSize = Integer.parseInt(getResources().getString(R.string.building_wrapper_image));
		columnWidth = Integer.parseInt(getResources().getString(R.string.material_column_width));
		smallTextSize = Integer.parseInt(getResources().getString(R.string.material_small_textsize));
		
		List<ImageNameModel> listItems;

		// getCreate, getNeed and getReward must return non-null lists, since size() is called on
		// each of them directly.
		listItems = material.getCreate();
		if (listItems.size() > 0) {
			TextView tvCreateText = (TextView)findViewById(R.id.tvCreateText);
			tvCreateText.setVisibility(View.VISIBLE);
			tvCreateText.setTypeface(TF);
			makeItemGrid(listItems, R.id.ltCreateBlock);
		}
		
		listItems = material.getNeed();
		if (listItems.size() > 0) {
			TextView tvNeedText = (TextView)findViewById(R.id.tvNeedText);
			tvNeedText.setVisibility(View.VISIBLE);
			tvNeedText.setTypeface(TF);
			makeItemGrid(listItems, R.id.ltNeedBlock);
		}
		
		listItems = material.getReward();
		if (listItems.size() > 0) {
			TextView tvRewardText = (TextView)findViewById(R.id.tvRewardText);
			tvRewardText.setVisibility(View.VISIBLE);
			tvRewardText.setTypeface(TF);
			makeItemGrid(listItems, R.id.ltRewardBlock);
		}
	}

	/**
	 * Shows the layout block with the given id and adds rows of up to four cells, each an image in
	 * a padded square wrapper with the item's name below it.
	 */
	private void makeItemGrid(List<ImageNameModel> items, int layoutID) {
		LinearLayout content = (LinearLayout)findViewById(layoutID);
		content.setVisibility(View.VISIBLE);

		// Rows of up to four items; i also advances inside the row
		for (int i=0; i < items.size(); i++) {
			LinearLayout row = new LinearLayout(this);
			row.setLayoutParams(new LayoutParams(FILL_PARENT, WRAP_CONTENT));
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, 0, 0, pSmall);
			
			for (int j=0; j < 4; j++) {

				// Stops placing cells once the items run out, leaving the last row short. Tracing
				// 5 items: row one places items 0–3 with i ending at 3, the outer i++ makes it 4,
				// row two places item 4 and i becomes 5, and the remaining slots are skipped.
				if (i < items.size()) {
					LinearLayout column = new LinearLayout(this);
					column.setLayoutParams(new LayoutParams(columnWidth, WRAP_CONTENT));
					column.setOrientation(LinearLayout.VERTICAL);
					column.setGravity(Gravity.CENTER_HORIZONTAL);
					
					LinearLayout wrapper = new LinearLayout(this);
					wrapper.setLayoutParams(new LayoutParams(wrapperSize, wrapperSize));
					wrapper.setOrientation(LinearLayout.HORIZONTAL);
					wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
					wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
					wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);
					
					ImageView ivNeedImage = new ImageView(this);
					LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(	      
			    	        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					params.gravity = Gravity.CENTER_VERTICAL;
					ivNeedImage.setLayoutParams(params);
					
					ivNeedImage.setScaleType(ScaleType.CENTER_INSIDE);
					
					Utils.getImage(this, items.get(i).getImg(), ivNeedImage);

					wrapper.addView(ivNeedImage);
					column.addView(wrapper);

					TextView tvName = new TextView(this);
					tvName.setLayoutParams(new LayoutParams(FILL_PARENT, WRAP_CONTENT));
					tvName.setGravity(Gravity.CENTER_HORIZONTAL);
					tvName.setText(items.get(i).getName());
					tvName.setTextSize(smallTextSize);
					tvName.setTypeface(TF);
					tvName.setTextColor(Color.WHITE);

					column.addView(tvName);

					row.addView(column);
					// The fourth cell does not advance i, because the outer loop's i++ does that
					// step; incrementing here too would skip one item per row.
					if (j < 3) {
						i++;
					}
				}
			}
			
			content.addView(row);
		}
	}
}

/*
 * Shows the detail screen for one recipe, which arrives as a serializable intent extra. onCreate
 * inflates the layout and reads the RecipeModel. LoadSettings then fills fixed views with the
 * recipe's name, image, cooking time, sell coins and first two ingredients. The need, create and
 * reward lists each reveal a hidden caption and are laid out by makeItemGrid as rows of up to
 * three image-and-name cells. The layout must be set before LoadSettings runs, because every view
 * is looked up by id in it.
 */
package com.pribeto.zombieinfo;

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
import com.pribeto.zombieinfo.xmlmodels.RecipeModel;

import java.util.List;

public class ManualRecipeActivity extends BaseActivity {

    /**
     * Intent extra key under which the list screen stores the RecipeModel; the sender and this
     * reader must use the same constant.
     */
    public static final String EXT_FIELD_RECIPE = "recipe";
    /**
     * Set in onCreate from the intent before LoadSettings reads it; every populated view takes its
     * value from this model.
     */
    private RecipeModel model;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manual_recipe);

        // Read before LoadSettings because that method dereferences model at once; a missing extra
        // yields null and fails there.
        model = (RecipeModel) getIntent().getSerializableExtra(EXT_FIELD_RECIPE);

        LoadSettings();
    }

    private void LoadSettings() {
        // The same asset font is applied to every fixed label here; makeItemGrid loads its own
        // copy for the cells it builds.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setTypeface(tf);

        TextView tvTitleName = (TextView) findViewById(R.id.tvTitleName);
        tvTitleName.setTypeface(tf);
        tvTitleName.setText(model.getName());

        ImageView ivImage = (ImageView) findViewById(R.id.ivBaseImage);
        Utils.getImage(this, model.getImg(), ivImage);

        TextView tvTimeText = (TextView) findViewById(R.id.tvTimeText);
        tvTimeText.setTypeface(tf);

        TextView tvTimeValue = (TextView) findViewById(R.id.tvTimeValue);
        tvTimeValue.setTypeface(tf);
        tvTimeValue.setText(Utils.getTimeString(model.getCookingTime()));

        TextView tvSellValue = (TextView) findViewById(R.id.tvSellValue);
        tvSellValue.setTypeface(tf);
        tvSellValue.setText(model.getSellCoins());

        TextView tvSellText = (TextView) findViewById(R.id.tvSellText);
        tvSellText.setTypeface(tf);

        TextView tvNeedName1 = (TextView) findViewById(R.id.tvNeedName1);
        tvNeedName1.setTypeface(tf);
        // Ingredients are read by fixed index 0 and 1, so the recipe must carry at least two; a
        // shorter list throws IndexOutOfBoundsException, and a third ingredient is not shown.
        tvNeedName1.setText(model.getIngredients().get(0).getName());

        TextView tvNeedName2 = (TextView) findViewById(R.id.tvNeedName2);
        tvNeedName2.setTypeface(tf);
        tvNeedName2.setText(model.getIngredients().get(1).getName());

        TextView tvNeedText = (TextView) findViewById(R.id.tvNeedText);
        tvNeedText.setTypeface(tf);

        ImageView ivNeedImage1 = (ImageView) findViewById(R.id.ivNeedImage1);
        Utils.getImage(this, model.getIngredients().get(0).getImg(), ivNeedImage1);

        ImageView ivNeedImage2 = (ImageView) findViewById(R.id.ivNeedImage2);
        Utils.getImage(this, model.getIngredients().get(1).getImg(), ivNeedImage2);

        TextView tvNeedValue1 = (TextView) findViewById(R.id.tvNeedValue1);
        tvNeedValue1.setTypeface(tf);
        // The count is padded with one space on each side, so a count of 3 is shown as " 3 ".
        tvNeedValue1.setText(" " + model.getIngredients().get(0).getCount() + " ");


        TextView tvNeedValue2 = (TextView) findViewById(R.id.tvNeedValue2);
        tvNeedValue2.setTypeface(tf);
        tvNeedValue2.setText(" " + model.getIngredients().get(1).getCount() + " ");

        List<ImageNameModel> need = model.getNeed();
        // Each optional section stays hidden unless its list has items; the caption is made
        // visible here, and makeItemGrid makes the container visible.
        if (need.size() > 0) {
            TextView tvNeedForText = (TextView) findViewById(R.id.tvNeedForText);
            tvNeedForText.setVisibility(View.VISIBLE);
            tvNeedForText.setTypeface(tf);
            makeItemGrid(need, R.id.ltNeedBlock);
        }

        List<ImageNameModel> create = model.getCreate();
        if (create.size() > 0) {
            TextView tvProducedIn = (TextView) findViewById(R.id.tvProducedIn);
            tvProducedIn.setVisibility(View.VISIBLE);
            tvProducedIn.setTypeface(tf);
            makeItemGrid(create, R.id.ltProducedBlock);
        }

        List<ImageNameModel> reward = model.getReward();
        if (reward.size() > 0) {
            TextView tvReward = (TextView) findViewById(R.id.tvReward);
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setTypeface(tf);
            makeItemGrid(reward, R.id.ltRewardBlock);
        }
    }

    /**
     * Builds rows of up to three cells in the LinearLayout with the given id. All sizes come from
     * the integer string resource building_row_pbottom. With a value of 10, pSmall is 5, each
     * column is 85 px wide with 2 px side padding, the framed image box is 70 by 70 px with 5 px
     * padding, and the name is 10 sp. A non-integer resource makes parseInt throw
     * NumberFormatException.
     */
    private void makeItemGrid(List<ImageNameModel> items, int layoutID) {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
        int pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
        int pSmall = pBottom / 2;

        LinearLayout content = (LinearLayout) findViewById(layoutID);
        content.setVisibility(View.VISIBLE);

        // i also advances inside the inner loop: it is bumped after the first and second cells of
        // a row, and this i++ moves past the third. With five items, row one holds items 0, 1 and
        // 2, and i becomes 3. Row two holds items 3 and 4, which leaves i at 5, so the third slot
        // is skipped and the loop ends.
        for (int i = 0; i < items.size(); i++) {
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, 0, 0, pSmall);


            // up to three items per row
            for (int j = 0; j < 3; j++) {
                // Guards the slots after the last item, so the final row may hold only one or two
                // cells.
                if (i < items.size()) {
                    LinearLayout column = new LinearLayout(this);
                    column.setLayoutParams(new LayoutParams(pBottom * 8 + pSmall, LayoutParams.WRAP_CONTENT));
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setGravity(Gravity.CENTER_HORIZONTAL);
                    column.setPadding(pBottom / 5, 0, pBottom / 5, 0);

                    LinearLayout wrapper = new LinearLayout(this);
                    wrapper.setLayoutParams(new LayoutParams(pBottom * 7, pBottom * 7));
                    wrapper.setOrientation(LinearLayout.HORIZONTAL);
                    wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
                    wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
                    wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);

                    ImageView ivNeedImage = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    ivNeedImage.setLayoutParams(params);
                    Utils.getImage(this, items.get(i).getImg(), ivNeedImage);
                    ivNeedImage.setScaleType(ScaleType.CENTER_INSIDE);
                    wrapper.addView(ivNeedImage);
                    column.addView(wrapper);
                    TextView tvName = new TextView(this);
                    tvName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    tvName.setGravity(Gravity.CENTER_HORIZONTAL);
                    tvName.setText(items.get(i).getName());
                    // setTextSize with a single float uses scaled pixels, so the name size equals
                    // pBottom in sp.
                    tvName.setTextSize(pBottom);
                    tvName.setTypeface(tf);
                    tvName.setTextColor(Color.WHITE);
                    column.addView(tvName);
                    row.addView(column);

                    // The third cell gets no bump because the outer loop's i++ supplies it;
                    // bumping here as well would skip an item.
                    if (j < 2) i++;
                }
            }
            content.addView(row);
        }
    }
}

/*
 * Shows the detail screen for one seed, passed in as a serializable intent extra. onCreate reads
 * the SeedModel and loads the font into a field. LoadSettings then fills the fixed labels with
 * name, image, level, buy and sell coins, xp and harvest time. It also sets the pBottom and pSmall
 * sizes, which makeItemGrid reads when laying out the need, create and reward lists as rows of up
 * to three cells. Because the font and sizes are fields, makeItemGrid only works after onCreate
 * and LoadSettings have set them.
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
import com.pribeto.zombieinfo.xmlmodels.SeedModel;

import java.util.List;

public class ManualSeedActivity extends BaseActivity{
	
	/**
	 * Intent extra key under which the seed list stores the SeedModel; the sender and this reader
	 * share this constant.
	 */
	public static final String EXT_FIELD_SEED = "seed_obj";

	/**
	 * Font shared by LoadSettings and makeItemGrid; onCreate sets it before either of them runs.
	 */
	protected Typeface TF;
	protected SeedModel seed;
	/**
	 * Base cell size taken from the building_row_pbottom resource, and half of it. Both are set in
	 * LoadSettings before the first makeItemGrid call; until then they are 0, which would give
	 * zero-sized cells.
	 */
	protected int pBottom, pSmall;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView( R.layout.manual_seed );
        
        // getExtras() returns null when the intent carries no extras, so this line throws if the
        // activity starts without the seed.
        seed = (SeedModel)getIntent().getExtras().getSerializable( EXT_FIELD_SEED );
        
        TF = Typeface.createFromAsset( getAssets(), "fonts/cyrillichover_normal.ttf" );
        
        LoadSettings();
	}
	
	private void LoadSettings() {
		
		TextView tvTitle = (TextView)findViewById( R.id.tvTitle );
		tvTitle.setTypeface( TF );
		
		TextView tvTitleName = (TextView)findViewById( R.id.tvTitleName );
		tvTitleName.setTypeface( TF );
		tvTitleName.setText( seed.getName() );
		
		ImageView ivImage = (ImageView)findViewById( R.id.ivBaseImage );
		Utils.getImage( this, seed.getImg(), ivImage );
		
		TextView tvExpUser = (TextView)findViewById( R.id.tvExpUser );
		tvExpUser.setTypeface( TF );
		tvExpUser.setText( seed.getLevel() );
		
		TextView tvSellText = (TextView)findViewById( R.id.tvSellText );
		tvSellText.setTypeface( TF );
		
		TextView tvSellValue = (TextView)findViewById( R.id.tvSellValue );
		tvSellValue.setTypeface( TF );
		tvSellValue.setText( seed.getSellCoins() );
		
		TextView tvBuyText = (TextView)findViewById( R.id.tvBuyText );
		tvBuyText.setTypeface( TF );
		
		TextView tvBuyValue = (TextView)findViewById( R.id.tvBuyValue );
		tvBuyValue.setTypeface( TF );
		tvBuyValue.setText( seed.getBuyCoins() );
		
		TextView tvExpText = (TextView)findViewById( R.id.tvExpText );
		tvExpText.setTypeface( TF );
		
		TextView tvExpValue = (TextView)findViewById( R.id.tvExpValue );
		tvExpValue.setTypeface( TF );
		tvExpValue.setText( seed.getXp() );
		
		TextView tvTimeText = (TextView)findViewById( R.id.tvTimeText );
		tvTimeText.setTypeface( TF );
		
		TextView tvTimeValue = (TextView)findViewById( R.id.tvTimeValue );
		tvTimeValue.setTypeface( TF );
		tvTimeValue.setText( Utils.getTimeString( seed.getHarvestTime() ) );

        // Integer division halves the value: 10 gives pSmall 5, and an odd 7 gives 3.
        pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
        pSmall = pBottom/2;

        List<ImageNameModel> needs = seed.getNeed();
        List<ImageNameModel> creates = seed.getCreate();
        List<ImageNameModel> reward = seed.getReward();
        
        // Each section is shown only when its list has items; otherwise its caption and container
        // keep the visibility the layout gives them.
        if(needs.size() > 0)
        {
        	TextView tvNeedText = (TextView)findViewById( R.id.tvNeedText );
        	tvNeedText.setVisibility(View.VISIBLE);
        	tvNeedText.setTypeface(TF);
        	
        	LinearLayout ltNeedBlock = (LinearLayout)findViewById( R.id.ltNeedBlock );
        	makeItemGrid(needs,ltNeedBlock);
        }
        if(creates.size() > 0)
        {
        	TextView tvCreateText = (TextView)findViewById( R.id.tvCreateText );
        	tvCreateText.setVisibility(View.VISIBLE);
        	tvCreateText.setTypeface(TF);
        	
        	LinearLayout ltCreateBlock = (LinearLayout)findViewById( R.id.ltCreateBlock );
        	makeItemGrid(creates,ltCreateBlock);
        }
        if(reward.size() > 0)
        {
        	TextView tvRewardText = (TextView)findViewById( R.id.tvRewardText );
        	tvRewardText.setVisibility(View.VISIBLE);
        	tvRewardText.setTypeface(TF);
        	
        	LinearLayout ltRewardBlock = (LinearLayout)findViewById( R.id.ltRewardBlock );
        	makeItemGrid(reward,ltRewardBlock);
        }
	}
	
    /**
     * Fills the given container with rows of up to three framed image-and-name cells and makes it
     * visible. With pBottom 10, a column is 85 px wide, the image frame is 70 by 70 px with 5 px
     * padding, and the name is 10 sp.
     */
    private void makeItemGrid(List<ImageNameModel> items, LinearLayout content)
    {
    	content.setVisibility(View.VISIBLE);
        
        // i is advanced both here and inside the row loop. With four items, row one takes items 0,
        // 1 and 2, and this increment makes i 3. Row two takes item 3 and bumps i to 4, so its
        // other two slots are skipped and the loop ends.
        for(int i =0; i < items.size(); i++)
        {            	
        	LinearLayout row = new LinearLayout(this);
        	row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        	row.setOrientation(LinearLayout.HORIZONTAL);
        	row.setPadding(0, 0, 0, pSmall);
        	
        	
            // up to three items per row
            for(int j =0; j < 3; j++)
            {
            	// Skips slots past the end of the list, so the last row can be partly filled.
            	if( i < items.size() )
            	{
	            	LinearLayout column = new LinearLayout(this);
	            	column.setLayoutParams(new LayoutParams((pBottom*8 + pSmall), LayoutParams.WRAP_CONTENT));
	            	column.setOrientation(LinearLayout.VERTICAL);
	            	column.setGravity(Gravity.CENTER_HORIZONTAL);
	            	column.setPadding(pBottom/5,0,pBottom/5,0);
	            	
	            	LinearLayout wrapper = new LinearLayout(this);
	            	wrapper.setLayoutParams(new LayoutParams(pBottom*7, pBottom*7));
	            	wrapper.setOrientation(LinearLayout.HORIZONTAL);
	            	wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
	            	wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
	            	wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);

	            	ImageView ivImage = new ImageView(this);
	            	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	            	params.gravity = Gravity.CENTER_VERTICAL;
	            	ivImage.setLayoutParams(params);
	            	Utils.getImage(this, items.get(i).getImg(), ivImage);
	            	ivImage.setScaleType(ScaleType.CENTER_INSIDE);
	            	wrapper.addView(ivImage);
	            	
	            	column.addView(wrapper);
	            	
	            	TextView tvName = new TextView(this);
	            	tvName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	            	tvName.setGravity(Gravity.CENTER_HORIZONTAL);
	            	tvName.setText( items.get(i).getName() );
	            	tvName.setTextSize(pBottom);
	            	tvName.setTypeface( TF );
	            	tvName.setTextColor( Color.WHITE );
	            	column.addView(tvName);
	            	
	            	row.addView( column );
	            	
	            	// The third cell leaves the step to the outer loop's i++, so no item is
	            	// skipped.
	            	if( j < 2 )
	            		i++;
	            }
            }
            content.addView(row);
        }
    }
}

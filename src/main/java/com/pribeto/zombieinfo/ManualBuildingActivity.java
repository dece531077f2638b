/*
 * Shows the details of one building passed in through the intent: name, image, price, total
 * experience, hint and required level, followed by grids built in code for upgrade stages,
 * crafting recipes, roulette prizes, bandit combinations and travel rewards. onCreate reads the
 * serialized BuildingModel, then LoadSettings fills the layout's fixed views, loads the size
 * values from string resources and calls the grid builders. Every builder reads the shared
 * typeface and size fields, so those fields must be set before any builder runs. The builders make
 * hidden layout sections visible and append rows to them. Recipe and bandit rows are assembled
 * cell by cell through makeRowCell.
 */
package com.pribeto.zombieinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.Utils;
import com.pribeto.zombieinfo.xmlmodels.BanditModel;
import com.pribeto.zombieinfo.xmlmodels.BuildingModel;
import com.pribeto.zombieinfo.xmlmodels.CellModel;
import com.pribeto.zombieinfo.xmlmodels.CombinationModel;
import com.pribeto.zombieinfo.xmlmodels.CreatesModel;
import com.pribeto.zombieinfo.xmlmodels.ItemModel;
import com.pribeto.zombieinfo.xmlmodels.TravelModel;
import com.pribeto.zombieinfo.xmlmodels.UpgradeStageModel;

import java.util.List;

public class ManualBuildingActivity extends BaseActivity
{
  /**
   * Extras key for the BuildingModel; ManualBuildingsActivity puts the model under this key and
   * onCreate reads it back with getSerializable.
   */
  public static final String EXT_FIELD_BUILDING = "building_obj";
  
  /**
   * Width of each item column in the upgrade grid. Like the other int sizes below, it is parsed
   * from a string resource in LoadSettings and passed to LayoutParams as raw pixels.
   */
  protected int columnWidth;
  /**
   * Text size for item counts; setTextSize takes the number as scaled pixels.
   */
  protected int descTextSize;
  /**
   * Side of the square background box around each image in the upgrade grid and in makeRowCell
   * cells.
   */
  protected int wrapperSize;
  private BuildingModel building;
  
  /**
   * Text size of the stage numbers and of the sign text placed before each makeRowCell cell.
   */
  protected int levelTextSize;
  /**
   * Text size of item names under images, except in makeItemGrid, which uses pBottom instead.
   */
  protected int middleTextSize;
  /**
   * Base column width for recipe cells; bandit cells use three quarters of it.
   */
  protected int columnWidth2;
  /**
   * Bottom padding under each row; makeItemGrid also derives all of its cell sizes from this
   * value.
   */
  protected int pBottom;
  /**
   * Half of pBottom, rounded down by integer division (7 gives 3); used as image box padding and
   * as the row spacing in makeItemGrid.
   */
  protected int pSmall;
  /**
   * Font loaded once from assets and applied to the fixed text views and to every generated one.
   */
  protected Typeface TF;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.manual_building);
    
    // The model must be present in the extras, since LoadSettings and every builder read it.
    building = (BuildingModel)getIntent().getExtras().getSerializable(EXT_FIELD_BUILDING);
    
    LoadSettings();
  }
  
  private void LoadSettings()
  {
    // Loaded first because every view setup and grid builder below applies TF.
    TF = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
    
    TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
    tvTitle.setTypeface(TF);
    
    if (building.getName() != null)
    {
      TextView tvTitleName = (TextView) findViewById(R.id.tvTitleName);
      tvTitleName.setTypeface(TF);
      tvTitleName.setText(building.getName());
    }
    
    if (building.getImg() != null)
    {
      ImageView ivImage = (ImageView) findViewById(R.id.ivBaseImage);
      Utils.getImage(this, building.getImg(), ivImage);
    }
    
    // Both prices are compared as strings. When both are "0" the buy row is made INVISIBLE, which
    // still keeps its space in the layout.
    if (building.getBuyCash().equals("0") && building.getBuyCoins().equals("0")) 
    {
      LinearLayout ltBuy = (LinearLayout) findViewById(R.id.ltBuy);
      ltBuy.setVisibility(LinearLayout.INVISIBLE);
    }
    else 
    {
      TextView tvBuyText = (TextView) findViewById(R.id.tvBuyText);
      tvBuyText.setTypeface(TF);
      TextView tvBuyValue = (TextView) findViewById(R.id.tvBuyValue);
      tvBuyValue.setTypeface(TF);
      ImageView tvBuyImage = (ImageView) findViewById(R.id.tvBuyImage);
      // Coins take priority when nonzero. Only a zero coin price switches the value to cash and
      // the icon to the zombaks drawable; otherwise the icon keeps whatever the layout gives it.
      if (building.getBuyCoins().equals("0")) 
      {
        tvBuyValue.setText(building.getBuyCash());
        tvBuyImage.setBackgroundResource(R.drawable.manual_icon_zombaks);          
      }
      else
        tvBuyValue.setText(building.getBuyCoins());
    }
    
    TextView tvExpText = (TextView) findViewById(R.id.tvExpText);
    tvExpText.setTypeface(TF);
    TextView tvExpValue = (TextView) findViewById(R.id.tvExpValue);
    tvExpValue.setTypeface(TF);
    tvExpValue.setText(getXP(building));
    
    // The hint view is made visible only for a non-null, non-empty hint; otherwise it keeps its
    // layout visibility.
    if (building.getHint() != null && building.getHint().length() > 0)
    {
      TextView tvHintValue = (TextView) findViewById(R.id.tvHintValue);
      tvHintValue.setVisibility(TextView.VISIBLE);
      tvHintValue.setTypeface(TF);
      tvHintValue.setText(building.getHint());
    }

    TextView tvExpUser = (TextView) findViewById(R.id.tvExpUser);
    tvExpUser.setTypeface(TF);
    tvExpUser.setText(building.getLevelUser());
    
    // These sizes must be loaded before makeStagesGrid and the other builders run.
    // Integer.parseInt throws NumberFormatException if a resource is not a plain integer.
    pBottom = Integer.parseInt(getResources().getString(R.string.building_row_pbottom));
    pSmall = pBottom / 2;
    levelTextSize = Integer.parseInt(getResources().getString(R.string.building_level_textsize));
    columnWidth = Integer.parseInt(getResources().getString(R.string.building_column_width));
    descTextSize = Integer.parseInt(getResources().getString(R.string.building_desc_textsize));
    wrapperSize = Integer.parseInt(getResources().getString(R.string.building_wrapper_image));
    
    middleTextSize = Integer.parseInt(getResources().getString(R.string.building_middle_textsize));
    columnWidth2 = Integer.parseInt(getResources().getString(R.string.building_column_width2));
    // The upgrade and create lists are used directly, so the model must supply non-null lists; an
    // empty list leaves that section at its layout visibility.
    List<UpgradeStageModel> stages = building.getUpgrades();
    makeStagesGrid(stages);
    List<CreatesModel> creates = building.getCreates();
    makeCreateGrid(creates);
    
    // The roulette wrapper is shown whenever a roulette exists, but its title and prize grid
    // appear only when there is at least one prize.
    if (building.getRoulette() != null)
    {
      LinearLayout ltRouletteWrapper = (LinearLayout) findViewById(R.id.ltRouletteWrapper);
      ltRouletteWrapper.setVisibility(LinearLayout.VISIBLE);
      
      List<ItemModel> roulettePrizes = building.getRoulette().getPrizes();
      if (roulettePrizes.size() > 0)
      {
        TextView tvRouletteText = (TextView) findViewById(R.id.tvRouletteText);
        tvRouletteText.setVisibility(LinearLayout.VISIBLE);
        tvRouletteText.setTypeface(TF);
        
        makeItemGrid(roulettePrizes, R.id.ltRouletteBlock);
      }
    }
    
    if (building.getBandit() != null)
    {
      LinearLayout ltBanditWrapper = (LinearLayout) findViewById(R.id.ltBanditWrapper);
      ltBanditWrapper.setVisibility(LinearLayout.VISIBLE);
      
      makeBanditGrid(building.getBandit());
    }
    
    // The travel section shows the location and required level, then the reward grid, which
    // makeTravelGrid adds only for a non-empty item list.
    if (building.getTravel() != null)
    {
      LinearLayout ltTravelWrapper = (LinearLayout) findViewById(R.id.ltTravelWrapper);
      ltTravelWrapper.setVisibility(LinearLayout.VISIBLE);
      
      TravelModel travel = building.getTravel();
      
      TextView tvTravel = (TextView) findViewById(R.id.tvTravelText);
      tvTravel.setTypeface(TF);
      tvTravel.setVisibility(TextView.VISIBLE);

      LinearLayout ltTravelLocation = (LinearLayout) findViewById(R.id.ltTravelLocation);
      ltTravelLocation.setVisibility(LinearLayout.VISIBLE);
      
      TextView tvTravelLocationText = (TextView) findViewById(R.id.tvTravelLocationText);
      tvTravelLocationText.setTypeface(TF);
      TextView tvTravelLocationValue = (TextView) findViewById(R.id.tvTravelLocationValue);
      tvTravelLocationValue.setTypeface(TF);
      tvTravelLocationValue.setText(travel.getLocation());
      
      LinearLayout ltTravelLevel = (LinearLayout) findViewById(R.id.ltTravelLevel);
      ltTravelLevel.setVisibility(LinearLayout.VISIBLE);
      TextView tvTravelLevelText = (TextView) findViewById(R.id.tvTravelExpText);
      tvTravelLevelText.setTypeface(TF);
      TextView tvTravelLevelValue = (TextView) findViewById(R.id.tvTravelExpValue);
      tvTravelLevelValue.setTypeface(TF);
      tvTravelLevelValue.setText(travel.getLevel());
      
      makeTravelGrid(building.getTravel());
    }
  }
  
  /**
   * Totals the building's base experience and the experience of every upgrade stage, counting a
   * missing value as 0. For a base of "10" and stages of "5" and "7" it returns "22". Each value
   * is parsed with Integer.valueOf, so a non-numeric string throws NumberFormatException.
   */
  private String getXP(BuildingModel building)
  {
    Integer xp = building.getXp() != null ? Integer.valueOf(building.getXp()) : 0;
    List<UpgradeStageModel> models = building.getUpgrades();
    for (UpgradeStageModel m : models)
      xp += (m.getXp() != null ? Integer.valueOf(m.getXp()) : 0);
    return xp.toString();
  }
    
  /**
   * Builds one horizontal row per upgrade stage, numbered from 1 in list order. Each row has a
   * narrow column holding the stage number, then one column per required item: count above, image
   * in a wrapperSize box, name below. With an empty list nothing is touched, so the header and
   * block keep their layout visibility.
   */
  private void makeStagesGrid(List<UpgradeStageModel> stages)
  {
    if (stages.size() > 0)
    {
      TextView tvUpgradeText = (TextView) findViewById(R.id.tvUpgradeText);
      tvUpgradeText.setVisibility(LinearLayout.VISIBLE);
      tvUpgradeText.setTypeface(TF);
      LinearLayout content = (LinearLayout) findViewById(R.id.ltUpgradeBlock);
      content.setVisibility(LinearLayout.VISIBLE);
      
      int counter = 1;
      for (UpgradeStageModel stage : stages)
      {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 0, 0, pBottom);
        
        TextView tvLevel = new TextView(this);
        tvLevel.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvLevel.setGravity(Gravity.LEFT);
        tvLevel.setText(String.format("%1$s ", String.valueOf(counter)));
        tvLevel.setTextSize(levelTextSize);
        tvLevel.setTypeface(TF);
        tvLevel.setTextColor(Color.WHITE);
        
        LinearLayout columnLevel = new LinearLayout(this);
        // The number column is 25 raw pixels wide whatever the screen density. Its top padding of
        // three pBottom lowers the number toward the middle of the image row.
        LinearLayout.LayoutParams paramsLevel = new LinearLayout.LayoutParams(25, LayoutParams.WRAP_CONTENT);
        columnLevel.setLayoutParams(paramsLevel);
        columnLevel.setPadding(0, pBottom * 3, 0, 0);
        columnLevel.setOrientation(LinearLayout.VERTICAL);
        columnLevel.setGravity(Gravity.LEFT);
        columnLevel.addView(tvLevel);
        row.addView(columnLevel);
        
        for (ItemModel m : stage.getItems())
        {
          LinearLayout column = new LinearLayout(this);
          column.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT));
          column.setOrientation(LinearLayout.VERTICAL);
          column.setGravity(Gravity.CENTER_HORIZONTAL);
          
          TextView tvCount = new TextView(this);
          LinearLayout.LayoutParams paramsCount = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          tvCount.setLayoutParams(paramsCount);
          tvCount.setGravity(Gravity.CENTER_HORIZONTAL);
          tvCount.setText(String.format("%1$s ", m.getCount()));
          tvCount.setTextSize(descTextSize);
          tvCount.setTypeface(TF);
          tvCount.setTextColor(Color.WHITE);
          column.addView(tvCount);
          
          LinearLayout wrapper = new LinearLayout(this);
          wrapper.setLayoutParams(new ViewGroup.LayoutParams(wrapperSize, wrapperSize));
          wrapper.setOrientation(LinearLayout.HORIZONTAL);
          wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
          wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
          wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);
          
          ImageView ivNeedImage = new ImageView(this);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
          params.gravity = Gravity.CENTER_VERTICAL;
          ivNeedImage.setLayoutParams(params);
          // CENTER_INSIDE shrinks larger images to fit the padded box and never enlarges smaller
          // ones.
          ivNeedImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          Utils.getImage(this, m.getImg(), ivNeedImage);
          wrapper.addView(ivNeedImage);
          column.addView(wrapper);
          
          TextView tvName = new TextView(this);
          tvName.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
          tvName.setGravity(Gravity.CENTER_HORIZONTAL);
          tvName.setText(m.getName());
          tvName.setTextSize(middleTextSize);
          tvName.setTypeface(TF);
          tvName.setTextColor(Color.WHITE);
          column.addView(tvName);
          
          row.addView(column);
        }
        counter++;
        content.addView(row);
      }
    }
  }
  
  /**
   * Lays out items in rows of three in the given container and makes the container visible, even
   * for an empty list. Cell sizes come from pBottom rather than the column fields. With pBottom
   * 10, a column is 85 px wide with 2 px side padding, the image box is 70 px square with 5 px
   * padding, and names use text size 10.
   */
  private void makeItemGrid(List<ItemModel> items, int layoutID)
  {
    LinearLayout content = (LinearLayout) findViewById(layoutID);
    content.setVisibility(LinearLayout.VISIBLE);
    
    // three items per row; the inner loop advances i itself
    for (int i = 0; i < items.size(); i++)
    {
      LinearLayout row = new LinearLayout(this);
      row.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setPadding(0, 0, 0, pSmall);
      
      // i is incremented after the first and second cells only, and the outer loop's i++ moves
      // past the third. With five items, the first row shows 0, 1 and 2 and leaves i at 2, which
      // the outer step makes 3. The second row then shows 3 and 4, and at j = 2 i is 5, so that
      // cell is skipped and the row is added with two columns.
      for (int j = 0; j < 3; j++)
      {
        if (i < items.size())
        {
          LinearLayout column = new LinearLayout(this);
          column.setLayoutParams(new ViewGroup.LayoutParams(pBottom * 8 + pSmall, LayoutParams.WRAP_CONTENT));
          column.setOrientation(LinearLayout.VERTICAL);
          column.setGravity(Gravity.CENTER_HORIZONTAL);
          column.setPadding(pBottom / 5, 0, pBottom / 5, 0);
          
          LinearLayout wrapper = new LinearLayout(this);
          wrapper.setLayoutParams(new ViewGroup.LayoutParams(pBottom * 7, pBottom * 7));
          wrapper.setOrientation(LinearLayout.HORIZONTAL);
          wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
          wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
          wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);
          
          TextView tvCount = new TextView(this);
          LinearLayout.LayoutParams paramsCount = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
          tvCount.setLayoutParams(paramsCount);
          tvCount.setGravity(Gravity.CENTER_HORIZONTAL);
          tvCount.setText(String.format("%1$s ", items.get(i).getCount()));
          tvCount.setTextSize(descTextSize);
          tvCount.setTypeface(TF);
          tvCount.setTextColor(Color.WHITE);
          column.addView(tvCount);
          
          ImageView ivNeedImage = new ImageView(this);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
          params.gravity = Gravity.CENTER_VERTICAL;
          ivNeedImage.setLayoutParams(params);
          Utils.getImage(this, items.get(i).getImg(), ivNeedImage);
          ivNeedImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          wrapper.addView(ivNeedImage);
          column.addView(wrapper);
          
          TextView tvName = new TextView(this);
          tvName.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
          tvName.setGravity(Gravity.CENTER_HORIZONTAL);
          tvName.setText(items.get(i).getName());
          tvName.setTextSize(pBottom);
          tvName.setTypeface(TF);
          tvName.setTextColor(Color.WHITE);
          column.addView(tvName);
          
          row.addView(column);
          
          if (j < 2)
            i++;
        }
      }
      content.addView(row);
    }
  }
    
  /**
   * Builds one row per recipe in the form "first ingredient + second ingredient = result". Only
   * the first two entries of getItems are shown, and a list shorter than two throws
   * IndexOutOfBoundsException. The result cell is an ItemModel made from the recipe's own count,
   * name and image. An empty list leaves the section untouched.
   */
  protected void makeCreateGrid(List<CreatesModel> creates)
  {
    if (creates.size() > 0)
    {
      TextView tvCreateText = (TextView) findViewById(R.id.tvCreateText);
      tvCreateText.setVisibility(LinearLayout.VISIBLE);
      tvCreateText.setTypeface(TF);
      LinearLayout content = (LinearLayout) findViewById(R.id.ltCreateBlock);
      content.setVisibility(LinearLayout.VISIBLE);
      
      for (CreatesModel create : creates)
      {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 0, 0, pBottom);
        
        ItemModel result = new ItemModel(create.getCount(), create.getName(), create.getImg());
        
        // The first cell passes a null sign, so no sign text precedes it.
        makeRowCell(row, null, create.getItems().get(0), columnWidth2);
        makeRowCell(row, "+", create.getItems().get(1), columnWidth2);
        makeRowCell(row, "=", result, columnWidth2);
        
        content.addView(row);
      }
    }
  }
        
  /**
   * Always shows the bandit header and block, then adds one row per combination: an image-only
   * column for each cell, then "=" and the prize. Column width is three quarters of columnWidth2
   * by integer arithmetic, so 120 gives 90 and 101 gives 75.
   */
  protected void makeBanditGrid(BanditModel bandit)
  {
    List<CombinationModel> combinations = bandit.getCombinations();
    
    TextView tvBanditText = (TextView) findViewById(R.id.tvBanditText);
    tvBanditText.setVisibility(LinearLayout.VISIBLE);
    tvBanditText.setTypeface(TF);
    LinearLayout content = (LinearLayout) findViewById(R.id.ltBanditBlock);
    content.setVisibility(LinearLayout.VISIBLE);
    
    int banditColumnWidth = columnWidth2 * 3 / 4;
    for (CombinationModel combination : combinations)
    {
      LinearLayout row = new LinearLayout(this);
      row.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setPadding(0, 0, 0, pBottom);
      
      List<CellModel> cells = combination.getCells();
      ItemModel prize = combination.getPrize();

      for (CellModel cell : cells)
        makeRowCell(row, null, new ItemModel(" ", " ", cell.getImg()), banditColumnWidth);
     
      makeRowCell(row, "=", prize, banditColumnWidth);
      
      content.addView(row);
    }
  }
    
  /**
   * Shows the travel title and hands a non-empty item list to makeItemGrid, which lays it out in
   * rows of three. With no items, the grid section keeps its layout visibility.
   */
  protected void makeTravelGrid(TravelModel travel)
  {
    if (travel.getItems().size() > 0)
    {    
      LinearLayout ltTravelTitle = (LinearLayout) findViewById(R.id.ltTravelTitle);
      ltTravelTitle.setVisibility(LinearLayout.VISIBLE);
      TextView tvTravelGridText  = (TextView) findViewById(R.id.tvTravelGridText);
      tvTravelGridText.setVisibility(TextView.VISIBLE);
      tvTravelGridText.setTypeface(TF);
      
      LinearLayout content = (LinearLayout) findViewById(R.id.ltTravelBlock);      
      if (travel.getItems().size() != 0)
      {
        content.setVisibility(LinearLayout.VISIBLE);
        makeItemGrid(travel.getItems(), R.id.ltTravelBlock);
      } 
    }
  }
  
  /**
   * Appends two views to the row: a sign text (null, "+" or "="), then a column with an optional
   * count, the image in a wrapperSize box and an optional name, so the sign always sits to the
   * left of its cell. The columnWidth parameter hides the field of the same name; callers pass
   * columnWidth2 or the bandit width. A null count or name skips that text view, which makes the
   * column shorter.
   */
  private void makeRowCell(LinearLayout row, String sign, ItemModel model, int columnWidth)
  {
    LinearLayout column = new LinearLayout(this);
    column.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT));
    column.setOrientation(LinearLayout.VERTICAL);
    column.setGravity(Gravity.CENTER_HORIZONTAL);
    
    if (model.getCount() != null)
    {
      TextView tvCount = new TextView(this); 
      LinearLayout.LayoutParams paramsCount = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      tvCount.setLayoutParams(paramsCount);
      tvCount.setGravity(Gravity.CENTER_HORIZONTAL);
      tvCount.setText(model.getCount());
      tvCount.setTextSize(descTextSize);
      tvCount.setTypeface(TF);
      tvCount.setTextColor(Color.WHITE);
      column.addView(tvCount);
    }
    
    LinearLayout wrapper = new LinearLayout(this);
    wrapper.setLayoutParams(new ViewGroup.LayoutParams(wrapperSize, wrapperSize));
    wrapper.setOrientation(LinearLayout.HORIZONTAL);
    wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
    wrapper.setPadding(pSmall, pSmall, pSmall, pSmall);
    wrapper.setBackgroundResource(R.drawable.nonclick_small_bg);
    
    ImageView ivNeedImage = new ImageView(this);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
    params.gravity = Gravity.CENTER_VERTICAL;
    ivNeedImage.setLayoutParams(params);
    ivNeedImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    Utils.getImage(this, model.getImg(), ivNeedImage);
    wrapper.addView(ivNeedImage);
    column.addView(wrapper);
    
    if (model.getName() != null)
    {
      TextView tvName = new TextView(this);
      tvName.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      tvName.setGravity(Gravity.CENTER_HORIZONTAL);
      tvName.setText(model.getName());
      tvName.setTextSize(middleTextSize);
      tvName.setTypeface(TF);
      tvName.setTextColor(Color.WHITE);
      column.addView(tvName);
    }
    
    TextView tvAdd = new TextView(this);
    LinearLayout.LayoutParams paramsAdd = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    paramsAdd.gravity = Gravity.CENTER_VERTICAL;
    tvAdd.setLayoutParams(paramsAdd);
    tvAdd.setGravity(Gravity.CENTER_VERTICAL);
    tvAdd.setText(sign);
    tvAdd.setTextSize(levelTextSize);
    tvAdd.setTypeface(TF);
    tvAdd.setTextColor(Color.WHITE);
    row.addView(tvAdd);
    
    row.addView(column);
  }
}

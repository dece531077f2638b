/*
 * Manual category menu. onCreate sets the manual layout and applies the asset font to the title
 * and ten category buttons, and MainMenuClick routes each press. For every button it logs the same
 * EVT_INFO_CATEGORY_PRESSED event with two parameters, the current network and a category name
 * from FlurryManualType, then starts the activity for that category. Unlike the main menu, no
 * connection check is made, and a view id matching no case does nothing.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class ManualActivity extends BaseActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // LoadSettings looks up views by id, so it must run after the layout is set; any of the
        // ten ids missing from the manual layout makes findViewById return null and the
        // setTypeface call fail.
        setContentView(R.layout.manual);        
       
        LoadSettings();
	}
	
	/**
	 * Load setting and show menuItems
	 */
	private void LoadSettings() {
		
		// The same asset font as the main menu; the file must exist at this path, and one instance
		// is shared by all eleven views.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/cyrillichover_normal.ttf");
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(tf);
		
		// Each lookup is cast to Button, so every one of these ids must be a Button view in the
		// manual layout, or the cast throws.
		Button bRecipes = (Button) findViewById(R.id.btn_manual_recipes);
		Button bBuildings = (Button) findViewById(R.id.btn_manual_buildings);
		Button bCollections = (Button) findViewById(R.id.btn_manual_collections);
		Button bCrops = (Button) findViewById(R.id.btn_manual_crops);
		Button bMaterials = (Button) findViewById(R.id.btn_manual_materials);
		Button bZombies = (Button) findViewById(R.id.btn_manual_zombies);
		Button bClothing = (Button) findViewById(R.id.btn_manual_clothing);
		Button bDecor = (Button) findViewById(R.id.btn_manual_more_decor);
		Button bExpansion = (Button) findViewById(R.id.btn_manual_more_expansion);
		Button bRent = (Button) findViewById(R.id.btn_manual_more_rent);
		
		bExpansion.setTypeface(tf);
		bRent.setTypeface(tf);
		bRecipes.setTypeface(tf);
		bBuildings.setTypeface(tf);
		bCollections.setTypeface(tf);
		bCrops.setTypeface(tf);
		bMaterials.setTypeface(tf);
		bZombies.setTypeface(tf);
		bClothing.setTypeface(tf);
		bDecor.setTypeface(tf);
	}
	
	/**
	 * open activity resolves on btn_click
	 */
	public void MainMenuClick(View target)
	{
		// A fresh map is built per click, so the category added below never carries over from an
		// earlier press. Both keys are lowercased enum names, "network" here and "category" in
		// each case.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), mZombieInfoPreferences.getNetwork().name());
    	
    	switch(target.getId())
    	{
    	case R.id.btn_manual_zombies:
    		// The category value is the FlurryManualType constant name, for example Zombies, so
    		// all ten categories share one event name and are told apart only by this parameter.
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Zombies.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent zombiesIntent = new Intent(this, ManualZombiesActivity.class);
    		startActivity(zombiesIntent);
    		break;
    	case R.id.btn_manual_buildings:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Buildings.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
			Intent buildingsIntent = new Intent(this, ManualBuildingsActivity.class);
    		startActivity(buildingsIntent);
    		break;
    	// The decor button id carries a "more" prefix but is handled like the others: it reports
    	// Decorations and opens ManualDecorActivity.
    	case R.id.btn_manual_more_decor:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Decorations.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent decorIntent = new Intent(this, ManualDecorActivity.class);
    		startActivity(decorIntent);
    		break;
    	case R.id.btn_manual_crops:
    		// Here the button id, the category name and the activity name all differ: the crops
    		// button reports Plants and opens ManualSeedsActivity, so keep the three in step when
    		// editing this case.
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Plants.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent seedsIntent = new Intent(this, ManualSeedsActivity.class);
    		startActivity(seedsIntent);
    		break;
    	case R.id.btn_manual_materials:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Materials.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent materialsIntent = new Intent(this, ManualMaterialsActivity.class);
    		startActivity(materialsIntent);
    		break;
    	case R.id.btn_manual_recipes:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Recipes.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent recipesIntent = new Intent(this, ManualRecipesActivity.class);
    		startActivity(recipesIntent);
    		break;
    	case R.id.btn_manual_collections:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Collections.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent collectionsIntent = new Intent(this, ManualCollectionsActivity.class);
    		startActivity(collectionsIntent);
    		break;
    	case R.id.btn_manual_clothing:
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Clothes.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent clothesIntent = new Intent(this, ManualClothesActivity.class);
    		startActivity(clothesIntent);
    		break;
    	case R.id.btn_manual_more_expansion:
    		// The expansion button reports the Extentions constant exactly as the enum names it
    		// and opens ManualExpansionActivity.
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.Extentions.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent expansionIntent = new Intent(this, ManualExpansionActivity.class);
    		startActivity(expansionIntent);
    		break;
    	case R.id.btn_manual_more_rent:
    		// The rent button reports MindRent and opens ManualBrainsActivity, the screen built
    		// from the brains XML data.
    		params.put(ZombieInfoPreferences.FlurryItems.CATEGORY.name().toLowerCase(), ZombieInfoPreferences.FlurryManualType.MindRent.name());
			FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_INFO_CATEGORY_PRESSED.name(), params);
    		Intent brainsIntent = new Intent(this, ManualBrainsActivity.class);
    		startActivity(brainsIntent);
    		break;
    	}
	}
}

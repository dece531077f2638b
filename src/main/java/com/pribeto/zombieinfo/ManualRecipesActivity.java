/*
 * Lists all recipes in a grid and opens the detail screen for the one tapped. LoadSettings sets a
 * fixed title, and ParseXml reads the recipes asset into lightweight SimpleModelContainer entries
 * that back a SimpleModelAdapter. On a tap, onClickMenu turns the chosen entry's XML node into a
 * full RecipeModel and passes it to ManualRecipeActivity as an intent extra.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.SimpleModelAdapter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;
import com.pribeto.zombieinfo.xmlmodels.RecipeModel;
import com.pribeto.zombieinfo.xmlmodels.SimpleModelContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualRecipesActivity extends BaseActivity {

    /**
     * Filled by ParseXml and shared by the adapter and the click handler; grid positions index
     * straight into this list.
     */
    List<SimpleModelContainer> models;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_grid_wrapper_click);

        LoadSettings();
    }

    private void LoadSettings() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setTypeface(tf);
        title.setText("Рецепты");

        // Must run before the adapter is built, because it creates the list the adapter receives.
        ParseXml();

        GridView grid = (GridView) findViewById(R.id.gvClickble);

        SimpleModelAdapter adapter = new SimpleModelAdapter(this, models);

        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onClickMenu(position);
            }
        });
    }

    private void onClickMenu(int position) {
        Intent recipeIntent = new Intent(this, ManualRecipeActivity.class);
        // The full model is built from the stored node only when an entry is tapped, so the list
        // keeps just the containers.
        RecipeModel rm = (RecipeModel) new RecipeModel().getObject(models.get(position).getNode());
        recipeIntent.putExtra(ManualRecipeActivity.EXT_FIELD_RECIPE, rm);
        startActivity(recipeIntent);
    }

    private void ParseXml() {

        models = new ArrayList<SimpleModelContainer>();

        AssetManager am = getAssets();
        InputStream is = null;

        try {
            is = am.open(getXmlPath(DataTypes.RECIPIES));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only elements named "item" are mapped, each to a SimpleModelContainer.
        Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
        tags.put("item", SimpleModelContainer.class);

        XMLParser parser = new XMLParser(is, tags);
        parser.parse();

        Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

        // получаем список нод
        List<XMLModel> xrecipes = objects.get(SimpleModelContainer.class);

        // When no item elements were found, the map has no entry for the class, so models stays
        // empty and the grid shows nothing.
        if (xrecipes != null) {

            for (XMLModel model : xrecipes) {
                models.add((SimpleModelContainer) model);
            }
        }
    }
}

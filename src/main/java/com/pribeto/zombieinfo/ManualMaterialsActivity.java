/*
 * Shows a grid of materials loaded from an XML asset and opens a material's detail screen when one
 * is tapped. ParseXml builds the models list, which both the grid adapter and the click handler
 * index by position. On a tap, the tapped container's node is turned into a MaterialModel and sent
 * as a serializable extra.
 */
package com.pribeto.zombieinfo;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.pribeto.zombieinfo.adapters.SimpleModelAdapter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;
import com.pribeto.zombieinfo.xmlmodels.MaterialModel;
import com.pribeto.zombieinfo.xmlmodels.SimpleModelContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualMaterialsActivity extends BaseActivity {

    /**
     * Shared by the adapter and onClickMenu, so adapter positions map directly to indexes here.
     */
    private List<SimpleModelContainer> models;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_grid_wrapper_click);
        LoadSettings();
    }

    private void LoadSettings() {
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/cyrillichover_normal.ttf");
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setTypeface(tf);
        title.setText("Материалы");

        // Must run before the adapter is built, because the adapter receives this models list.
        ParseXml();

        GridView grid = (GridView) findViewById(R.id.gvClickble);
        SimpleModelAdapter adapter = new SimpleModelAdapter(this, models);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onClickMenu(position);
            }
        });
    }

    public void onClickMenu(int position) {

        Intent materialView = new Intent(
                ManualMaterialsActivity.this, ManualMaterialActivity.class);

        // Builds the full MaterialModel from the container's stored node only when it is tapped,
        // rather than for every grid item.
        MaterialModel mm = (MaterialModel) new MaterialModel().getObject(models.get(position).getNode());

        materialView.putExtra(
                ManualMaterialActivity.EXT_FIELD_MATERIAL,
                mm);

        startActivity(materialView);
    }

    private void ParseXml() {

        models = new ArrayList<SimpleModelContainer>();
        AssetManager am = this.getAssets();

        InputStream is = null;
        try {
            is = am.open(getXmlPath(DataTypes.MATERIALS));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, Class<? extends XMLModel>> tags =
                new HashMap<String, Class<? extends XMLModel>>();
        // Maps each "item" tag to SimpleModelContainer, so the parser creates one container per
        // item.
        tags.put("item", SimpleModelContainer.class);

        XMLParser parser = new XMLParser(is, tags);
        parser.parse();

        Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
        List<XMLModel> xmaterials = objects.get(SimpleModelContainer.class);

        // With no matching tags the map has no entry and the list stays empty, giving an empty
        // grid.
        if (xmaterials != null) {
            for (XMLModel model : xmaterials) {
                models.add((SimpleModelContainer) model);
            }
        }
    }
}

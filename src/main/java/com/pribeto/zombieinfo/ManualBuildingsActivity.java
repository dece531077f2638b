/*
 * Lists the buildings from the buildings XML asset in a clickable grid and opens
 * ManualBuildingActivity for the one tapped. ParseXml fills models with one SimpleModelContainer
 * per "item" element. Both the adapter and the click handler index into that list, so ParseXml
 * must run before the adapter is created. On a tap, the container's stored node is turned into a
 * full BuildingModel, which is passed on as a serializable extra.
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
import com.pribeto.zombieinfo.xmlmodels.BuildingModel;
import com.pribeto.zombieinfo.xmlmodels.SimpleModelContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualBuildingsActivity extends BaseActivity
{
    /**
     * Grid contents in parse order; a grid position indexes directly into this list.
     */
    private List<SimpleModelContainer> models;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_grid_wrapper_click);

        LoadSettings();
    }

    private void LoadSettings()
    {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cyrillichover_normal.ttf");

        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setTypeface(tf);
        title.setText("Постройки");

        ParseXml();
        GridView grid = (GridView) findViewById(R.id.gvClickble);
        SimpleModelAdapter adapter = new SimpleModelAdapter(this, models);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
                onClickMenu(position);
            }
        });
    }

    public void onClickMenu(int position)
    {
        Intent buildingView = new Intent(this, ManualBuildingActivity.class);
        // Only the tapped entry is converted to a full BuildingModel, built from the XML node its
        // container kept.
        BuildingModel building = (BuildingModel) new BuildingModel().getObject(models.get(position).getNode());
        buildingView.putExtra(ManualBuildingActivity.EXT_FIELD_BUILDING, building);
        startActivity(buildingView);
    }

    private void ParseXml(){

        models = new ArrayList<SimpleModelContainer>();

        InputStream is = null;
        AssetManager am = getAssets();
        // If the asset cannot be opened, the exception is only printed and the parser is given a
        // null stream.
        try {
            is = am.open(getXmlPath(DataTypes.BUILDINGS));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
        // Only "item" elements are collected, each as a SimpleModelContainer.
        tags.put("item", SimpleModelContainer.class);

        XMLParser parser = new XMLParser(is, tags);

        parser.parse();

        Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

        List<XMLModel> xbuildings = objects.get(SimpleModelContainer.class);
        // If no "item" elements are returned, models stays empty and the grid shows nothing.
        if (xbuildings != null)
        {
            for (XMLModel m : xbuildings)
            {
                models.add((SimpleModelContainer) m);
            }
        }

    }
}

/*
 * Lists every seed in a grid backed by SimpleModelAdapter and opens ManualSeedActivity for the one
 * tapped. ParseXml fills models from the seed XML asset with one container per "item" element. The
 * click handler converts the chosen container's node into a SeedModel and sends it as the
 * EXT_FIELD_SEED extra.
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
import com.pribeto.zombieinfo.xmlmodels.SeedModel;
import com.pribeto.zombieinfo.xmlmodels.SimpleModelContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualSeedsActivity extends BaseActivity {
	
	/**
	 * Built in ParseXml before the adapter is created; grid positions index directly into this
	 * list.
	 */
	private List<SimpleModelContainer> models; 

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.manual_grid_wrapper_click );
        
        LoadSettings();
	}
	
	private void LoadSettings() {
		Typeface tf = Typeface.createFromAsset( getAssets(), "fonts/cyrillichover_normal.ttf" );
		TextView title = (TextView)findViewById( R.id.tvTitle );
		title.setTypeface( tf );
		title.setText( "Посадки" );
		
		// Runs before the adapter is built, because the adapter receives the list it creates.
		ParseXml();
		
		GridView grid = (GridView)findViewById( R.id.gvClickble );
		
		SimpleModelAdapter adapter = new SimpleModelAdapter( this, models );
		
		grid.setAdapter( adapter );
		grid.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onClickMenu(position);
				
			}
		});
	}
	
	/**
	 * Builds the SeedModel from the stored XML node only for the tapped entry, so full seed
	 * details are parsed on demand.
	 */
	public void onClickMenu(int position) {
		
		Intent seedIntent = new Intent( this, ManualSeedActivity.class );
        SeedModel seed = (SeedModel) new SeedModel().getObject( models.get(position).getNode() );
        seedIntent.putExtra( ManualSeedActivity.EXT_FIELD_SEED, seed);
		startActivity( seedIntent );		
	}

	private void ParseXml() {
		
		models = new ArrayList<SimpleModelContainer>();
		
		InputStream is = null;
		AssetManager am = getAssets();
		
		try {
			is = am.open( getXmlPath( DataTypes.SEED ) );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put( "item", SimpleModelContainer.class );
		
		XMLParser parser = new XMLParser( is, tags );
		parser.parse();
		
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
		
		List<XMLModel> xmodels = objects.get( SimpleModelContainer.class );
		
		// With no matched item elements, the map has no entry for the class, so models stays empty
		// and the grid shows nothing.
		if( xmodels != null )
			for(XMLModel model: xmodels)
				models.add((SimpleModelContainer)model);
	}
}

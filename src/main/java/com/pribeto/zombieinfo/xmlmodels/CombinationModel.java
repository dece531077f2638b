/*
 * One winning combination of a bandit: getObject parses the node's cell children into an ordered
 * list and its first object child into the prize, leaving prize null when no object child exists.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class CombinationModel implements XMLModel, Serializable {
	
	protected List<CellModel> cells;
	protected ItemModel prize;
	
	@Override
	public Object getObject(Node node) {
		// Reset at the start of each parse so cells from an earlier call are not kept.
		cells = new ArrayList<CellModel>();
		
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("cell", CellModel.class);
		tags.put("object", ItemModel.class);
		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
		List<XMLModel> xcells = objects.get(CellModel.class);
		for (XMLModel xcell: xcells) {
			cells.add((CellModel)xcell);
		}
		prize = objects.containsKey(ItemModel.class) ? (ItemModel)objects.get(ItemModel.class).get(0) : null;
		
		return this;
	}

	public List<CellModel> getCells() {
		return cells;
	}

	public ItemModel getPrize() {
		return prize;
	}
	
}

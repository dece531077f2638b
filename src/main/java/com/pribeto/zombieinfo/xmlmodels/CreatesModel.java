/*
 * Reads a node's count, id, img and name attributes as strings and turns its object children into
 * ItemModel entries through XMLParser. The need, create and reward containers read the same object
 * tag as ImageNameModel, but here each entry also picks up a count.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CreatesModel implements XMLModel, Serializable{

	/**
	 * All four keep the raw attribute text; count is not converted to a number.
	 */
	protected String count, id, img, name;
	protected List<ItemModel> items;

	@Override
	public Object getObject(Node node){
		NamedNodeMap attributes = node.getAttributes();
		count = XMLAtrributeGetter.getAttributeStringValue(attributes, "count");
		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");

		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("object", ItemModel.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();

		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

		// Made before the lookup so that getItems returns an empty list, not null, once getObject
		// has run.
		items = new ArrayList<ItemModel>();
		List<XMLModel> xitems = objects.get(ItemModel.class);

		// Stays empty when the node holds no object element.
		if (xitems != null) {
			for (XMLModel model : xitems) {
				items.add((ItemModel) model);
			}
		}

		return this;
	}

	public String getCount(){
		return count;
	}

	public String getId(){
		return id;
	}

	public String getImg(){
		return img;
	}

	public String getName(){
		return name;
	}

	public List<ItemModel> getItems(){
		return items;
	}
}

/*
 * Turns the object children of a reward node into ImageNameModel entries. getObject registers
 * object with XMLParser, casts each parsed result and stores the list that getItems returns.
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

public class RewardContainer implements XMLModel, Serializable {

	protected List<ImageNameModel> items;

	@Override
	public Object getObject(Node node){
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("object", ImageNameModel.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();

		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
		List<XMLModel> xitems = objects.get(ImageNameModel.class);
		// Rebuilt on each call. When the parser yields no ImageNameModel list, the loop is skipped
		// and items stays empty.
		items = new ArrayList<ImageNameModel>();

		if (xitems != null){
			for (XMLModel model : xitems) {
				items.add((ImageNameModel) model);
			}
		}

		return this;
	}

	public List<ImageNameModel> getItems(){
		return items;
	}
}

/*
 * Reads a roulette node's delayTime attribute and turns its object children into ItemModel prizes
 * through one XMLParser pass. Each prize has its own count, name and img.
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

public class RouletteModel implements XMLModel, Serializable {

	protected String delayTime;
	protected List<ItemModel> prizes;

	@Override
	public Object getObject(Node node){
		// delayTime is read through the DOM attribute map directly, not through the attribute
		// getter the other models use, and it is kept as text.
		delayTime = node.getAttributes().getNamedItem("delayTime").getNodeValue();

		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("object", ItemModel.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();

		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

		prizes = new ArrayList<ItemModel>();
		List<XMLModel> xprizes = objects.get(ItemModel.class);

		for (XMLModel model : xprizes) {
			prizes.add((ItemModel)model);
		}

		return this;
	}

	public String getDelayTime(){
		return delayTime;
	}

	public List<ItemModel> getPrizes(){
		return prizes;
	}
}

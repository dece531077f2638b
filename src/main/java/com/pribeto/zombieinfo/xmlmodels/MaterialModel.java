/*
 * Parses a material node. Six string attributes come straight from the node, and its need, create
 * and reward children go to XMLParser as container models whose item lists become this model's
 * lists. Each container parses its own object children into ImageNameModel entries, so getObject
 * here only picks containers out of the parser's result and never touches single objects. A list
 * falls back to an empty one when its container is missing.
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

public class MaterialModel implements XMLModel, Serializable{

	protected String id, img, name, sellCoins, buyCash, hint;
	protected List<ImageNameModel> need, create, reward;

	@Override
	public Object getObject(Node node){
		NamedNodeMap attributes = node.getAttributes();

		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		sellCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "sellCoins");
		buyCash = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCash");
		hint = XMLAtrributeGetter.getAttributeStringValue(attributes, "hint");

		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("need", NeedContainer.class);
		tags.put("create", CreateContainer.class);
		tags.put("reward", RewardContainer.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

		// These empty defaults mean getNeed, getCreate and getReward do not return null after
		// parsing, even for a node without those children.
		need = new ArrayList<ImageNameModel>();
		create = new ArrayList<ImageNameModel>();
		reward = new ArrayList<ImageNameModel>();

		NeedContainer rnc = null;
		if(objects.containsKey(NeedContainer.class)){
			// Only the first container of a kind is used. If the parser returned two need
			// containers, the items of the second are ignored.
			rnc = (NeedContainer) objects.get(NeedContainer.class).get(0);
		}

		CreateContainer rcc = null;
		if(objects.containsKey(CreateContainer.class)){
			rcc = (CreateContainer) objects.get(CreateContainer.class).get(0);
		}

		RewardContainer rrc = null;
		if(objects.containsKey(RewardContainer.class)){
			rrc = (RewardContainer) objects.get(RewardContainer.class).get(0);
		}

		if (rnc != null) {
			// The field now refers to the container's own list rather than a copy of it.
			need = rnc.getItems();
		}

		if (rcc != null) {
			create = rcc.getItems();
		}

		if (rrc != null) {
			reward = rrc.getItems();
		}

		return this;
	}

	public String getBuyCash(){
		return buyCash;
	}

	public String getHint(){
		return hint;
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

	public String getSellCoins(){
		return sellCoins;
	}

	public List<ImageNameModel> getNeed(){
		return need;
	}

	public List<ImageNameModel> getCreate(){
		return create;
	}

	public List<ImageNameModel> getReward(){
		return reward;
	}
}

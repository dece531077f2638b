/*
 * Parses a seed node into string attributes plus need, create and reward lists. The attributes
 * come first, including a harvest time that may be stored under either of two names. Then one
 * XMLParser pass turns the three section tags into containers, and the first container of each
 * kind supplies its item list. Any list not supplied by a container stays as the empty default set
 * before the lookup.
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

public class SeedModel implements XMLModel, Serializable {

	/**
	 * harvestTime is filled from one of two attribute names, so callers see a single value
	 * whichever name the node uses.
	 */
	protected String id, img, name, sellCoins, buyCoins, level, harvestTime, xp;
	protected List<ImageNameModel> need, create, reward;

	@Override
	public Object getObject(Node node){
		NamedNodeMap attributes = node.getAttributes();

		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		sellCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "sellCoins");
		level = XMLAtrributeGetter.getAttributeStringValue(attributes, "level");
		xp = XMLAtrributeGetter.getAttributeStringValue(attributes, "xp");
		buyCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCoins");

		// An empty harvestTime selects fruitingTime instead. A node with harvestTime="" and
		// fruitingTime="30" ends with harvestTime "30", while a non-empty harvestTime is kept as
		// it is.
		if (XMLAtrributeGetter.getAttributeStringValue(attributes, "harvestTime").equals("")){
			harvestTime = XMLAtrributeGetter.getAttributeStringValue(attributes, "fruitingTime");
		} else {
			harvestTime = XMLAtrributeGetter.getAttributeStringValue(attributes, "harvestTime");
		}

		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("need", NeedContainer.class);
		tags.put("create", CreateContainer.class);
		tags.put("reward", RewardContainer.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();

		// The empty lists are set before the containers are checked, so a seed with no section
		// children still returns empty lists.
		need = new ArrayList<ImageNameModel>();
		create = new ArrayList<ImageNameModel>();
		reward = new ArrayList<ImageNameModel>();

		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

		NeedContainer rnc = null;
		if (objects.containsKey(NeedContainer.class)){
			// A second container of the same kind, if the parser returned one, is ignored.
			rnc = (NeedContainer) objects.get(NeedContainer.class).get(0);
		}

		CreateContainer rcc = null;
		if (objects.containsKey(CreateContainer.class)){
			rcc = (CreateContainer) objects.get(CreateContainer.class).get(0);
		}

		RewardContainer rrc = null;
		if (objects.containsKey(RewardContainer.class)){
			rrc = (RewardContainer) objects.get(RewardContainer.class).get(0);
		}

		if(rnc != null){
			need = rnc.getItems();
		}

		if(rcc != null){
			create = rcc.getItems();
		}

		if (rrc != null) {
			reward = rrc.getItems();
		}

		return this;
	}

	public String getBuyCoins(){
		return buyCoins;
	}

	public String getHarvestTime(){
		return harvestTime;
	}

	public String getId(){
		return id;
	}

	public String getImg(){
		return img;
	}

	public String getLevel(){
		return level;
	}

	public String getName(){
		return name;
	}

	public String getSellCoins(){
		return sellCoins;
	}

	public String getXp(){
		return xp;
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

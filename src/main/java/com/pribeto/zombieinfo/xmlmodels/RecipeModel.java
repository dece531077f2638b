/*
 * Parses a recipe node into string attributes, a list of ingredients and need, create and reward
 * lists. One XMLParser pass over the node maps four tags. Ingredient elements become ItemModel
 * entries that are collected directly, while need, create and reward elements become containers
 * whose parsed item lists are taken over. Every list starts empty, so a missing section leaves an
 * empty list rather than null.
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

public class RecipeModel implements XMLModel, Serializable{

	/**
	 * cookingTime and sellCoins keep the raw attribute text.
	 */
	protected String id, img, name, sellCoins, cookingTime;
	protected List<ItemModel> ingredients;
	protected List<ImageNameModel> need, create, reward;

	@Override
	public Object getObject(Node node){
		NamedNodeMap attributes = node.getAttributes();

		cookingTime = XMLAtrributeGetter.getAttributeStringValue(attributes, "cookingTime");
		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		sellCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "sellCoins");

		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("ingredient", ItemModel.class);
		tags.put("need", NeedContainer.class);
		tags.put("create", CreateContainer.class);
		tags.put("reward", RewardContainer.class);

		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();

		need = new ArrayList<ImageNameModel>();
		create = new ArrayList<ImageNameModel>();
		reward = new ArrayList<ImageNameModel>();
		// Set together with the three section lists, so a recipe without ingredient tags still
		// returns an empty list.
		ingredients = new ArrayList<ItemModel>();

		NeedContainer rnc = null;
		if (objects.containsKey(NeedContainer.class)){
			// Only the first container of each kind counts. With two need containers, the objects
			// of the second are dropped.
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

		List<XMLModel> xings = null;
		// Ingredients are handled differently from the three sections: every ItemModel the parser
		// returned is kept, not just the first, and each carries its own count.
		if (objects.containsKey(ItemModel.class)){
			xings = objects.get(ItemModel.class);
		}

		if (xings != null){
			for (XMLModel model : xings) {
				ingredients.add((ItemModel) model);
			}
		}

		if(rnc != null){
			// Assigning the container's list makes need share that list with the container instead
			// of copying it.
			need = rnc.getItems();
		}

		if(rcc != null){
			create = rcc.getItems();
		}

		if(rrc != null){
			reward = rrc.getItems();
		}

		return this;
	}

	public String getCookingTime(){
		return cookingTime;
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

	public List<ItemModel> getIngredients(){
		return ingredients;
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

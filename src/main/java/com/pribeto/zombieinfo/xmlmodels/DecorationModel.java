/*
 * Holds the id, name, xp, img, buyCash and buyCoins attributes of one node as strings. getObject
 * fills them, reads no child elements and returns the same instance.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DecorationModel implements XMLModel, Serializable{

	/**
	 * Every field is null until getObject runs. Afterwards each holds whatever the attribute
	 * getter returned for its name, and numeric values such as xp stay unparsed.
	 */
	protected String id, name, xp, img, buyCash, buyCoins;

	@Override
	public Object getObject(Node node){

		NamedNodeMap attributes = node.getAttributes();

		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		xp = XMLAtrributeGetter.getAttributeStringValue(attributes, "xp");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		buyCash = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCash");
		buyCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCoins");

		return this;
	}

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getXp(){
		return xp;
	}

	public String getImg(){
		return img;
	}

	public String getBuyCoins(){
		return buyCoins;
	}

	public String getBuyCash(){
		return buyCash;
	}
}

/*
 * Stores a count, name and img as strings, either passed to the three-argument constructor or read
 * from a node's attributes by getObject.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ItemModel implements XMLModel, Serializable{

	protected String count, name, img;

	public ItemModel(String count, String name, String img){
		this.count = count;
		this.name = name;
		this.img = img;
	}

	/**
	 * Leaves all fields null until getObject fills them from a node.
	 */
	public ItemModel() { }

	@Override
	public Object getObject(Node node){

		NamedNodeMap attributes = node.getAttributes();
		// Parsing overwrites anything the constructor set.
		count = XMLAtrributeGetter.getAttributeStringValue(attributes, "count");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");

		return this;
	}

	public String getCount(){
		return count;
	}

	public String getName(){
		return name;
	}

	public String getImg(){
		return img;
	}
}

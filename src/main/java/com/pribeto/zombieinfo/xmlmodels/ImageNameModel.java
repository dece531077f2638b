/*
 * Keeps the name and img attributes of one node. The need, create and reward containers register
 * this class for their object tag.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ImageNameModel implements XMLModel, Serializable {

	protected String name, img;

	@Override
	public Object getObject(Node node){

		NamedNodeMap attributes = node.getAttributes();
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");

		return this;
	}

	public String getName(){
		return name;
	}

	public String getImg(){
		return img;
	}
}

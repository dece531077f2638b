/*
 * Reads a node's img and name attributes and keeps the node itself, so its children stay reachable
 * through getNode.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SimpleModelContainer implements XMLModel{

	protected String img, name;
	/**
	 * Unlike the other models, this class is not Serializable, and it holds a live DOM node.
	 */
	protected Node node;

	@Override
	public Object getObject(Node node){
		NamedNodeMap attributes = node.getAttributes();
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		this.node = node;
		return this;
	}

	public String getImg(){
		return img;
	}

	public String getName(){
		return name;
	}

	public Node getNode(){
		return node;
	}
}

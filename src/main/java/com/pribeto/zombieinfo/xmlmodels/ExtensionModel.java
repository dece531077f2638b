/*
 * Copies a node's id, name, img, buyCash, buyCoins and hint attributes into string fields and
 * returns itself. It reads no child elements.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ExtensionModel implements XMLModel, Serializable{

	/**
	 * No getters are declared, so these values can be reached only from this package or from
	 * subclasses.
	 */
	protected String hint, id, name, img, buyCash, buyCoins;

	@Override
	public Object getObject(Node node){

		NamedNodeMap attributes = node.getAttributes();

		id = XMLAtrributeGetter.getAttributeStringValue(attributes, "id");
		name = XMLAtrributeGetter.getAttributeStringValue(attributes, "name");
		img = XMLAtrributeGetter.getAttributeStringValue(attributes, "img");
		buyCash = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCash");
		buyCoins = XMLAtrributeGetter.getAttributeStringValue(attributes, "buyCoins");
		hint = XMLAtrributeGetter.getAttributeStringValue(attributes, "hint");

		return this;
	}
}

/*
 * Reads nine attributes of a DOM element into string fields of this instance, one getter call per
 * field, and returns the same object, so repeated calls overwrite earlier values. No value is
 * parsed or checked here; each field holds exactly what XMLAtrributeGetter returns for its
 * attribute name.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ZombieModel implements XMLModel, Serializable {
	/**
	 * These fields are protected and have no getters here, so only subclasses and classes in this
	 * package can read them.
	 */
	protected String id;
	protected String name;
	protected String xp;
	protected String img;
	protected String buyCash;
	protected String buyCoins;
	protected String hint;
	protected String time;
	protected String needFriends;
	
	@Override
	public Object getObject(Node node) {
		NamedNodeMap attr = node.getAttributes();
		
		this.id = XMLAtrributeGetter.getAttributeStringValue(attr, "id");
		this.name = XMLAtrributeGetter.getAttributeStringValue(attr, "name");
		this.xp = XMLAtrributeGetter.getAttributeStringValue(attr, "xp");
		this.img = XMLAtrributeGetter.getAttributeStringValue(attr, "img");
		this.buyCash = XMLAtrributeGetter.getAttributeStringValue(attr, "buyCash");
		this.buyCoins = XMLAtrributeGetter.getAttributeStringValue(attr, "buyCoins");
		this.hint = XMLAtrributeGetter.getAttributeStringValue(attr, "hint");
		this.time = XMLAtrributeGetter.getAttributeStringValue(attr, "time");
		this.needFriends = XMLAtrributeGetter.getAttributeStringValue(attr, "needFriends");
		
		return this;
	}
}

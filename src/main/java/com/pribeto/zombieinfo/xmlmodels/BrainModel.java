/*
 * Data holder for one brain item read from XML: getObject copies the id, name, time, img and
 * buyCash attributes as raw strings into the fields and returns this, and the getters expose them.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BrainModel implements XMLModel, Serializable {
	
	protected String id;
	protected String name;
	protected String time;
	protected String img;
	protected String buyCash;
	
	@Override
	public Object getObject(Node node) {
		// All values stay strings; no number parsing or range checks happen here.
		NamedNodeMap attrs = node.getAttributes();
		id = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.ID);
		name = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.NAME);
		time = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.TIME);
		img = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IMG);
		buyCash = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.BUY_CASH);
		return this;
	}
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTime() {
		return time;
	}
	public String getImg() {
		return img;
	}
	public String getBuyCash() {
		return buyCash;
	}
	
}

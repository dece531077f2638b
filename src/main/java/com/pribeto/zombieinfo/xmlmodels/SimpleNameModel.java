/*
 * Reads the name attribute of a DOM element into this instance; getObject fills the field in place
 * and returns the same object to the caller.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SimpleNameModel implements XMLModel, Serializable {
	protected String name;
	
	@Override
	public Object getObject(Node node) {
		NamedNodeMap attr = node.getAttributes();
		
		name = XMLAtrributeGetter.getAttributeStringValue(attr, "name");
		
		return this;
	}
}

/*
 * One slot of a bandit combination, holding only the image name from the img attribute; getObject
 * fills it in place and returns this.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.Node;

public class CellModel implements XMLModel, Serializable {
	
	protected String img;
	
	@Override
	public Object getObject(Node node) {
		img = XMLAtrributeGetter.getAttributeStringValue(node.getAttributes(), AttributeNames.IMG);
		return this;
	}

	public String getImg() {
		return img;
	}
	
}

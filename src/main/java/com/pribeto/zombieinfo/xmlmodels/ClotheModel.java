/*
 * Clothing item read from XML: getObject copies the id, name and two image attributes, turns the
 * hat attribute into a boolean, then returns this.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ClotheModel implements XMLModel, Serializable {
	
	protected String id;
	protected String name;
	protected boolean isHat;
	protected String img1;
	protected String img2;
	
	@Override
	public Object getObject(Node node) {
		NamedNodeMap attrs = node.getAttributes();
		id = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.ID);
		name = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.NAME);
		// Only the exact lowercase string "true" sets isHat; "True", "1" or any other text gives
		// false.
		isHat = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IS_HAT).equals("true");
		// img1 and img2 are stored separately; nothing here chooses between them.
		img1 = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IMG1);
		img2 = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IMG2);
		return this;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isHat() {
		return isHat;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}
	
}

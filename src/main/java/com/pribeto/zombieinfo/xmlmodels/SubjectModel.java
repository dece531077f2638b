/*
 * Copies the img and name attributes of a DOM element into this instance as strings, with no
 * conversion.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SubjectModel implements XMLModel, Serializable {
    protected String img;

    protected String name;

    public Object getObject(Node node) {
        NamedNodeMap attr = node.getAttributes();

        this.img = XMLAtrributeGetter.getAttributeStringValue(attr, "img");
        this.name = XMLAtrributeGetter.getAttributeStringValue(attr, "name");

        // Returns this same object, so a second getObject call overwrites the earlier values.
        return this;
    }
}

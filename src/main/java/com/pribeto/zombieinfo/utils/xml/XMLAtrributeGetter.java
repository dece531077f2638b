/*
 * Reads one named attribute from a DOM attribute map, returning an empty string when it is absent.
 */
package com.pribeto.zombieinfo.utils.xml;

import org.w3c.dom.NamedNodeMap;

public class XMLAtrributeGetter {

    public static String getAttributeStringValue(NamedNodeMap attibutes, String name){
        return attibutes.getNamedItem( name ) != null ? attibutes.getNamedItem( name ).getNodeValue() : "";
    }

}

/*
 * Builds a travel entry from a DOM element. Level and location come from its attributes, and the
 * element itself is handed to XMLParser, which is told to map the tag object to ItemModel. The
 * parsed ItemModel instances are then copied into a fresh list, so each getObject call replaces
 * both the attributes and the items on this instance.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLAtrributeGetter;
import com.pribeto.zombieinfo.utils.xml.XMLModel;
import com.pribeto.zombieinfo.utils.xml.XMLParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TravelModel implements XMLModel, Serializable {
    protected String level;

    protected String location;

    protected List<ItemModel> items;

    public String getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public Object getObject(Node node) {
        NamedNodeMap attr = node.getAttributes();

        this.level = XMLAtrributeGetter.getAttributeStringValue(attr,
                "level");
        this.location = XMLAtrributeGetter.getAttributeStringValue(
                attr, "location");

        // The map is built anew on each call and registers a single tag name, and the parser's
        // result is looked up by ItemModel.class below.
        Map<String, Class<? extends XMLModel>> modelsMap = new HashMap<String, Class<? extends XMLModel>>();
        modelsMap.put("object", ItemModel.class);

        XMLParser xmlParser = new XMLParser(node, modelsMap);
        xmlParser.parse();

        Map<Class<? extends XMLModel>, List<XMLModel>> objectsListMap = xmlParser
                .getObjects();

        this.items = new ArrayList<ItemModel>();

        List<XMLModel> xitems = objectsListMap.get(ItemModel.class);
        // When the parser's map has no ItemModel entry, items stays an empty list instead of
        // becoming null.
        if (xitems != null) {
            for (XMLModel item : xitems) {
                this.items.add((ItemModel) item);
            }
        }

        return this;
    }

}

/*
 * Builds an upgrade stage from a DOM element. Level and xp are read as strings from its
 * attributes, and the element itself is passed to XMLParser with the tag object mapped to
 * ItemModel. The parsed entries are cast back to ItemModel and gathered in a new list, which
 * replaces any items from an earlier call.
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

public class UpgradeStageModel implements XMLModel, Serializable {
    protected String level;

    protected String xp;

    /**
     * Null until getObject runs; after that it always holds a list, possibly empty.
     */
    protected List<ItemModel> items;

    public String getLevel() {
        return level;
    }

    public String getXp() {
        return xp;
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public Object getObject(Node node) {
        NamedNodeMap attr = node.getAttributes();

        this.level = XMLAtrributeGetter.getAttributeStringValue(attr,
                "level");
        this.xp = XMLAtrributeGetter.getAttributeStringValue(attr, "xp");

        Map<String, Class<? extends XMLModel>> modelsMap = new HashMap<String, Class<? extends XMLModel>>();
        modelsMap.put("object", ItemModel.class);

        XMLParser xmlParser = new XMLParser(node, modelsMap);
        xmlParser.parse();

        Map<Class<? extends XMLModel>, List<XMLModel>> objectsListMap = xmlParser
                .getObjects();

        this.items = new ArrayList<ItemModel>();

        // A missing ItemModel entry leaves the new list empty, so getItems returns an empty list
        // rather than null once getObject has run.
        List<XMLModel> xitems = objectsListMap.get(ItemModel.class);
        if (xitems != null) {
            for (XMLModel item : xitems) {
                this.items.add((ItemModel) item);
            }
        }

        return this;
    }

}

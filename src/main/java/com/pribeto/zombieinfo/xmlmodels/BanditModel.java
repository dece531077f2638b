/*
 * Builds a bandit entry from its XML node: it reads the delay time attribute, then runs XMLParser
 * over the node's children with only the "combination" tag mapped, and casts every parsed object
 * into the combinations list. getObject fills this instance and returns it, so the getters are
 * meaningful only after it has run.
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

import org.w3c.dom.Node;

public class BanditModel implements XMLModel, Serializable {
	
	protected List<CombinationModel> combinations;
	protected String delayTime;
	
	@Override
	public Object getObject(Node node) {
		delayTime = XMLAtrributeGetter.getAttributeStringValue(node.getAttributes(), AttributeNames.DELAY_TIME);
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("combination", CombinationModel.class);
		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> model = parser.getObjects();
		
		// A new list on each call, so parsing again replaces earlier combinations instead of
		// appending to them.
		combinations = new ArrayList<CombinationModel>();
		List<XMLModel> xcombinations = model.get(CombinationModel.class);
		for (XMLModel comb: xcombinations) {
			combinations.add((CombinationModel)comb);
		}
		return this;
	}

	public String getDelayTime() {
		return delayTime;
	}

	public List<CombinationModel> getCombinations() {
		return combinations;
	}
	
}

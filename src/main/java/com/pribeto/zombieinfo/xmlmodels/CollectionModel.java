/*
 * Builds a collection entry from an XML node: id, name and img come from attributes, and XMLParser
 * then maps subject, reward and look children to their model classes. Subjects become a list that
 * is empty rather than null when none exist, while reward and look keep only the first occurrence
 * or null. getObject fills this instance and returns it.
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

public class CollectionModel implements XMLModel, Serializable {
	
	protected String id;
	protected String name;
	protected String img;
	
	protected List<SubjectModel> subjects;
	protected RewardModel reward;
	protected LookModel look;
	
	@Override
	public Object getObject(Node node) {
		NamedNodeMap attrs = node.getAttributes();
		id = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.ID);
		name = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.NAME);
		img = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IMG);
		
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("subject", SubjectModel.class);
		tags.put("reward", RewardModel.class);
		tags.put("look", LookModel.class);
		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
		
		// Created before the lookup so getSubjects never returns null once getObject has run.
		subjects = new ArrayList<SubjectModel>();
		List<XMLModel> xsubjects = objects.get(SubjectModel.class);
		if (xsubjects != null) {
			for (XMLModel xsubj: xsubjects) {
				subjects.add((SubjectModel)xsubj);
			}
		}
		// Callers must null-check getReward and getLook, since a collection with no reward or look
		// child leaves them null.
		reward = objects.containsKey(RewardModel.class) ? (RewardModel)objects.get(RewardModel.class).get(0) : null;
		look = objects.containsKey(LookModel.class) ? (LookModel)objects.get(LookModel.class).get(0) : null;
		
		return this;
	}
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public List<SubjectModel> getSubjects() {
		return subjects;
	}
	public RewardModel getReward() {
		return reward;
	}
	public LookModel getLook() {
		return look;
	}
	
}

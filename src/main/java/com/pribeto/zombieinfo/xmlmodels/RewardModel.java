/*
 * Pairs the XMLModel and Serializable contracts with a list of ItemModel entries.
 */
package com.pribeto.zombieinfo.xmlmodels;

import com.pribeto.zombieinfo.utils.xml.XMLModel;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Node;

public class RewardModel implements XMLModel, Serializable {

	protected List<ItemModel> items;

	@Override
	public Object getObject(Node node){
		return null;
	}
}

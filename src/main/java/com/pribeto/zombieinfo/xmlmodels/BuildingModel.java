/*
 * Builds a building entry from one XML node. getObject first copies the plain attributes, then
 * runs XMLParser over the child tags with five tag-to-class mappings and sorts the results:
 * upgrade and create children become lists, while bandit, roulette and travel each keep only their
 * first occurrence or stay null when absent. The instance is filled in place and returned, and
 * xtractItemModel reduces it to an ItemModel with only name and image.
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

public class BuildingModel implements XMLModel, Serializable {
	
	protected String buyCash;
	protected String buyCoins;
	protected String id;
	protected String img;
	protected String levelUser;
	protected String name;
	protected String xp;
	protected String hint;
	public String getHint(){
		return hint;
	}
	
	protected List<UpgradeStageModel> upgrades;
	protected BanditModel bandit;
	protected RouletteModel roulette;
	protected TravelModel travel;
	protected List<CreatesModel> creates;
	
	@Override
	public Object getObject(Node node) {
		NamedNodeMap attrs = node.getAttributes();
		buyCash = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.BUY_CASH);
		buyCoins = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.BUY_COINS);
		id = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.ID);
		img = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.IMG);
		levelUser = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.USER_LEVEL);
		name = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.NAME);
		xp = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.XP);
		hint = XMLAtrributeGetter.getAttributeStringValue(attrs, AttributeNames.HINT);
		
		
		// Keys are child tag names; XMLParser groups its results by the mapped class, which is how
		// the lookups below find them.
		Map<String, Class<? extends XMLModel>> tags = new HashMap<String, Class<? extends XMLModel>>();
		tags.put("upgrade", UpgradeStageModel.class);
		tags.put("bandit", BanditModel.class);
		tags.put("roulette", RouletteModel.class);
		tags.put("travel", TravelModel.class);
		tags.put("create", CreatesModel.class);
		XMLParser parser = new XMLParser(node, tags);
		parser.parse();
		Map<Class<? extends XMLModel>, List<XMLModel>> objects = parser.getObjects();
		List<XMLModel> xupgrades = objects.get(UpgradeStageModel.class);
		upgrades = new ArrayList<UpgradeStageModel>();
		// A building without upgrade children gets an empty list rather than null, so callers can
		// iterate without a check.
		if (xupgrades != null) {
			for (XMLModel xupg: xupgrades) {
				upgrades.add((UpgradeStageModel)xupg);
			}
		}
		// Only index 0 is kept: if a node had two bandit children, the second would be ignored;
		// the same holds for roulette and travel.
		bandit = objects.containsKey(BanditModel.class) ? (BanditModel)objects.get(BanditModel.class).get(0) : null;
		roulette = objects.containsKey(RouletteModel.class) ? (RouletteModel)objects.get(RouletteModel.class).get(0) : null;
		travel = objects.containsKey(TravelModel.class) ? (TravelModel)objects.get(TravelModel.class).get(0) : null;
		
		List<XMLModel> xcreates = objects.get(CreatesModel.class);
		// Like upgrades, creates is an empty list rather than null when no create child exists.
		creates = new ArrayList<CreatesModel>();
		if (xcreates != null) {
			for (XMLModel creat: xcreates) {
				creates.add((CreatesModel)creat);
			}
		}
		return this;
	}
	
	public String getBuyCash() {
		return buyCash;
	}
	public String getBuyCoins() {
		return buyCoins;
	}
	public String getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public String getLevelUser() {
		return levelUser;
	}
	public String getName() {
		return name;
	}
	public String getXp() {
		return xp;
	}
	public List<UpgradeStageModel> getUpgrades() {
		return upgrades;
	}
	public BanditModel getBandit() {
		return bandit;
	}
	public RouletteModel getRoulette() {
		return roulette;
	}
	public TravelModel getTravel() {
		return travel;
	}
	public List<CreatesModel> getCreates() {
		return creates;
	}
	
	public ItemModel xtractItemModel() {
		// The first argument is passed as null, so the resulting ItemModel carries only the name
		// and image.
		return new ItemModel(null, name, img);
	}
	
}

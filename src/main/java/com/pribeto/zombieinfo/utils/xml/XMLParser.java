/*
 * Builds model objects from a DOM tree, grouped by model class. A tag map links element names to
 * XMLModel classes; parse scans the root's element children, and parseNode either turns a matching
 * element into an object through a new instance's getObject, without looking inside it, or
 * recurses into an unmatched element's children. getObjects returns null until parse has run.
 */
package com.pribeto.zombieinfo.utils.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLParser {

	protected Node node;
	protected Map<String, Class<? extends XMLModel>> tags;
	/**
	 * Filled by parse; a class whose tag never matched has no key, so get returns null rather than
	 * an empty list.
	 */
	protected Map<Class<? extends XMLModel>, List<XMLModel>> objects;
	
	public XMLParser(InputStream is,  Map<String, Class<? extends XMLModel>> tags ) { 
		this.tags = tags;
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keep external entities out of the parsed document where the parser allows it
		factory.setExpandEntityReferences(false);
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch( Exception e ) {
			e.printStackTrace();
		}
		DocumentBuilder builder;
		Document doc;
		// Any parse failure is thrown on, with its cause, as IllegalArgumentException.
		try {
			builder = factory.newDocumentBuilder();
			doc = builder.parse(is);
			node = doc.getDocumentElement();
		} catch( Exception e ) {
			throw new IllegalArgumentException("XML that does not parse", e);
		}
	}
	
	public XMLParser( Node node, Map<String, Class<? extends XMLModel>> tags ) {
		this.node = node;
		this.tags = tags;
	}
	
	
	public void parse(){
		// Each parse starts a new map, dropping objects from any earlier call.
		objects = new HashMap<Class<? extends XMLModel>, List<XMLModel>>();
		NodeList nodes = node.getChildNodes();
		int nodesCount = nodes.getLength(); 
		for(int i = 0; i < nodesCount; i++){	
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				parseNode(nodes.item(i));
		}
	}
	
	public void parseNode(Node node){		
		if( node.getNodeType() == Node.ELEMENT_NODE ) { 
			if( tags.containsKey( node.getNodeName() ) ) {				
				try {
					String nodeName = node.getNodeName();
					Class<? extends XMLModel> cls = tags.get( nodeName );
					// The list is made before instantiation, so a failed instance still leaves an
					// empty list for its class.
					if( objects.get( cls ) == null ) {						
						objects.put(cls, new ArrayList<XMLModel>());		
					}				
					// Needs an accessible no-argument constructor; instantiation failures are only
					// logged and the element is skipped, while cast throws ClassCastException if
					// getObject returns a non-null object of another class.
					XMLModel obj = cls.cast( cls.newInstance().getObject( node ) ); 
					objects.get(cls).add(obj);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} else {
				NodeList nodes = node.getChildNodes();
				int nodesCount = nodes.getLength();		
				for(int i = 0; i<nodesCount; i++){		
					if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
						parseNode(nodes.item(i));
				}
			}
		}		
	}
	
	public Map<Class<? extends XMLModel>, List<XMLModel>> getObjects(){
		return objects;
	}
	
}

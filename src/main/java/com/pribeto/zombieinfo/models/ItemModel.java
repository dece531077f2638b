/*
 * Holds an item's name and image path; the constructor leaves id null.
 */
package com.pribeto.zombieinfo.models;

public class ItemModel {
	public String id;
	public String name;
	public String imageUrl;
	
	public ItemModel(String name, String imageUrl) {
		this.name = name;
		this.imageUrl = imageUrl;
	}
}

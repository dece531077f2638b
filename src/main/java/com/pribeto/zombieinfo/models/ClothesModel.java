/*
 * Holds a clothing entry's name and two image paths, imageUrl and imageUrlUp, all set through the
 * constructor.
 */
package com.pribeto.zombieinfo.models;

public class ClothesModel {
	public String name;
	public String imageUrl;
	public String imageUrlUp;
	
	public ClothesModel(String name, String imageUrl, String imageUrlUp) {
		this.name = name;
		this.imageUrl = imageUrl;
		this.imageUrlUp = imageUrlUp;
	}
}

/*
 * Plain holder for a recipe with two ingredients, each having a name, count and image path, all
 * kept as strings.
 */
package com.pribeto.zombieinfo.models;

public class RecipeModel {
	public String name;
	public String nameIngr1;
	public String nameIngr2;
	public String countIngr1;
	public String countIngr2;
	public String defImageUrl;
	public String cookingTime;
	public String sellValue;
	public String urlIngr1;
	public String urlIngr2;
}

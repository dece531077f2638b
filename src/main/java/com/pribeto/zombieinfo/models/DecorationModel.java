/*
 * Plain holder for a decoration entry, with every value kept as a string.
 */
package com.pribeto.zombieinfo.models;

public class DecorationModel {
	public String name;
	public String experience;
	public String buyCoins;
	public String buyCash;
	public String defImageUrl;
}

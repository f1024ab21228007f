/*
 * Plain data holder with public icon and minExp strings and an accessor-wrapped levelId.
 */
package com.obretor.utils;

public class SimpleLevelModel {
	public String icon;
	private int levelId;
	public String minExp;

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

}

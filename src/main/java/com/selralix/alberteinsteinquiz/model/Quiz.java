/*
 * Holds one quiz as built in the constructor, and nothing in this class changes it afterwards.
 */
package com.selralix.alberteinsteinquiz.model;

import java.util.List;

/**
 * One quiz of data.json: its title, description and list icon, its screens in order and its
 * result bands.
 */
public class Quiz {

	private String title;
	private String description;
	private String icon;
	private List<Screen> screenList;
	private List<Result> resultList;

	public Quiz(String title, String description, String icon, List<Screen> screenList, List<Result> resultList) {
		this.title = title;
		this.description = description;
		this.icon = icon;
		// Both lists are kept as passed, not copied, so changes the caller makes to them show
		// through the getters.
		this.screenList = screenList;
		this.resultList = resultList;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Asset path of the icon shown in the quiz list.
	 */
	public String getIcon() {
		return this.icon;
	}

	public List<Screen> getScreenList() {
		return this.screenList;
	}

	public List<Result> getResultList() {
		return this.resultList;
	}

}

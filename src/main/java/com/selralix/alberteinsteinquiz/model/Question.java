/*
 * Holds the question fields set in the constructor. With no setters, a Question keeps them for its
 * whole life, and each getter returns the stored reference.
 */
package com.selralix.alberteinsteinquiz.model;

/**
 * One screen's question: type "text" holds the text as value, type "image" an asset path with a
 * description.
 */
public class Question {

	private String type;
	private String description;
	private String value;

	public Question(String type, String description, String value) {
		this.type = type;
		this.description = description;
		this.value = value;
	}

	public String getType() {
		return this.type;
	}

	public String getDescription() {
		return this.description;
	}

	public String getValue() {
		return this.value;
	}

}

/*
 * Holds one screen's answer type and its scored options. The no-argument constructor starts with
 * an empty list, while the two-argument one keeps the list it is given.
 */
package com.selralix.alberteinsteinquiz.model;

import java.util.ArrayList;
import java.util.List;

public class Answer {
	
	private String type;
	private List<AnswerWrapper> values;
	
	public Answer() {
		this.values = new ArrayList<AnswerWrapper>();
	}
	
	public Answer(String type, List<AnswerWrapper> values) {
		this.type = type;
	    this.values = values;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setValues(List<AnswerWrapper> values) {
		this.values = values;
	}
	
	public List<AnswerWrapper> getValues() {
		return this.values;
	}
	
}

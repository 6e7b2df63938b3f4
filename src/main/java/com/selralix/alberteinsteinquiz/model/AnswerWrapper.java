/*
 * One answer option: its text and the points it adds to the score. Points stay 0 after the
 * no-argument constructor.
 */
package com.selralix.alberteinsteinquiz.model;

public class AnswerWrapper {
	private String value;
	private int points;
	
	public AnswerWrapper() {
	}

	public AnswerWrapper(String value, int points){
	    this.value = value;
	    this.points = points;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public int getPoints() {
		return this.points;
	}
	
}

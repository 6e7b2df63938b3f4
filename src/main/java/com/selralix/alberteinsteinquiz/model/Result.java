/*
 * Describes one quiz outcome: a label, an image, a score range from min to max, a title and
 * description, and an optional default title and description. JsonParser builds it from one entry
 * of a quiz's result array. The six-argument constructor sets both default fields to the empty
 * string, while the no-argument constructor leaves all String fields null and both ints at 0.
 */
package com.selralix.alberteinsteinquiz.model;

public class Result {
	
	private String resultLabel;
	private String resultImage;
	/**
	 * Lower and upper bounds of the score range; JsonParser stores 0 for either one when it is
	 * missing from the JSON.
	 */
	private int min;
	private int max;
	private String title;
	private String description;
	private String defaultTitle;
	private String defaultDescription;
	
	public Result() {
	}

	public Result(String resultLabel, String resultImage, int min, int max, String title, String description){
	    this.resultLabel = resultLabel;
	    this.resultImage = resultImage;
	    this.min = min;
	    this.max = max;
	    this.title = title;
	    this.description = description;
	    // Empty strings rather than null, so readers of the default fields never receive null from
	    // this constructor.
	    this.defaultTitle = "";
	    this.defaultDescription = "";
	}
	
	public Result(String resultLabel, String resultImage, int min, int max, String title, String description, String defaultTitle, String defaultDescription){
	    this.resultLabel = resultLabel;
	    this.resultImage = resultImage;
	    this.min = min;
	    this.max = max;
	    this.title = title;
	    this.description = description;
	    // Both defaults are stored as given, so a JSON entry with defaultTitle but no
	    // defaultDescription arrives here with an empty description.
	    this.defaultTitle = defaultTitle;
	    this.defaultDescription = defaultDescription;
	}

	public void setResultLabel(String resultLabel) {
		this.resultLabel = resultLabel;
	}
	
	public String getResultLabel() {
		return this.resultLabel;
	}
	
	public void setResultImage(String resultImage) {
		this.resultImage = resultImage;
	}
	
	public String getResultImage() {
		return this.resultImage;
	}
	
	public void setMin(int min) {
		this.min = min;
	}
	
	public int getMin() {
		return this.min;
	}
	
	public void setMax(int max) {
		this.max = max;
	}
	
	public int getMax() {
		return this.max;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * The parameter is named title but sets defaultTitle, not the title field.
	 */
	public void setDefaultTitle(String title) {
		this.defaultTitle = title;
	}
	
	public String getDefaultTitle() {
		return this.defaultTitle;
	}
	
	public void setDefaultDescription(String description) {
		this.defaultDescription = description;
	}
	
	public String getDefaultDescription() {
		return this.defaultDescription;
	}
	
	@Override
	public String toString() {
		return "!!!!!!!!!!!!!!!!        " + defaultTitle + "    " + defaultTitle;
	}
}

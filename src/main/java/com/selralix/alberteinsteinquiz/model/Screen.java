/*
 * Pairs one Question with its Answer; both are set once in the constructor, and no setter replaces
 * them.
 */
package com.selralix.alberteinsteinquiz.model;

/**
 * One step of a quiz: a question and the answer that scores it.
 */
public class Screen {

	private Question question;
	private Answer answer;

	public Screen(Question question, Answer answer) {
		this.question = question;
		this.answer = answer;
	}

	public Question getQuestion() {
		return this.question;
	}

	public Answer getAnswer() {
		return this.answer;
	}

}

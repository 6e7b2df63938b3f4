/*
 * Turns a bundled JSON asset into Quiz objects. It reads the whole asset into one string, then
 * builds each quiz's screens (a question plus scored answer options) and its results. Missing
 * string fields become "" and missing integers become 0 through the two helpers, while a missing
 * object or array throws JSONException. Backslashes are stripped from the quiz icon, question
 * values, answer values and result images.
 */
package com.selralix.alberteinsteinquiz.utils;

import android.content.Context;

import com.selralix.alberteinsteinquiz.model.Answer;
import com.selralix.alberteinsteinquiz.model.AnswerWrapper;
import com.selralix.alberteinsteinquiz.model.Question;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.model.Result;
import com.selralix.alberteinsteinquiz.model.Screen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Reads a quiz asset whose root object holds a "quiz" array and builds each quiz with its
     * screens and results. A missing array or malformed JSON throws JSONException, and a missing
     * or unreadable asset throws IOException.
     */
    public static List<Quiz> parseJSON(Context appContext, String nameJsonFile) throws IOException, JSONException {
		List<Quiz> quizList = new ArrayList<Quiz>();
		
		InputStream is = null;
		try {
			is = appContext.getAssets().open(nameJsonFile);
			// The buffer is sized by available() and filled by one read call, so the asset is
			// taken as exactly that many bytes.
			int size = is.available();

		    byte[] buffer = new byte[size];

		    is.read(buffer);

		    is.close();

		   // Decoded with the platform default charset, which is UTF-8 on Android.
		   String bufferString = new String(buffer);
		    
		    //JSON PART
		    JSONObject jsonObject = new JSONObject(bufferString);
		    JSONArray quizArray = jsonObject.getJSONArray("quiz");
		    
		    //PASS THROUGH THE QUIZZES and BUILD QUIZ ARRAY
		    for (int i=0; i < quizArray.length(); i++){
		    	List<Screen> screens = new ArrayList<Screen>();
		    	List<Result> results = new ArrayList<Result>();
		    	JSONObject quizObject = quizArray.getJSONObject(i);
		    	
		    	String titleQuiz = getElementStringJson(quizObject, "titleQuiz");
		    	String descriptionQuiz = getElementStringJson(quizObject, "descriptionQuiz");
		    	String iconQuiz = getElementStringJson(quizObject, "iconQuiz");
		    	// Removes every backslash, so a value read as images\/cat.png becomes
		    	// images/cat.png.
		    	if (iconQuiz.contains("\\")) {
		    		iconQuiz = iconQuiz.replaceAll("\\\\", "");
		    	}
		    	JSONArray screenArray = quizObject.getJSONArray("screens");
		    	
		    	//PASS THROUGH THE SCREENS and BUILD INSTANCE OF Screen (Question, Answer)
		    	for (int j=0; j < screenArray.length(); j++) {
		    		JSONObject screenJSONObject = screenArray.getJSONObject(j);
			    	
			    	JSONObject questionJSONObject = screenJSONObject.getJSONObject("question");
			    	String typeQuestion = getElementStringJson(questionJSONObject, "type");
			    	// Type "text" reads the "text" key; any other type, including a missing one
			    	// (""), reads "imagePath".
			    	String valueQuestion = getElementStringJson(questionJSONObject, typeQuestion.equals("text") ? "text" : "imagePath");
			    	String imageDescription = "";
			    	// Only image questions carry a description; all others keep "".
			    	if (typeQuestion.equals("image")) {
			    		imageDescription = getElementStringJson(questionJSONObject, "imageDescription");
			    	}
			    	if (valueQuestion.contains("\\")) {
			    		valueQuestion = valueQuestion.replaceAll("\\\\", "");
			    	}
			    	Question question = new Question(typeQuestion, imageDescription, valueQuestion);
			    	
			    	JSONObject answerJSONObject = screenJSONObject.getJSONObject("answer");
			    	String typeAnswer = getElementStringJson(answerJSONObject, "type");
			    	JSONArray answers = answerJSONObject.getJSONArray("answers");
			    	List<AnswerWrapper> answerWrappers = new ArrayList<AnswerWrapper>();
			    	
			    	//PASS THROUGH THE ANSWERS and BUILD INSTANCES OF AnswerWrapper
			    	for (int k=0; k < answers.length(); k++) {
			    		JSONObject answerValueJSONObject = answers.getJSONObject(k);

			    		String valueAnswer = getElementStringJson(answerValueJSONObject, "value");
			    		if (valueAnswer.contains("\\")) {
				    		valueAnswer = valueAnswer.replaceAll("\\\\", "");
				    	}
			    		int pointAnswer;
			    		// A missing points field gives 0. A present value goes through
			    		// Integer.parseInt, so "3" gives 3, while a non-numeric value throws
			    		// NumberFormatException, which this method does not catch.
			    		if (getElementStringJson(answerValueJSONObject, "points").equals("")) {
			    			pointAnswer = 0;
			    		} else {
			    			pointAnswer = Integer.parseInt(answerValueJSONObject.getString("points"));
			    		}
			    		answerWrappers.add(new AnswerWrapper(valueAnswer, pointAnswer));
			    	}

			    	Answer answer = new Answer(typeAnswer, answerWrappers);

				    screens.add(new Screen(question, answer));
		    	}
		    	
		    	//PASS THROUGH THE RESULT BUILD ARRAY OF Result
		    	JSONArray resultArray = quizObject.getJSONArray("result");
		    	// Declared outside the loop, so a result without resultImage takes the image of
		    	// the previous result; results before the first one that has an image get "".
		    	String resultImage = "";
		    	for (int m=0; m < resultArray.length(); m++) {
		    		
		    		JSONObject resultObject = resultArray.getJSONObject(m);
		    		String resultLabel = getElementStringJson(resultObject, "resultLabel");
		    		if (resultObject.has("resultImage")) {
		    			resultImage = getElementStringJson(resultObject, "resultImage").replaceAll("\\\\", "");
		    		}
		    		// A missing or non-integer min or max becomes 0, so {"max":5} gives a range
		    		// from 0 to 5.
		    		int minCountPoints = getElementIntegerJson(resultObject, "min");
		    		int maxCountPoints = getElementIntegerJson(resultObject, "max");
		    		String title = getElementStringJson(resultObject, "title");
		    		String description = getElementStringJson(resultObject, "description");
		    		// The presence of defaultTitle picks the eight-argument constructor; a missing
		    		// defaultDescription then arrives as "".
		    		if (resultObject.has("defaultTitle")) {
		    			String defaultTitle = getElementStringJson(resultObject, "defaultTitle");
		    			String defaultDescription = getElementStringJson(resultObject, "defaultDescription");
		    			results.add(new Result(resultLabel, resultImage, minCountPoints, maxCountPoints, title, description, defaultTitle, defaultDescription));
		    		} else {
		    			results.add(new Result(resultLabel, resultImage, minCountPoints, maxCountPoints, title, description));
		    		}
		    	}

			    quizList.add(new Quiz(titleQuiz, descriptionQuiz, iconQuiz, screens, results));
		    }
			    
		} catch (IOException e) {
			// A missing or unreadable asset reaches the caller as IOException.
			throw e;
		} finally {
			// Closes the stream when an exception is thrown before the explicit close above.
			if (is != null) {
				is.close();
			}
		}
		return quizList;
	}
	
	/**
	 * Returns "" only when the tag is absent; Android's getString turns other values into text, so
	 * a number 5 comes back as "5".
	 */
	private static String getElementStringJson(JSONObject jsonObject, String tag) {
    	String result = "";
    	try {
    		result = jsonObject.getString(tag);
    	} catch (JSONException e) {
    		//tag not found
    	}
    	return result;
    }
    
    /**
     * Returns 0 when the tag is absent or cannot be read as an int; Android's getInt also accepts
     * numeric strings, so "7" gives 7 and "abc" gives 0.
     */
    private static int getElementIntegerJson(JSONObject jsonObject, String tag) {
    	int result = 0;
    	try {
    		result = jsonObject.getInt(tag);
    	} catch (JSONException e) {
    		//tag not found
    	}
    	return result;
    }


}

/*
 * Wraps one private preferences file, named after this class's simple name, that holds quiz
 * progress and UI flags shared by the activities. Points and the question index are stored per
 * quiz under keys suffixed with the quiz index, e.g. "saved_point_2" and "QUESTION_NUMBER_2",
 * while the current quiz index, the activity count and the flags use single keys. Every setter
 * commits synchronously, so a value written by one activity is seen by an instance created right
 * after. Missing keys read as 0 or false, except the analytics count, which defaults to 1.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesFile {

    /**
     * The file name is "SharedPreferencesFile"; renaming the class would point at a new, empty
     * file.
     */
    private static final String APP_SHARED_PREFS = SharedPreferencesFile.class.getSimpleName();

    private static final String COUNT_ACTIVITY = "COUNT_ACTIVITY";

    private static final String QUIZ_NUMBER = "QUIZ_NUMBER";

    private static final String QUESTION_NUMBER = "QUESTION_NUMBER";

    private static final String SHOW_BUTTON_VISIBLE = "SHOW_BUTTON_VISIBLE";

    private static final String BUTTON_CONTINUE_VISIBLE = "BUTTON_CONTINUE_VISIBLE";

    private static final String ANALITICS_COUNT = "ANALITICS_COUNT";

    SharedPreferences sPref;

    final String SAVED_POINT = "saved_point";

    /**
     * Each instance opens the same named file, so all instances read and write the same data.
     */
    public SharedPreferencesFile(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * point is the new total, not an increment; number is the next question index for that quiz.
     */
    void save(int point, int number, int numberQuiz) {
        SharedPreferences.Editor ed = sPref.edit();

        ed.putInt(SAVED_POINT + "_" + numberQuiz, point);
        ed.putInt(QUESTION_NUMBER + "_" + numberQuiz, number);
        ed.commit();
    }

    void saveNumberQuiz(int number) {
        SharedPreferences.Editor ed = sPref.edit();

        ed.putInt(QUIZ_NUMBER, number);
        ed.commit();
    }

    /**
     * 0 for a quiz never played.
     */
    int load_point(int numberQuiz) {
        return sPref.getInt(SAVED_POINT + "_" + numberQuiz, 0);
    }

    int load_number_quiz() {
        return sPref.getInt(QUIZ_NUMBER, 0);
    }

    /**
     * 0 when nothing is stored, so a new quiz starts at its first screen.
     */
    int load_number(int numberQuiz) {
        return sPref.getInt(QUESTION_NUMBER + "_" + numberQuiz, 0);
    }

    public void setCountActivity(int countActivity) {
        SharedPreferences.Editor edit = sPref.edit();
        edit.putInt(COUNT_ACTIVITY, countActivity);
        edit.commit();
    }

    public int getCountActivity() {
        return sPref.getInt(COUNT_ACTIVITY, 0);
    }

    public void setShowButtonVisible(boolean isShowButtonVisible){
        SharedPreferences.Editor edit = sPref.edit();
        edit.putBoolean(SHOW_BUTTON_VISIBLE, isShowButtonVisible);
        edit.commit();
    }

    public boolean getShowButtonVisible(){
        return sPref.getBoolean(SHOW_BUTTON_VISIBLE, false);
    }

    public void setButtonContinueVisible(boolean isButtonContinueVisible){
        SharedPreferences.Editor edit = sPref.edit();
        edit.putBoolean(BUTTON_CONTINUE_VISIBLE, isButtonContinueVisible);
        edit.commit();
    }

    public boolean getButtonContinueVisible(){
        return sPref.getBoolean(BUTTON_CONTINUE_VISIBLE, false);
    }

    public void setAnaliticsCount(int analiticsCount){
        SharedPreferences.Editor edit = sPref.edit();
        edit.putInt(ANALITICS_COUNT, analiticsCount);
        edit.commit();
    }

    public int getAnaliticsCount(){
        // Unlike the other counters, this one defaults to 1.
        return sPref.getInt(ANALITICS_COUNT, 1);
    }
}

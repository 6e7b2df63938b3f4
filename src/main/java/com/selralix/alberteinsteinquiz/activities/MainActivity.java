/*
 * Start screen showing the title and description of the quiz whose index is stored in preferences,
 * with buttons to start over, continue or view results. Begin resets the saved progress before
 * opening QuestionActivity; Continue opens it as is. Each time the screen becomes visible, the
 * Continue and Show result buttons are shown or hidden according to flags read from preferences.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selralix.alberteinsteinquiz.QuizApplication;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.model.Quiz;

public class MainActivity extends BaseActivity {
    private String COUNT_START = "countStart";
    private SharedPreferencesFile sharedPreferencesFile;
    private SharedPreferences sPref;
    private Button buttonBegin, buttonContinue, buttonShowResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Goes through BaseActivity's override, which adds the background and ad drawer.
        setContentView(R.layout.main);

        // Runs after setContentView so the banner1 view already exists.
        initBanner(MainActivity.this);
        sharedPreferencesFile = new SharedPreferencesFile(getApplicationContext());
        QuizApplication quizApplication = ((QuizApplication)MainActivity.this.getApplication());
        // The stored quiz number is used as a list index, so it must lie within the quiz list's
        // range.
        Quiz quiz = quizApplication.getQuizList().get(sharedPreferencesFile.load_number_quiz());
        TextView titleQuiz = (TextView) findViewById(R.id.titleQuiz);
        titleQuiz.setText(quiz.getTitle());
        TextView descriptionQuiz = (TextView) findViewById(R.id.descriptionQuiz);
        descriptionQuiz.setText(quiz.getDescription());


        buttonBegin = (Button) findViewById(R.id.begin);
        buttonBegin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Stores zero for the first two values and keeps the current quiz number, so the
                // questions start over for the same quiz.
                sharedPreferencesFile.save(0, 0, sharedPreferencesFile.load_number_quiz());


                Intent i = new Intent(MainActivity.this, QuestionActivity.class);
                startActivity(i);
            }
        });

        buttonContinue = (Button) findViewById(R.id.button_continue);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike Begin, nothing is reset, so the question screen picks up the saved
                // progress.
                Intent i = new Intent(MainActivity.this, QuestionActivity.class);
                startActivity(i);
            }
        });

        buttonShowResult =  (Button) findViewById(R.id.button_show_result);
        buttonShowResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, ResultActivity.class);
                startActivity(i);
            }
        });


    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, so flags changed by other screens take effect; the
        // buttons exist because onCreate always runs first.
        buttonShowResult.setVisibility(sharedPreferencesFile.getShowButtonVisible()?Button.VISIBLE:Button.GONE);
        buttonContinue.setVisibility(sharedPreferencesFile.getButtonContinueVisible()?Button.VISIBLE:Button.GONE);
        super.onStart();
    }
}

/*
 * Shows the final score of the current quiz and the matching result text. It reads the quiz index
 * and that quiz's stored point total from SharedPreferencesFile, then scans the quiz's result list
 * for a range holding the score and fills the label, title, description and optional image from
 * it. It also stores button flags that are the reverse of what QuestionActivity stores. One button
 * closes this screen and the other opens ListQuizActivity.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralix.alberteinsteinquiz.QuizApplication;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.model.Result;
import com.selralix.alberteinsteinquiz.utils.ImageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ResultActivity extends BaseActivity {

    private int numberQuiz;
    private double point;

    private SharedPreferencesFile sharedPreferencesFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_end);

        sharedPreferencesFile = new SharedPreferencesFile(getApplicationContext());
        sharedPreferencesFile.setShowButtonVisible(true);
        sharedPreferencesFile.setButtonContinueVisible(false);

        numberQuiz = sharedPreferencesFile.load_number_quiz();
        // The stored total is only read here, so reopening the result shows the same score.
        point = sharedPreferencesFile.load_point(numberQuiz);

        initViews();

        initBanner(this);

    }

    private void initViews () {
        TextView resultLabel = (TextView) findViewById(R.id.resultLabel);
        TextView scorePointsText = (TextView) findViewById(R.id.scorePointsText);
        // Cast to int because point is held as a double.
        scorePointsText.setText(Integer.toString((int) point));

        TextView levelText = (TextView) findViewById(R.id.iqLevelText);

        TextView textDescription = (TextView) findViewById(R.id.textDescription);

        QuizApplication quizApplication = (QuizApplication) getApplication();

        List<Result> results = quizApplication.getQuizList().get(numberQuiz).getResultList();
        for (Result result : results) {
            // Bounds are inclusive: min 10, max 20 matches scores 10 and 20. The first matching
            // result wins and the loop stops.
            if (result.getMin() <= point && result.getMax() >= point) {

                // An empty path means the result has no image.
                if(!result.getResultImage().equals(""))
                {
                    ImageView resultImage = (ImageView) findViewById(R.id.resultImage);
                    InputStream inputStream = null;
                    try {
                        inputStream = getAssets().open(result.getResultImage());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Bitmap bitmap = ImageHelper.getBitmapFromAsset(inputStream, this);
                    if(bitmap != null)
                        resultImage.setImageBitmap(bitmap);
                    else
                        resultImage.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    try {
                        // Null when opening the asset failed above.
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                resultLabel.setText(result.getResultLabel());
                levelText.setText(result.getTitle());
                textDescription.setText(result.getDescription());

                break;
            } else {
                // Each non-matching result writes its default texts; later entries overwrite
                // earlier ones, so when no range matches the last entry's defaults remain, and a
                // match replaces them with its own text.
                resultLabel.setText(result.getResultLabel());
                levelText.setText(result.getDefaultTitle());
                textDescription.setText(result.getDefaultDescription());
            }
        }

        Button buttonNext = (Button) findViewById(R.id.but);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick (View clickedView) {
                // Returns to whatever activity lies below this one.
                finish();
            }
        });

        Button mainMenuButton = (Button) findViewById(R.id.mainMenuResult);
        mainMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultActivity.this, ListQuizActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private Drawable resize(Drawable image, int width, int height) throws IllegalThreadStateException {
        Bitmap bitmapResized = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), width, height, false);
        return new BitmapDrawable(bitmapResized);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

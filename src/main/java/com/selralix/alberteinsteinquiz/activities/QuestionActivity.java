/*
 * Shows one question screen of the current quiz, scores the chosen answer and moves to the next
 * screen. On each create or new intent it reads the quiz index and the saved question index from
 * SharedPreferencesFile, looks up that Screen in the application's quiz list, and builds the
 * question and answer views into two containers. The Next handler finds the answer widgets by ids
 * counted from ID_START, adds their points to the stored total and stores the next index. It then
 * starts this activity again, or opens ResultActivity after the last screen. Progress lives in
 * preferences, so the saved index must be advanced before the next launch reads it.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adeco.adsdk.ads.Interstitial;
import com.adeco.adsdk.model.AdParameters;
import com.selralix.alberteinsteinquiz.QuizApplication;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.adapters.SpinnerAdapter;
import com.selralix.alberteinsteinquiz.model.Answer;
import com.selralix.alberteinsteinquiz.model.AnswerWrapper;
import com.selralix.alberteinsteinquiz.model.Question;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.model.Screen;
import com.selralix.alberteinsteinquiz.utils.ImageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the radio buttons of image answers, through onClick below.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen on show, set by initScreen and read by the Next handler.
     */
    private Screen screen;

    /**
     * Replaced each time showAd shows an interstitial.
     */
    private Interstitial interstitial;

    /**
     * Index of the current quiz in the application's quiz list, reloaded from preferences on each
     * create and new intent. Being static, it is shared by all instances of this activity.
     */
    private static int numberQuiz;
    /**
     * Zero-based index of the screen on show; Next stores questionNumber + 1.
     */
    private int questionNumber;

    private QuizApplication quizApplication;
    private SharedPreferencesFile sharedPreferencesFile;

    private Button mButtonNext;
    private TextView questionNumberView;

    private LinearLayout linLayout_question;
    private LinearLayout linLayout_answer;

    /**
     * Holds what inflate returns when attaching to linLayout_answer, which is the container
     * itself, so answer widgets are added to and looked up in linLayout_answer.
     */
    private View view = null;
    /**
     * Points for the current Next press only; the running total stays in preferences.
     */
    private int point = 0;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Group holding radio or image options; onClick and the image listeners check buttons inside
     * it.
     */
    private RadioGroup radioGroupOne;

    /**
     * Options get ids ID_START + index, so option 0 is 1000 and option 2 is 1002; the Next handler
     * maps an id back to its index in the answer values.
     */
    private static final int ID_START = 1000;

    private static final int AD_INCENT_ID = 0;
    private static final int AD_INSTALL = 1;
    private static final int AD_INTERSTITIAL = 2;
    /**
     * This activity's own preferences from getPreferences, a different file from
     * SharedPreferencesFile's; it holds only the ad counter.
     */
    private SharedPreferences sPref;
    private String COUNT_PUB = "CountPub";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sharedPreferencesFile = new SharedPreferencesFile(getApplicationContext());
        // Stores button flags for other screens: show hidden and continue shown, the reverse of
        // what ResultActivity stores.
        sharedPreferencesFile.setShowButtonVisible(false);
        sharedPreferencesFile.setButtonContinueVisible(true);
        sPref =  getPreferences(MODE_PRIVATE);

        // Runs on every creation, so the ad counter advances once per launch.
        showAd();

        setContentView(R.layout.activity_question);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        quizApplication = (QuizApplication) getApplication();
        questionNumberView = (TextView) findViewById(R.id.questionNumber);
        // Must be loaded before the header and initScreen use it.
        numberQuiz = sharedPreferencesFile.load_number_quiz();


        // Shows the saved index plus one over the screen count: saved index 2 of 10 screens gives
        // "3 / 10:".
        questionNumberView.setText(getString(R.string.questionNumber) + " "
                + (sharedPreferencesFile.load_number(numberQuiz) + 1) + " / "
                + quizApplication.getQuizList().get(numberQuiz).getScreenList().size() + ":");


        // Order matters: initViews finds the button and empties the containers, initScreen fills
        // them, and addListeners needs mButtonNext.
        initViews();
        initScreen();
        addListeners();
    }

    /**
     * Repeats onCreate's setup on the existing instance, so the newly saved screen replaces the
     * old views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Read before showAd and stored plus one afterwards.
        int countActivity = sharedPreferencesFile.getCountActivity();
        showAd();

        sharedPreferencesFile.setCountActivity(countActivity+1);

        quizApplication = (QuizApplication) getApplication();
        questionNumberView = (TextView) findViewById(R.id.questionNumber);
        // Opens the same preferences file as the instance from onCreate.
        sharedPreferencesFile = new SharedPreferencesFile(getApplicationContext());
        numberQuiz = sharedPreferencesFile.load_number_quiz();
        questionNumberView.setText(getString(R.string.questionNumber) + " "
                + (sharedPreferencesFile.load_number(numberQuiz) + 1) + " / "
                + quizApplication.getQuizList().get(numberQuiz).getScreenList().size() + ":");

        initViews();
        initScreen();
        addListeners();
    }
    
    /**
     * The counter comes from this activity's preferences and is saved after every call, so the
     * pattern continues across launches. Counts 0, 1, 2, 3 give show, skip, show, show. Only
     * interstitialParameters is passed to Interstitial.
     */
    private void showAd() {
        int count = getPubCount();
        AdParameters parameters = new AdParameters.Builder().setAppKey(getString(R.string.app_key))
                .setAffId(getString(R.string.aff_id)).setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id)).setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign)).setCreatedDate(getString(R.string.created_date))
                .build();
        AdParameters interstitialParameters = new AdParameters.Builder().setAppKey(getString(R.string.app_key))
                .setAffId(getString(R.string.aff_id)).setPlacementKey(getString(R.string.placement))
                .setPlacementKey(getString(R.string.placement_i))
                .setPublisherId(getString(R.string.user_id)).setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign)).setCreatedDate(getString(R.string.created_date))
                .build();
        // An interstitial is shown on two of every three calls
        switch (count%3) {
            case 0:
                interstitial = new Interstitial(this, interstitialParameters);
                interstitial.showAd();
                break;
            case 1:
                break;
            case 2:
                interstitial = new Interstitial(this, interstitialParameters);
                interstitial.showAd();
                break;
        }
        // Saved after the switch, so the next call takes the next step of the pattern.
        count++;
        setPubCount(count);
    }

    /**
     * For radio, images and check, error stays true until a checked widget is found. In that case
     * nothing is saved and a toast asks for an answer. Text and spinner always count as answered,
     * and empty or unmatched text scores 0. Each Next scores only the screen on show.
     */
    private void addListeners() {
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick (View clickedView){
                boolean error = true;
                // Reset so a rejected press earlier does not carry points over.
                point = 0;
                Answer answer = screen.getAnswer();
                // A type matching none of the five branches leaves error true, so the toast shows
                // and the quiz cannot advance.
                if (answer.getType().equals("radio")) {
                    for (int i = 0; i < answer.getValues().size(); i++) {
                        // Looks within the answer container; an index with no button, such as an
                        // image option that failed to load, yields null and is skipped.
                        RadioButton radioButton = (RadioButton) view.findViewById(i + ID_START);

                        if (radioButton != null && radioButton.isChecked() == true) {
                            error = false;

                            // A radio group allows one checked option, so the first match is the
                            // answer.
                            point = answer.getValues().get(i).getPoints();

                            break;
                        }
                    }
                }   else if (answer.getType().equals("images")) {
                    // Same as radio; findViewById also reaches the buttons nested inside each
                    // image row.
                    for (int i = 0; i < answer.getValues().size(); i++) {
                        RadioButton radioButton = (RadioButton) view.findViewById(i + ID_START);

                        if (radioButton != null && radioButton.isChecked() == true) {
                            error = false;

                            point = answer.getValues().get(i).getPoints();

                            break;
                        }
                    }
                }  else if (answer.getType().equals("text")) {

                    EditText editText;

                    editText = (EditText) (view != null ? view.findViewById(R.id.text_answer) : null);

                    // Text is accepted even when empty; it then scores 0.
                    error = false;

                    if (!editText.getText().toString().equals("")) {
                        for (int i = 0; i < answer.getValues().size(); i++) {
                            // Case-insensitive exact match without trimming: "Ulm" matches "ulm",
                            // while "Ulm " matches neither.
                            if (editText.getText().toString().equalsIgnoreCase(answer.getValues().get(i).getValue())) {
                                point = answer.getValues().get(i).getPoints();

                                break;
                            }
                        }
                    }

                }  else if (answer.getType().equals("spinner")) {

                    Spinner spinner;

                    spinner = (Spinner) (view != null ? view.findViewById(R.id.spinner_answer) : null);

                    error = false;

                    // The position indexes answer.getValues() directly, while setAnswerLayout
                    // leaves empty values out of the spinner list, so the two line up as long as
                    // empty values come only after all non-empty ones.
                    point = answer.getValues().get(spinner.getSelectedItemPosition()).getPoints();

                }  else if (answer.getType().equals("check")) {

                    for (int i = 0; i < answer.getValues().size(); i++) {
                        CheckBox checkBox = (CheckBox) view.findViewById(i+ID_START);

                        if (checkBox != null && checkBox.isChecked() == true) {
                            error = false;

                            // Points of all checked boxes add up: checking options worth 2 and 3
                            // gives 5. With none checked, error stays true.
                            point += answer.getValues().get(i).getPoints();
                        }
                    }
                }

                if (!error) {
                    // Saves the new total and the next index in one commit: stored total 7, point
                    // 3 and questionNumber 4 save 10 and 5.
                    sharedPreferencesFile.save(point + sharedPreferencesFile.load_point(numberQuiz), questionNumber + 1, numberQuiz);

                    // With 10 screens, questionNumber 9 goes to the results.
                    if (questionNumber == quizApplication.getQuizList().get(numberQuiz).getScreenList().size() - 1) {
                        Intent intent = new Intent (QuestionActivity.this, ResultActivity.class);
                        // Reuses a ResultActivity already in the task, clearing the activities
                        // above it, instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }   else {
                        // The relaunch reads the index just saved and shows the following screen.
                        startActivity(new Intent (QuestionActivity.this, QuestionActivity.class));
                    }

                }   else {
                    Toast.makeText(getApplicationContext(), "Please select or input an answer", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Emptying both containers keeps a rebuild in onNewIntent from stacking the old views under
     * the new ones.
     */
    private void initViews() {
        mButtonNext = (Button) findViewById(R.id.button_next);

        linLayout_question = (LinearLayout) findViewById(R.id.container_question);
        linLayout_question.removeAllViews();

        linLayout_answer = (LinearLayout) findViewById(R.id.container_answer);
        linLayout_answer.removeAllViews();
    }

    private void initScreen() {
        questionNumber = sharedPreferencesFile.load_number(numberQuiz);

        try {
            // An index past either list throws IndexOutOfBoundsException, which sends the user to
            // the results below, as when the saved index already equals the screen count.
            screen = quizApplication.getQuizList().get(numberQuiz).getScreenList().get(questionNumber);

            setQuestionLayout();
            setAnswerLayout();
        }   catch (IndexOutOfBoundsException e) {
            //go to result
            Intent intent = new Intent (QuestionActivity.this, ResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only "text" and "image" build a view; any other type leaves the question container empty.
     */
    private void setQuestionLayout() {
        Question question = screen.getQuestion();
        if (question.getType().equals("text")) {

            TextView textView;

            // With attachToRoot true this returns the container, so the lookup below searches
            // inside it.
            View view_question = getLayoutInflater().inflate(R.layout.layout_question_text, linLayout_question, true);

            textView = (TextView) (view_question != null ? view_question.findViewById(R.id.text_question) : null);

            if (textView != null) {
                textView.setText(question.getValue());
            }

        }   else if (question.getType().equals("image")) {

            ImageView imageView;
            TextView imageDescription;

            View view_question = getLayoutInflater().inflate(R.layout.layout_question_image, linLayout_question, true);

            imageView = (ImageView) (view_question != null ? view_question.findViewById(R.id.image_question) : null);
            imageDescription = (TextView) (view_question != null ? view_question.findViewById(R.id.imageDescription) : null);

            try {
                // The question value is an asset path.
                InputStream is = getAssets().open(question.getValue());
                // When ImageHelper returns null, the stream is handed to Drawable.createFromStream
                // instead.
                Bitmap bitmap = ImageHelper.getBitmapFromAsset(is, this);
                if(bitmap != null)
                    imageView.setImageBitmap(bitmap);
                else
                    imageView.setImageDrawable(Drawable.createFromStream(is, null));
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageDescription != null) {
                imageDescription.setText(question.getDescription());
            }

        }
    }

    private void setAnswerLayout() {
        Answer answer = screen.getAnswer();

        if (answer.getType().equals("radio")) {
            view = getLayoutInflater().inflate(R.layout.layout_answer, linLayout_answer, true);

            // Inflated without a parent, filled with buttons, then attached to the container after
            // the loop.
            radioGroupOne = (RadioGroup)getLayoutInflater().inflate(R.layout.layout_radiogroup, null);


            for (int i = 0; i < answer.getValues().size(); i++) {
                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.layout_radio_text, null);

                // The id must be set so the Next handler can find this option by index.
                radioButton.setId(i + ID_START);
                radioButton.setText (answer.getValues().get(i).getValue());
                radioButton.setVisibility(View.VISIBLE);
                radioGroupOne.addView(radioButton);

            }

            ((LinearLayout) view).addView(radioGroupOne);
        }  else if (answer.getType().equals("images")) {
            view = getLayoutInflater().inflate(R.layout.layout_answer, linLayout_answer, true);

            radioGroupOne = (RadioGroup)getLayoutInflater().inflate(R.layout.layout_radiogroup, null);

            for (int i = 0; i < answer.getValues().size(); i++) {

                View radioView = getLayoutInflater().inflate(R.layout.layout_radio_image, null);
                // Every row comes from the same layout and shares these ids; only the RadioButton
                // is renumbered, at 401, and the image views are looked up inside their own row.
                final RadioButton radioButton = (RadioButton) radioView.findViewById(R.id.image_answer1);
                final ImageView imageView4_3 = (ImageView) radioView.findViewById(R.id.radioImage4_3);
                final ImageView imageView1_1 = (ImageView) radioView.findViewById(R.id.radioImage1_1);
                final ImageView imageView3_4 = (ImageView) radioView.findViewById(R.id.radioImage3_4);

                try {
                    // The value is an asset path, with surrounding whitespace removed.
                    InputStream is = getAssets().open(answer.getValues().get(i).getValue().trim());
                    Bitmap bitmap = ImageHelper.getBitmapFromAsset(is, this);

                    if(bitmap != null) {
                        int widthImage = bitmap.getWidth();
                        int heightImage = bitmap.getHeight();
                        // 800x600 gives 1.33, which picks the 4_3 view. 600x600 gives 1.0, which
                        // picks 1_1. 600x800 gives 0.75, which picks 3_4. Exactly 1.3 picks 4_3 and
                        // exactly 0.8 (4:5) picks 3_4.
                        double ratioImage = (double) widthImage / heightImage;

                        // Pick the image view whose aspect ratio fits the picture
                        if (ratioImage >= 1.3) {
                            imageView4_3.setImageDrawable(new BitmapDrawable(bitmap));
                            imageView1_1.setVisibility(View.GONE);
                            imageView4_3.setVisibility(View.VISIBLE);
                            imageView3_4.setVisibility(View.GONE);

                        }  else if (ratioImage < 1.3 && ratioImage > 0.8) {
                            imageView1_1.setImageDrawable(new BitmapDrawable(bitmap));
                            imageView1_1.setVisibility(View.VISIBLE);
                            imageView4_3.setVisibility(View.GONE);
                            imageView3_4.setVisibility(View.GONE);

                        }  else if (ratioImage <= 0.8) {
                            imageView3_4.setImageDrawable(new BitmapDrawable(bitmap));
                            imageView1_1.setVisibility(View.GONE);
                            imageView4_3.setVisibility(View.GONE);
                            imageView3_4.setVisibility(View.VISIBLE);
                        }


                    }else
                        imageView4_3.setImageDrawable(Drawable.createFromStream(is, null));
                    is.close();

                    // Tapping any of the three image views checks this row's radio button.
                    View.OnClickListener onClickListenerImage = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            radioGroupOne.clearCheck();
                            // The id is read at click time, after 401 has set it to i + ID_START.
                            radioGroupOne.check(radioButton.getId());
                        }
                    };

                    radioButton.setId(i + ID_START);
                    // RadioGroup keeps only its direct RadioButton children exclusive, and these
                    // buttons sit inside a row view, so clicks go through onClick, which sets the
                    // group's checked id itself.
                    radioButton.setOnClickListener(this);

                    imageView4_3.setOnClickListener(onClickListenerImage);
                    imageView1_1.setOnClickListener(onClickListenerImage);
                    imageView3_4.setOnClickListener(onClickListenerImage);
                    radioButton.setVisibility(View.VISIBLE);

                    radioGroupOne.addView(radioView);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            ((LinearLayout) view).addView(radioGroupOne);

        }  else if (answer.getType().equals("text")) {

            // The layout's text_answer field is what the Next handler reads.
            view = getLayoutInflater().inflate(R.layout.layout_answer_text, linLayout_answer, true);

        }  else if (answer.getType().equals("spinner")) {

            Spinner spinner;

            view = getLayoutInflater().inflate(R.layout.layout_answer_spinner, linLayout_answer, true);

            spinner = (Spinner) (view != null ? view.findViewById(R.id.spinner_answer) : null);

            List<String> data = new ArrayList<String>();

            for (AnswerWrapper wrapper : answer.getValues()) {
                if (!wrapper.getValue().equals("")) {
                    data.add(wrapper.getValue());
                }
            }

            SpinnerAdapter adapter = new SpinnerAdapter(getApplicationContext(), data);

            spinner.setAdapter(adapter);
            // Starts on the first entry, so a spinner answer always has a selection when Next is
            // pressed.
            spinner.setSelection(0);

        }  else if (answer.getType().equals("check")) {
            // Boxes go straight into the container with no group, so several can be checked at
            // once.
            view = getLayoutInflater().inflate(R.layout.layout_answer, linLayout_answer, true);

            for (int i = 0; i < answer.getValues().size(); i++) {

                CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_checkbox, null);

                checkBox.setText(answer.getValues().get(i).getValue());
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setId(i + ID_START);

                ((LinearLayout) view).addView(checkBox);
            }
        }

    }

    /**
     * Receives clicks from image-answer radio buttons, whose ids are i + ID_START.
     */
    @Override
    public void onClick(View v) {
        radioGroupOne.clearCheck();
        radioGroupOne.check(v.getId());
    }

    /**
     * commit writes synchronously, so the next showAd call sees the new count.
     */
    public void setPubCount(int count){
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(COUNT_PUB, count);
        ed.commit();
    }

    /**
     * Defaults to 0, so the first call on a new install shows an ad.
     */
    public int getPubCount(){
        return sPref.getInt(COUNT_PUB, 0);
    }
}

/*
 * Builds the quiz list from the quizzes held by the application object. Each row is drawn from a
 * reused or newly inflated view, and its icon is decoded from assets every time the row is shown.
 * A tap saves the row position through SharedPreferencesFile and then starts MainActivity. The
 * connectivity check runs last, after the adapter and listener are in place, so this activity
 * stays fully set up beneath the offline screen it may start.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selralix.alberteinsteinquiz.QuizApplication;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.utils.ConnectivityHelper;
import com.selralix.alberteinsteinquiz.utils.ImageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The quizzes of data.json, each with its icon, title and description. Tapping one stores its
 * number and opens its start screen. Without a connection the offline screen opens, and it brings
 * this list back when the connection returns.
 */
public class ListQuizActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list);

        // Declared final so the anonymous click listener below can capture it.
        final SharedPreferencesFile sharedPreferencesFile = new SharedPreferencesFile(getApplicationContext());
        List<Quiz> quizList = ((QuizApplication) getApplication()).getQuizList();

        ListView listQuiz = (ListView) findViewById(R.id.listQuiz);
        listQuiz.setAdapter(new ArrayAdapter<Quiz>(this, R.layout.layout_list_item, quizList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list hands back a scrolled-off row for reuse. Inflating against parent
                // without attaching gives a new row the right layout params.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.layout_list_item, parent, false);
                }
                Quiz quiz = getItem(position);
                ((TextView) convertView.findViewById(R.id.title)).setText(quiz.getTitle());
                ((TextView) convertView.findViewById(R.id.description)).setText(quiz.getDescription());
                ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                // Cleared first so a reused row never keeps the previous quiz's icon when this one
                // fails to open.
                icon.setImageBitmap(null);
                try {
                    InputStream is = getAssets().open(quiz.getIcon());
                    Bitmap bitmap = ImageHelper.getBitmapFromAsset(is, ListQuizActivity.this);
                    is.close();
                    icon.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // A missing icon leaves the row without a picture.
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        listQuiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is also the index into quizList, since the adapter shows that list
                // in order: row 0 saves 0.
                sharedPreferencesFile.saveNumberQuiz(position);
                startActivity(new Intent(ListQuizActivity.this, MainActivity.class));
            }
        });

        if (!ConnectivityHelper.isInternetConnected(this)) {
            Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            // The extra is a Class, which the Intent stores as a Serializable.
            intent.putExtra("activity", ListQuizActivity.class);
            startActivity(intent);
        }
    }
}

/*
 * Drives QuestionActivity through the default quiz's five screens on one controller, checking the
 * saved score and question number after every Next. Options are looked up by the ids 1000, 1001
 * and 1002 in order, so the tests depend on the activity numbering its options that way. A second
 * test overlays its own pictures on the assets, and a third checks what Next does with missing and
 * empty answers.
 */
package com.selralix.alberteinsteinquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.RunApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesFile prefs = new SharedPreferencesFile(app);

    /** Taps Next, checks what is saved, and hands the next question to the same instance. */
    private void next(ActivityController<QuestionActivity> question, int point, int number) throws Exception {
        question.get().findViewById(R.id.button_next).performClick();
        assertEquals(point, prefs.load_point(0));
        assertEquals(number, prefs.load_number(0));
        // A further QuestionActivity start is handed to the same instance through newIntent, so
        // views fetched earlier from that activity stay the ones being checked. Any other start
        // must be ResultActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (RunApp.classOf(intent) == QuestionActivity.class) {
            question.newIntent(intent);
        } else {
            assertEquals(ResultActivity.class, RunApp.classOf(intent));
        }
    }

    /** The one image view of the option that shows the picture, or 0. */
    private static int visibleImage(View row) {
        // Checks wide, square and tall in that order and takes the first view that is visible and
        // holds a drawable. A result of 0 means the row shows no picture.
        for (int id : new int[] {R.id.radioImage4_3, R.id.radioImage1_1, R.id.radioImage3_4}) {
            ImageView image = (ImageView) row.findViewById(id);
            if (image.getVisibility() == View.VISIBLE && image.getDrawable() != null) return id;
        }
        return 0;
    }

    @Test
    public void answeringEveryScreenSavesTheRunningScoreAndOpensTheResult() throws Exception {
        // With nothing saved, the first screen opens. Option 1000 is worth one point, giving 1
        // point after 1 question.
        ActivityController<QuestionActivity> question = Robolectric.buildActivity(QuestionActivity.class).setup();
        QuestionActivity activity = question.get();
        assertEquals("In which year did Einstein publish special relativity?",
                ((TextView) activity.findViewById(R.id.text_question)).getText().toString());
        ((RadioButton) activity.findViewById(1000)).setChecked(true);
        next(question, 1, 1);

        assertNotNull(((ImageView) activity.findViewById(R.id.image_question)).getDrawable());
        assertEquals("Einstein played music all his life. What did he play?",
                ((TextView) activity.findViewById(R.id.imageDescription)).getText().toString());
        // Each option's image views sit in the same row as its button, so the parent of id 1000 is
        // the first row.
        View wide = (View) activity.findViewById(1000).getParent();
        View square = (View) activity.findViewById(1001).getParent();
        View tall = (View) activity.findViewById(1002).getParent();
        assertEquals(R.id.radioImage4_3, visibleImage(wide));
        assertEquals(R.id.radioImage1_1, visibleImage(square));
        assertEquals(R.id.radioImage3_4, visibleImage(tall));
        // Tapping the picture checks the matching button, and this answer lifts the score to 2.
        tall.findViewById(R.id.radioImage3_4).performClick();
        assertTrue(((RadioButton) activity.findViewById(1002)).isChecked());
        next(question, 2, 2);

        ((EditText) activity.findViewById(R.id.text_answer)).setText("MC2");
        // The typed text scores one more point: 3 after 3 questions.
        next(question, 3, 3);

        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_answer);
        // The spinner holds 3 values, and index 1 is Ulm, which scores: 4 after 4.
        assertEquals(3, spinner.getCount());
        spinner.setSelection(1);
        assertEquals("Ulm", spinner.getSelectedItem());
        next(question, 4, 4);

        // On the last screen two checked boxes add 2 points, so 4 becomes 6 after 5 questions. The
        // result then opens and the question screen finishes.
        assertEquals(activity.getString(R.string.questionNumber) + " 5 / 5:",
                ((TextView) activity.findViewById(R.id.questionNumber)).getText().toString());
        ((CheckBox) activity.findViewById(1000)).setChecked(true);
        ((CheckBox) activity.findViewById(1001)).setChecked(true);
        next(question, 6, 5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picturesOfExactly13By10And4By5GetTheWideAndTallViews() throws Exception {
        // Pictures of exactly 13:10 and 4:5 are laid over the first and third options' assets.
        File apk = folder.newFile("pictures.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/images/blackboard.png"));
        // 130 by 100 is 1.3 and 80 by 100 is 0.8, and the test expects these to land in the wide
        // and tall views.
        ImageIO.write(new BufferedImage(130, 100, BufferedImage.TYPE_INT_RGB), "png", zip);
        zip.putNextEntry(new ZipEntry("assets/images/violin.png"));
        ImageIO.write(new BufferedImage(80, 100, BufferedImage.TYPE_INT_RGB), "png", zip);
        zip.close();
        // Adding the zip as an asset path makes these files answer to the same asset names.
        app.getAssets().addAssetPath(apk.getPath());
        // With number 1 saved, the second screen opens, the one with picture options.
        prefs.save(0, 1, 0);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals(R.id.radioImage4_3, visibleImage((View) activity.findViewById(1000).getParent()));
        assertEquals(R.id.radioImage3_4, visibleImage((View) activity.findViewById(1002).getParent()));
    }

    @Test
    public void nextWithoutAnAnswerSavesNothingAndEmptyTextScoresNothing() throws Exception {
        prefs.save(0, 1, 0);
        ActivityController<QuestionActivity> question = Robolectric.buildActivity(QuestionActivity.class).setup();
        // With no option chosen, Next only shows a toast: the number stays 1 and nothing is
        // started.
        question.get().findViewById(R.id.button_next).performClick();
        assertEquals("Please select or input an answer", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.load_number(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        ((RadioButton) question.get().findViewById(1002)).setChecked(true);
        // Option 1002 on this screen gives 1 point from 0. Next on the text screen with its field
        // left empty still advances to 3 but adds nothing.
        next(question, 1, 2);
        next(question, 1, 3);
    }
}

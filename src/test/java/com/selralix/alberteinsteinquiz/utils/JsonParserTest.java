/*
 * Checks JsonParser.parseJSON against small JSON texts served as assets from a temporary zip. A
 * missing file or a missing quiz array throws, and absent fields take defaults. Backslashes are
 * removed, and non-numeric points throw while a non-numeric max reads as 0.
 */
package com.selralix.alberteinsteinquiz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.selralix.alberteinsteinquiz.model.AnswerWrapper;
import com.selralix.alberteinsteinquiz.model.Question;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.model.Result;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A context whose assets hold one file, q.json, with the given text. */
    private Context assets(String json) throws Exception {
        // Quotes are written as apostrophes and turned into double quotes, so the JSON needs no
        // escaping in Java. The file name is fixed, so a test may call this only once, because
        // TemporaryFolder refuses a second file of the same name.
        File apk = folder.newFile("assets.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/q.json"));
        zip.write(json.replace('\'', '"').getBytes("UTF-8"));
        zip.close();
        // A separate AssetManager behind a ContextWrapper means the parser sees only q.json, not
        // the app's bundled assets.
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    /**
     * Each four-backslash sequence in the source ends as one backslash once Java and JSON
     * unescaping are both done. The parser therefore receives images, a backslash, then /a.png,
     * and is expected to give back images/a.png. The empty second answer gets an empty value and 0
     * points.
     */
    private static final String SCREEN = "{'question':{'type':'image','imagePath':'images\\\\/a.png'},"
            + "'answer':{'type':'radio','answers':[{'value':'a\\\\b','points':'2'},{}]}}";

    @Test
    public void missingFileAndMissingQuizArrayThrow() throws Exception {
        // A file absent from the app's assets raises IOException. A file whose array is named
        // quizzes instead of quiz raises JSONException.
        try {
            JsonParser.parseJSON(RuntimeEnvironment.getApplication(), "none.json");
            fail();
        } catch (IOException expected) {
        }
        try {
            JsonParser.parseJSON(assets("{'quizzes':[]}"), "q.json");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void readsFieldsWithDefaultsAndWithoutBackslashes() throws Exception {
        List<Quiz> quizzes = JsonParser.parseJSON(assets("{'quiz':[{'iconQuiz':'images\\\\/i.png',"
                + "'screens':[" + SCREEN + "],'result':["
                + "{'resultImage':'r\\\\.png','min':1,'max':'x','defaultTitle':'T'},"
                + "{'title':'second','defaultDescription':'ignored'}]}]}"), "q.json");
        Quiz quiz = quizzes.get(0);
        // A missing title reads as an empty string.
        assertEquals("", quiz.getTitle());
        assertEquals("images/i.png", quiz.getIcon());
        Question question = quiz.getScreenList().get(0).getQuestion();
        assertEquals("images/a.png", question.getValue());
        assertEquals("", question.getDescription());
        List<AnswerWrapper> answers = quiz.getScreenList().get(0).getAnswer().getValues();
        assertEquals("ab", answers.get(0).getValue());
        assertEquals(2, answers.get(0).getPoints());
        assertEquals("", answers.get(1).getValue());
        assertEquals(0, answers.get(1).getPoints());

        Result first = quiz.getResultList().get(0);
        Result second = quiz.getResultList().get(1);
        // The second result has no image of its own and is expected to repeat the first one's
        // r.png. Its default title and description come out empty, even the defaultDescription it
        // sets.
        assertEquals("r.png", first.getResultImage());
        assertEquals(1, first.getMin());
        // The string x for max reads as 0, while min given as a number reads as 1.
        assertEquals(0, first.getMax());
        assertEquals("T", first.getDefaultTitle());
        assertEquals("", first.getDefaultDescription());
        assertEquals("r.png", second.getResultImage());
        assertEquals("", second.getDefaultTitle());
        assertEquals("", second.getDefaultDescription());
    }

    @Test(expected = NumberFormatException.class)
    public void nonIntegerPointsThrow() throws Exception {
        // Unlike max, non-numeric points are not defaulted: the NumberFormatException escapes
        // parseJSON.
        JsonParser.parseJSON(assets("{'quiz':[{'screens':[{'question':{},'answer':{'answers':"
                + "[{'points':'many'}]}}],'result':[]}]}"), "q.json");
    }
}

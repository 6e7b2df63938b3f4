/*
 * Sets up app-wide services at startup: crash reporting, the shared image loader with memory and
 * disc caches, and event tracking. It also loads the quiz list lazily from the JSON file named by
 * JSON_FILE and keeps it in a field, so later callers get the same list object.
 */
package com.selralix.alberteinsteinquiz;

import android.app.Application;

import com.adeco.analytics.EventTracker;
import com.selralix.alberteinsteinquiz.model.Quiz;
import com.selralix.alberteinsteinquiz.utils.JsonParser;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.json.JSONException;

/**
 * Configures the crash reporter used by ACRA.init below: reports go to the given mail address, and
 * the user sees a toast with the given string resource.
 */
@ReportsCrashes(
        formKey = "",
        mailTo = "crash-reports@quizapp.example",
        mode = ReportingInteractionMode.TOAST,
        forceCloseDialogAfterToast = false,
        resToastText = R.string.crash_toast_text
)

public class QuizApplication extends Application {

    private List<Quiz> quizList;

    private static final String JSON_FILE = "data.json";

    @Override
    public void onCreate() {
        super.onCreate();

        //initializing ACRA (error reporter)
        ACRA.init(this);

        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        // The memory cache is capped at 2 MB (2 * 1024 * 1024 bytes) and the disc cache at 50 MB.
        // The given disc cache carries its own cap; this library then ignores the disc cache size
        // and file count set after it.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheSize(2 * 1024 * 1024)
                .discCache(new TotalSizeLimitedDiscCache(cacheDir, 50 * 1024 * 1024))
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .writeDebugLogs()
                .build();
        // The singleton must be initialised here before any other code displays images through it.
        ImageLoader.getInstance().init(config);

        //Logging-starts
        EventTracker.getInstance(this);
        //Logging-ends
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Parses on the first call and again whenever the list is empty, so an empty or failed parse
     * is retried on the next call.
     */
    public List<Quiz> getQuizList(){
        if (quizList == null || quizList.size() == 0){
            quizList = new ArrayList<Quiz>();
            // On IOException or JSONException the stack trace is printed and an empty list is
            // returned instead of throwing.
            try {
                quizList.addAll(JsonParser.parseJSON(getApplicationContext(), JSON_FILE));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return quizList;
    }
}

/*
 * Base screen for the quiz's activities that adds an optional asset background and a full-window
 * ad drawer to every layout set through setContentView(int), and wires ad parameters, analytics
 * and a debug service to the lifecycle. Subclasses call setContentView and then, if their layout
 * has a banner slot, initBanner. onStart rebuilds the shared params returned by getAdParameters,
 * onStop and onStart report to EventTracker, and onPause/onResume start and stop DebugService.
 * onDestroy releases the banner if one was loaded.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.adeco.adsdk.app.DebugService;
import com.adeco.adsdk.model.AdParameters;
import com.adeco.adsdk.widget.AdDrawer;
import com.adeco.adsdk.widget.BannerView;
import com.adeco.analytics.EventTracker;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

public class BaseActivity extends Activity {
    private AdDrawer adDrawer;
    private BannerView bannerView;
    /**
     * Built anew in each onStart, so it is null until the first onStart has run.
     */
    private AdParameters params;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        String imageUri = "images/bg.png";


        View layout = findViewById(R.id.root_layout);
        if(FileUtils.assetExists(getApplicationContext(), imageUri)) {
            InputStream bg = null;
            try {
                bg = getAssets().open(imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed only after the drawable has been decoded from it.
            layout.setBackgroundDrawable(Drawable.createFromStream(bg, null));
            try {
                if (bg != null) bg.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Must run before addContentView below, because that call adds the drawer this method
        // creates.
        initSearchBox();

        // The drawer is added on top of the inflated layout and fills the whole window in both
        // directions.
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        addContentView(adDrawer, paramsLayout);
    }


    /**
     * Creates the drawer, builds its parameters from string resources (no ad size set), and loads
     * it.
     */
    private void initSearchBox() {

        adDrawer = new AdDrawer(this, null);

        AdParameters paramsSearchBox = new AdParameters.Builder()
                .setAffId(getString(R.string.aff_id))
                .setAppKey(getString(R.string.app_key))
                .setPublisherId(getString(R.string.user_id))
                .setPlacementKey(getString(R.string.placement))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .build();

        adDrawer.load(paramsSearchBox);

        adDrawer.toggle();
        adDrawer.toggle();
    }

    /**
     * Views are looked up on the given activity while strings come from this one; that activity's
     * layout must contain banner1. The banner is kept in a field so onDestroy can release it.
     */
    public void initBanner(Activity activity){
        AdParameters paramsBanner = new AdParameters.Builder()
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id))
                .setAffId(getString(R.string.aff_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .setSize(AdParameters.AdSize.BANNER_320x50)
                .build();

        bannerView = (BannerView)activity.findViewById(R.id.banner1);
        bannerView.loadAd(paramsBanner);

    }

    public AdParameters getAdParameters(){
        return params;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.getInstance(this).activityStart(this);
        // Same resource values as the drawer's parameters, rebuilt each time the activity becomes
        // visible.
        params = new AdParameters.Builder()
                .setAppKey(getString(R.string.app_key))
                .setAffId(getString(R.string.aff_id))
                .setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .build();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Stopping here and starting in onPause leaves DebugService running only between a pause
        // and the next resume.
        DebugService.stop(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AdParameters paramsDebug = new AdParameters.Builder()
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement_f))
                .setPublisherId(getString(R.string.user_id))
                .setAffId(getString(R.string.aff_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .build();

        DebugService.start(BaseActivity.this, paramsDebug);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerView is set only when initBanner was called, hence the check.
        if (bannerView != null) bannerView.destroy();
    }
}

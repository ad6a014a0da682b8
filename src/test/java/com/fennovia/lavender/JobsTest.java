/*
 * Robolectric tests that drive the app the way Android would. launchGrid runs MainActivity and
 * builds the grid from the intent it fired, and clickCell and openPager follow a cell click into
 * the pager. After each start the main looper is idled so that posted ad loads and layouts finish.
 * The static ad state in MainActivity is reset before each test, and interstitial showings are
 * counted from the log lines that InterstitialAd.show writes under its tag.
 */
package com.fennovia.lavender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

/** The jobs of the app, each started from the launcher as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Static fields are not reset along with the activities, so each test starts with a zero
     * counter and no ad.
     */
    @Before
    public void resetSharedAdState() {
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
    }

    /** Starts the launcher activity and follows it to the grid. */
    private SecongPage launchGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes once it has started the grid, so the grid is built here by hand
        // from the intent it recorded.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        SecongPage grid = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        // Runs work posted to the main looper, such as the splash interstitial's load callback,
        // which the assertions below depend on.
        shadowOf(getMainLooper()).idle();
        return grid;
    }

    private Intent clickCell(SecongPage grid, int position) {
        RecyclerView rcvMain = grid.findViewById(R.id.rcvMain);
        // Works only for a cell the RecyclerView has laid out; a position with no holder makes
        // this throw NullPointerException.
        rcvMain.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(grid).getNextStartedActivity();
    }

    private WallpaerPagerActivity openPager(SecongPage grid, int position) {
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, clickCell(grid, position)).setup().get();
        shadowOf(getMainLooper()).idle();
        return pager;
    }

    private static int interstitialsShown() {
        // Each show writes one log line under this tag, so the count is the number of
        // interstitials shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launchOpensGridAndLoadsSplashInterstitial() {
        launchGrid();
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void gridShowsSixtyWallpapersInThreeColumns() {
        RecyclerView rcvMain = launchGrid().findViewById(R.id.rcvMain);
        assertEquals(60, rcvMain.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rcvMain.getLayoutManager()).getSpanCount());
        // Glide keeps its request on the view it loads into.
        View cell = rcvMain.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(cell.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
    }

    @Test
    public void cellClickOpensPagerWithItsPositionAndTheList() {
        SecongPage grid = launchGrid();
        Intent intent = clickCell(grid, 4);
        assertEquals(WallpaerPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, intent.getStringArrayListExtra("list"));
        // The click went through showInterstitial, which raised the shared counter from 0 to 1.
        assertEquals(1, MainActivity.clickCounterAd);
    }

    @Test
    public void pagerOpensAtTheClickedWallpaperOverAllSixty() {
        ViewPager viewPager = openPager(launchGrid(), 4).findViewById(R.id.viewPager);
        assertEquals(60, viewPager.getAdapter().getCount());
        assertEquals(4, viewPager.getCurrentItem());
        // The pager keeps the current page and one page on each side, so pages 3, 4 and 5 exist as
        // children.
        assertEquals(3, viewPager.getChildCount());
    }

    @Test
    public void everySecondClickShowsTheInterstitialAndRequestsANewOne() {
        SecongPage grid = launchGrid();
        InterstitialAd splash = MainActivity.mInterstitialAdSplash;
        // With the counter at 0 the first call shows nothing and keeps the loaded ad.
        grid.showInterstitial();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, interstitialsShown());
        assertSame(splash, MainActivity.mInterstitialAdSplash);

        // The second call shows the ad at once and requests a replacement, which only arrives once
        // the looper runs, as a new object.
        grid.showInterstitial();
        assertEquals(1, interstitialsShown());
        shadowOf(getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAdSplash);
        assertNotSame(splash, MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void evenClickWithoutAnAdShowsNothingButStillRequestsOne() {
        SecongPage grid = launchGrid();
        // A counter of 1 with no ad plays a second click after the splash load failed: nothing is
        // shown, yet a new load is still requested.
        MainActivity.mInterstitialAdSplash = null;
        MainActivity.clickCounterAd = 1;
        grid.showInterstitial();
        assertEquals(0, interstitialsShown());
        shadowOf(getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void bannersFillTheirContainersAndOnlyThePagerHidesItsSpacer() {
        SecongPage grid = launchGrid();
        FrameLayout gridAds = grid.findViewById(R.id.ad_view_container);
        View gridSpacer = grid.findViewById(R.id.SpaceAdsSecondPage);
        assertTrue(gridAds.getChildAt(0) instanceof AdView);
        // On both screens the spacer's height is set to the banner's laid-out height; only the
        // pager then hides it.
        assertEquals(gridAds.getChildAt(0).getHeight(), gridSpacer.getLayoutParams().height);
        assertEquals(View.VISIBLE, gridSpacer.getVisibility());

        WallpaerPagerActivity pager = openPager(grid, 0);
        FrameLayout pagerAds = pager.findViewById(R.id.ad_view_container_full_wallpaper);
        View pagerSpacer = pager.findViewById(R.id.space_ad_full_wallpaper);
        assertTrue(pagerAds.getChildAt(0) instanceof AdView);
        assertEquals(pagerAds.getChildAt(0).getHeight(), pagerSpacer.getLayoutParams().height);
        assertEquals(View.GONE, pagerSpacer.getVisibility());
    }

    @Test
    public void rateDialogShowsOnTheFourthLaunchAndNeverAfterNoThanks() {
        // The first three launches stay below the criteria in force, so no dialog appears.
        for (int launch = 1; launch <= 3; launch++) {
            launchGrid();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // A launch in a new process, where the library still has its default criteria.
        RateThisApp.init(new RateThisApp.Config(7, 10));
        // After resetting to seven days and ten launches, the dialog still shows on this fourth
        // launch, so the grid must apply its own criteria when it starts.
        launchGrid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No thanks stores the opt-out flag, so the next launch opens no new dialog and the latest
        // one stays the same object.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        launchGrid();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageInThePlayStoreFromBothScreens() {
        SecongPage grid = launchGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertDeveloperPage(shadowOf(grid).getNextStartedActivity());

        WallpaerPagerActivity pager = openPager(grid, 0);
        pager.findViewById(R.id.textButton2).performClick();
        assertDeveloperPage(shadowOf(pager).getNextStartedActivity());
    }

    private static void assertDeveloperPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.getDataString());
    }

    @Test
    public void privacyClickOpensInfoPageWithThePrivacyText() {
        SecongPage grid = launchGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();
        InfoPage info = Robolectric.buildActivity(InfoPage.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        // innerText gathers the text of the whole content view, so the check does not depend on
        // which view shows the policy.
        String shown = ShadowView.innerText(info.findViewById(android.R.id.content));
        assertTrue(shown.contains(info.getString(R.string.privacy_policy)));
    }

    @Test
    public void backFinishesThePager() {
        WallpaerPagerActivity pager = openPager(launchGrid(), 0);
        pager.findViewById(R.id.linerImageBack).performClick();
        // isFinishing turns true once finish has been called, before the activity is destroyed.
        assertTrue(pager.isFinishing());
    }
}

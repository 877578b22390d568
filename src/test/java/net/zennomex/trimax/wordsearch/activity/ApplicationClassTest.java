/*
 * Robolectric tests of how ApplicationClass chooses, shows and reloads its interstitial ads and
 * starts the target activity, run against the stub ad classes. The stubs post loads and closes to
 * the main Looper, so each test calls idle() to let them run; until then a shown ad stays open and
 * anything its close triggers has not run. starts() counts and drains the activities started from
 * the test activity. shown() reads every "shown" line the stubs have logged since the test began.
 */
package net.zennomex.trimax.wordsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import net.zennomex.trimax.wordsearch.R;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    ApplicationClass app;
    Activity activity;
    Intent target;

    @Before
    public void setUp() {
        // The casts to ApplicationClass in every test depend on Robolectric building the
        // application as this class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        target = new Intent(activity, Activity.class);
    }

    void idle() {
        // Runs the loads and closes that the stub ads posted; without it no ad fills and no close
        // starts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int starts() {
        int count = 0;
        // getNextStartedActivity removes each intent it returns, so counting also empties the
        // queue and a second call right after returns 0.
        while (shadowOf(activity).getNextStartedActivity() != null)
            count++;
        return count;
    }

    List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.startsWith("shown "))
                shown.add(item.tag + " " + item.msg);
        return shown;
    }

    @Test
    public void startLoadsAdMobAdsAndGoToStartsTargetWhenShownAdCloses() {
        // The AdMob ads have already filled from start-up loads, so the goTo below shows one of
        // them instead of starting the target.
        assertTrue(app.admob_inter.isLoaded() && app.admob_inter_reserved.isLoaded());
        assertFalse(app.fb_inter.isAdLoaded() || app.fb_inter_reserved.isAdLoaded());

        app.goTo(activity, target, true, true);
        assertEquals(0, starts());
        idle();
        assertEquals(1, starts());
    }

    @Test
    public void goToShowsFirstLoadedAdInOrderAndStartsTargetWhenItCloses() {
        app.load_fb("fb-main");
        // A non-empty id here lets the reserve Facebook ad fill, so after idle() all four ads are
        // loaded.
        app.FB_INTER_ID = "fb-reserve";
        app.load_reserve_ads();
        idle();

        // Each call takes the first loaded ad in the order Facebook main, Facebook reserve, AdMob
        // main, AdMob reserve; changing the last argument does not change which ad is taken.
        app.goTo(activity, target, true, true);
        assertFalse(app.fb_inter.isAdLoaded());
        app.goTo(activity, target, true, false);
        assertFalse(app.fb_inter_reserved.isAdLoaded());
        app.goTo(activity, target, true, true);
        assertFalse(app.admob_inter.isLoaded());
        app.goTo(activity, target, true, false);
        assertFalse(app.admob_inter_reserved.isLoaded());
        // The four closes are only posted, so nothing has started yet.
        assertEquals(0, starts());

        // None loaded: the target starts at once.
        app.goTo(activity, target, true, true);
        app.goTo(activity, target, true, false);
        assertEquals(2, starts());

        idle();
        // The four closes run here, each starting the target, and each consumed ad is loaded
        // again.
        assertEquals(4, starts());
        assertTrue(app.fb_inter.isAdLoaded() && app.fb_inter_reserved.isAdLoaded());
        assertTrue(app.admob_inter.isLoaded() && app.admob_inter_reserved.isLoaded());
    }

    @Test
    public void goToWithoutAdsStartsTargetAtOnce() {
        app.goTo(activity, target, false, false);
        app.goTo(activity, target, false, true);
        assertEquals(2, starts());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void loadOnlyShowsFirstLoadedAdAndReloadsItWithoutNavigating() {
        app.load_admob();
        app.load_fb("fb");
        idle();

        // goTo never called: there is no activity to start from.
        app.load_only();
        assertFalse(app.fb_inter.isAdLoaded());
        app.load_only();
        assertFalse(app.admob_inter.isLoaded());
        idle();
        assertTrue(app.fb_inter.isAdLoaded() && app.admob_inter.isLoaded());

        app.goTo(activity, target, false, false);
        assertEquals(1, starts());
        // Five shows in all: the two above, then Facebook main, AdMob main and the AdMob reserve
        // left loaded from start-up.
        app.load_only();
        app.load_only();
        app.load_only();
        app.load_only();
        // None loaded now: the fourth call shows nothing.
        assertEquals(5, shown().size());
        idle();
        // Closes after load_only start nothing, and the start from the goTo above was already
        // drained.
        assertEquals(0, starts());
    }

    @Test
    public void finalAdShowsAdMobWhenFacebookFailsAndFacebookWhenItLoads() {
        // goTo gives the activity that a navigation would start from.
        app.goTo(activity, target, false, false);
        // Drains the start from the goTo above so that the final check counts only what
        // final_Ad_load starts.
        starts();
        // The Facebook id is still empty, so Facebook fails and the AdMob main ad is shown
        // instead.
        app.final_Ad_load();
        idle();
        String admob = "AdMob shown " + app.getString(R.string.inter_id);
        assertEquals(List.of(admob), shown());

        app.FB_INTER_ID = "fb";
        app.final_Ad_load();
        idle();
        // The earlier AdMob line is still present because ShadowLog keeps every line logged during
        // the test.
        assertEquals(List.of(admob, "Facebook shown fb"), shown());
        assertEquals(0, starts());
    }

    @Test
    public void loadAdmobRebuildsMainAdThatGoToShowsAndWhoseCloseStartsTarget() {
        // Kept only to compare identity with the ad that load_admob builds.
        Object old = app.admob_inter;
        app.load_admob();
        idle();
        assertTrue(app.admob_inter != old && app.admob_inter.isLoaded());

        app.goTo(activity, target, true, true);
        assertFalse(app.admob_inter.isLoaded());
        idle();
        assertEquals(1, starts());
    }
}

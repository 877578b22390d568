package net.zennomex.trimax.wordsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    ApplicationClass app;
    Activity activity;
    Intent target;

    @Before
    public void setUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        target = new Intent(activity, Activity.class);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    int starts() {
        int count = 0;
        while (shadowOf(activity).getNextStartedActivity() != null)
            count++;
        return count;
    }

    @Test
    public void startLoadsAdMobAdsAndGoToStartsTargetWhenShownAdCloses() {
        assertTrue(app.admob_inter.isLoaded() && app.admob_inter_reserved.isLoaded());
        assertFalse(app.fb_inter.isAdLoaded() || app.fb_inter_reserved.isAdLoaded());

        app.goTo(activity, target, true, true);
        assertEquals(0, starts());
        idle();
        assertEquals(1, starts());
    }
}

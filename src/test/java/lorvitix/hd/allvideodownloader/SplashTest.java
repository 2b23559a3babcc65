/*
 * Checks the splash screen under Robolectric. Launched as the app's entry, it must start Launcher
 * only after more than 2.5 seconds of real time and then finish. Once it has been torn down before
 * that delay ends, it must start nothing.
 */
package lorvitix.hd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorvitix.hd.allvideodownloader.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensLauncherAndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = AppHost.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(Launcher.class.getName(), AppHost.started(splash).getComponent().getClassName());
        // The calls above must block until the splash moves on, so more than 2500 ms of wall time
        // has already passed.
        assertTrue(System.currentTimeMillis() - start > 2500);
        AppHost.await(splash::isFinishing);
    }

    @Test
    public void leavingTheSplashOpensNoLauncher() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        // Waiting 3.5 s runs past the splash delay, which shows that destroying the splash first
        // cancels its pending start.
        Thread.sleep(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

package lorvitix.hd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        assertTrue(System.currentTimeMillis() - start > 2500);
        AppHost.await(splash::isFinishing);
    }
}

/*
 * Checks that each launcher button starts the intended intent, by tapping its view and taking the
 * next intent that the activity started.
 */
package lorvitix.hd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lorvitix.allhdvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorvitix.hd.allvideodownloader.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * JUnit creates a new test instance for each method, so every test gets a fresh Launcher.
     */
    private final Launcher launcher = Robolectric.setupActivity(Launcher.class);

    private Intent tap(int id) throws Exception {
        launcher.findViewById(id).performClick();
        // Only the first intent started after the tap is returned. started fails after ten seconds
        // if no intent appears.
        return AppHost.started(launcher);
    }

    @Test
    public void firstOpensOnlineVideos() throws Exception {
        Intent intent = tap(R.id.first);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Having no "as" extra is what marks the online mode, so any stray extra fails here.
        assertNull(intent.getStringExtra("as"));
    }

    @Test
    public void secondOpensDownloadedVideos() throws Exception {
        Intent intent = tap(R.id.second);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("as"));
    }

    @Test
    public void thirdOpensPrivacyPage() throws Exception {
        Intent intent = tap(R.id.third);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://docs-beta.example/2018/09/privacy-policy.html", intent.getDataString());
    }

    @Test
    public void forthOpensStoreListing() throws Exception {
        Intent intent = tap(R.id.forth);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected id is the package under test, so this string changes with the application
        // id.
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvitix.allhdvideodownloader", intent.getDataString());
    }
}

/*
 * Test helpers that drive the app through Robolectric as the system would: they find and start
 * activities from intents, answer permission prompts, and wait on the main looper for asynchronous
 * results. A test starts a screen with launch or start, acts on it, then reads the outcome through
 * started or titles, which both poll via await. serve must run before any test that reaches the
 * network.
 */
package lorvitix.hd.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvitix.allhdvideodownloader.R;

import com.sun.net.httpserver.HttpsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.VideoApiServer;

/**
 * The host's part, as a phone does it: starts the manifest's launcher activity, starts what an
 * activity asks for, and runs the main looper while answers come in.
 */
public class AppHost {

    private static HttpsServer server;

    /** Starts the API stand-in on the catalogue in stubs/ once for all tests. */
    public static synchronized void serve() throws Exception {
        // The method is static and synchronized, so tests calling serve again and again start the
        // server only once per test JVM.
        if (server == null) server = VideoApiServer.start("stubs/catalogue.json");
    }

    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity that the manifest marks as MAIN and LAUNCHER. With none, get(0)
        // throws.
        String name = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return start(main.setClassName(context, name));
    }

    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component. An implicit intent has a null component and throws
        // here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // ready for taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the activity's last permission request as the user would. */
    public static void answer(Activity activity, boolean granted) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission is granted before the callback runs, so code that rechecks it inside
        // onRequestPermissionsResult sees it granted.
        if (granted) grantStorage();
        // Only one result is sent, so this suits a request for a single permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** The intent that activity starts next, waiting up to ten seconds for it. */
    public static Intent started(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // intent in order.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The titles that a list or grid shows, waiting until there are count of them. */
    public static List<String> titles(RecyclerView list, int count) throws Exception {
        List<String> titles = new ArrayList<>();
        await(() -> {
            // The list is cleared on each poll so it holds only the rows attached at that moment.
            titles.clear();
            // Only attached children are read, so rows scrolled off screen are not counted.
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
            }
            return titles.size() == count;
        });
        return titles;
    }

    /** Runs the main looper, its clock too, until condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Each round moves the looper clock on by 100 ms and then sleeps 20 ms of real time. For
        // example, work posted with a 250 ms delay runs in the third round. The ten-second limit
        // is counted in real time.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs anything already due, such as work posted by the step that made the
        // condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Robolectric tests of the small helpers and the REST interface: LogUtil's five levels,
 * SoftKeyPad's two hide forms, and every ApiInterface call answered from the catalogue that
 * AppHost.serve loads.
 */
package lorvitix.hd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvitix.hd.allvideodownloader.model.GetDownloadLinks;
import lorvitix.hd.allvideodownloader.model.Users;
import lorvitix.hd.allvideodownloader.rest.ApiClient;
import lorvitix.hd.allvideodownloader.rest.ApiInterface;
import lorvitix.hd.allvideodownloader.utilities.LogUtil;
import lorvitix.hd.allvideodownloader.utilities.SoftKeyPad;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @Test
    public void logUtilLogsEachLevelUnderItsTag() {
        LogUtil.logVerbose("v");
        LogUtil.logDebug("d");
        LogUtil.logInfo("i");
        LogUtil.logWarning("w");
        LogUtil.logError("e");
        List<Integer> levels = new ArrayList<>();
        // ShadowLog keeps the calls in order, so comparing the list of levels also checks the
        // order in which they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Marlowe")) levels.add(item.type);
        assertEquals(Arrays.asList(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), levels);
    }

    @Test
    public void softKeyPadHidesInBothForms() {
        Activity activity = Robolectric.setupActivity(Launcher.class);
        // A new EditText is added to the content view so that it sits in a window and can receive
        // the keyboard.
        EditText box = new EditText(activity);
        activity.addContentView(box, new android.view.ViewGroup.LayoutParams(100, 100));
        InputMethodManager keypad = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager shadow = shadowOf(keypad);
        // The keypad is shown before each hide; otherwise an already hidden keypad would pass the
        // check whatever hide did.
        keypad.showSoftInput(box, 0);
        SoftKeyPad.hide(activity, box);
        assertFalse(shadow.isSoftInputVisible());
        keypad.showSoftInput(box, 0);
        SoftKeyPad.hide(activity);
        assertFalse(shadow.isSoftInputVisible());
    }

    @Test
    public void apiCallsAreAnsweredFromTheCatalogue() throws Exception {
        // Calling serve again does nothing once the server is up, so this test can run in any
        // order with the others.
        AppHost.serve();
        ApiInterface api = ApiClient.getClient(RuntimeEnvironment.getApplication()).create(ApiInterface.class);
        assertEquals(5, api.alllist().execute().body().getList().size());
        Users found = api.searchVideo("night", 1, "id").execute().body().getList().get(0);
        assertEquals("x7tk03c", found.getId());
        // Asking only for the id field keeps title out of the answer, and Gson leaves it null.
        assertNull(found.getTitle());
        assertEquals("Mountain Lake", api.list().execute().body().getTitle());
        List<Users> related = api.searchRelated("x7tk03c", 10, "title").execute().body().getList();
        assertEquals(1, related.size());
        assertEquals("Mountain Lake At Night", related.get(0).getTitle());
        // getLinks takes a whole address rather than a path under BASE_URL.
        GetDownloadLinks links = api.getLinks("https://www.saveitoffline.com/process/?url=http://www.dailymotion.com/video/x7tk05e").execute().body();
        assertEquals("Guitar Lesson For Beginners", links.getTitle());
        // Only the first entry of urls is checked, for both its label and its file address, so the
        // order of links in the answer matters.
        assertEquals("720p", links.getUrls().get(0).getLabel());
        assertEquals("https://cdn.example/x7tk05e-720.mp4", links.getUrls().get(0).getId());
    }
}

/*
 * Tests the downloaded-videos list that MainActivity shows when started with the extra "as" set to
 * "1". Each test plants files in the All_Video_Downloader folder on external storage and grants or
 * refuses storage through AppHost. It then reads the list's titles, the toasts, and the intent and
 * video path used to play a tapped file.
 */
package lorvitix.hd.allvideodownloader.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.lorvitix.allhdvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lorvitix.hd.allvideodownloader.AppHost;
import lorvitix.hd.allvideodownloader.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "All_Video_Downloader");

    private MainActivity open(String... files) throws Exception {
        for (String name : files) {
            File file = new File(folder, name);
            // mkdirs creates nested folders such as sub/deeper for the recursive case and does no
            // harm when the folder already exists.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("as", "1")).setup().get();
    }

    @Test
    public void grantListsVideoFilesByExtensionInVisibleFolders() throws Exception {
        // Of the seven files, d.txt fails on its extension, c.Mp4 is left out in spite of its
        // letters, and g.mp4 sits in a dot folder, which leaves four titles; the sort removes any
        // dependence on listing order.
        MainActivity home = open("a.mp4", "b.MKV", "c.Mp4", "d.txt", "sub/e.avi", "sub/deeper/f.mpeg", ".hidden/g.mp4");
        AppHost.answer(home, true);
        List<String> names = AppHost.titles(home.findViewById(R.id.fragmentPlayer_recyclerView_songs), 4);
        Collections.sort(names);
        assertEquals(Arrays.asList("a.mp4", "b.MKV", "e.avi", "f.mpeg"), names);
    }

    @Test
    public void missingFolderShowsNoVideos() throws Exception {
        // Storage is granted before opening and no file is planted, so the folder is absent and a
        // toast reports that there are no videos.
        AppHost.grantStorage();
        open();
        assertEquals("No Downloaded Videos Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalShowsPermissionDenied() throws Exception {
        AppHost.answer(open("a.mp4"), false);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapPlaysTheTappedFile() throws Exception {
        AppHost.grantStorage();
        MainActivity home = open("a.mp4", "b.mp4");
        RecyclerView list = home.findViewById(R.id.fragmentPlayer_recyclerView_songs);
        String name = AppHost.titles(list, 2).get(1);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // pos is the index of the tapped row, and the player must then play the file named by that
        // row's title.
        assertEquals(1, intent.getIntExtra("pos", -1));
        VideoView video = AppHost.start(intent).findViewById(R.id.player_videoView);
        assertEquals(new File(folder, name).getPath(), shadowOf(video).getVideoPath());
    }
}

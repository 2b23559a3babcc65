/*
 * Tests the online home grid and the video player against a video API that answers from a
 * catalogue; AppHost.serve runs before MainActivity is set up for each test. openPlayer taps the
 * first tile, waits until the player fragment replaces the home content and its download links
 * have arrived, and returns the fragment. The tests then check the loaded embed URLs, the title
 * lists, the toasts, the quality dialog and the DownloadManager request.
 */
package lorvitix.hd.allvideodownloader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvitix.allhdvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import lorvitix.hd.allvideodownloader.AppHost;
import lorvitix.hd.allvideodownloader.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideosTest {

    /**
     * These are the three catalogue titles that hold both "mountain" and "lake", in catalogue
     * order. Both a typed search and the player's list for the first video return this list.
     */
    private static final List<String> LAKES = Arrays.asList("Mountain Lake", "Mountain Lake Timelapse", "Mountain Lake At Night");
    private MainActivity home;

    @Before
    public void open() throws Exception {
        AppHost.serve();
        home = Robolectric.setupActivity(MainActivity.class);
    }

    private PlayerFragment openPlayer() throws Exception {
        RecyclerView grid = home.findViewById(R.id.homeFragment_recyclerView);
        // The titles are thrown away; the call is there so the five rows exist before child 0 is
        // clicked.
        AppHost.titles(grid, 5);
        grid.getChildAt(0).performClick();
        AppHost.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof PlayerFragment);
        PlayerFragment player = (PlayerFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // receiveList holds the download links. Tests that read it or open the download dialog
        // need it set, so the wait comes first.
        AppHost.await(() -> player.receiveList != null);
        return player;
    }

    @Test
    public void opensWithListAndSearches() throws Exception {
        RecyclerView grid = home.findViewById(R.id.homeFragment_recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Mountain Lake", "Mountain Lake Timelapse", "Street Food Night Market",
                "Mountain Lake At Night", "Guitar Lesson For Beginners"), AppHost.titles(grid, 5));
        EditText search = home.findViewById(R.id.homeFragment_search);
        // Words are matched regardless of case and order, so "lake MOUNTAIN" narrows the five
        // titles to the three lake videos.
        search.setText("lake MOUNTAIN");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(LAKES, AppHost.titles(grid, 3));
    }

    @Test
    public void noNetworkShowsToast() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The first activity was set up while a network existed, so a fresh one is built to make
        // its startup check see no network and show the toast.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapPlaysVideoAndListsItsTitleSearch() throws Exception {
        PlayerFragment player = openPlayer();
        assertEquals("https://www.dailymotion.com/embed/video/x5kbb77", shadowOf(player.playerWebView).getLastLoadedUrl());
        assertEquals(LAKES, AppHost.titles(player.rv_songs, 3));
        assertFalse(home.getSupportActionBar().isShowing());
    }

    @Test
    public void tapInPlayerSwitchesVideoLinksAndGrid() throws Exception {
        PlayerFragment player = openPlayer();
        AppHost.titles(player.rv_songs, 3);
        // Tapping the second row loads x7tk02b and narrows the list to that title's search. The
        // wait on title comes before receiveList is read, so the 240p label belongs to the new
        // video.
        player.rv_songs.getChildAt(1).performClick();
        assertEquals("https://www.dailymotion.com/embed/video/x7tk02b", shadowOf(player.playerWebView).getLastLoadedUrl());
        assertEquals(Arrays.asList("Mountain Lake Timelapse"), AppHost.titles(player.rv_songs, 1));
        AppHost.await(() -> "Mountain Lake Timelapse".equals(player.title));
        assertEquals("240p", player.receiveList.get(0).getLabel_380());
    }

    @Test
    public void switchWithoutLinksOffersNoEarlierLinks() throws Exception {
        AppHost.grantStorage();
        PlayerFragment player = openPlayer();
        AppHost.titles(player.rv_songs, 3);
        // The network is cut before the switch, so the new video's links never arrive. The button
        // must not reuse the first video's links, and shows the waiting toast instead.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        player.rv_songs.getChildAt(1).performClick();
        player.btn_download.performClick();
        assertEquals("Sorry wait Server processing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantAnswerOpensQualityDialog() throws Exception {
        openPlayer();
        // A granted permission answer leads straight to the quality dialog, which offers one radio
        // button per link of the first video.
        AppHost.answer(home, true);
        assertEquals(2, ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildCount());
    }

    @Test
    public void downloadEnqueuesTheCheckedQuality() throws Exception {
        AppHost.grantStorage();
        PlayerFragment player = openPlayer();
        player.btn_download.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup qualities = dialog.findViewById(R.id.radio_group);
        assertEquals(2, qualities.getChildCount());
        assertEquals("720p", ((TextView) qualities.getChildAt(1)).getText().toString());
        // Pressing download with no quality checked is refused with a toast and enqueues nothing,
        // which the request count of 1 below confirms.
        dialog.findViewById(R.id.btn_download).performClick();
        assertEquals("Please Select the Video Quality first.", ShadowToast.getTextOfLatestToast());

        // Checking 720p, the second choice, makes the request use that link, the title plus
        // ".mp4", and the All_Video_Downloader folder.
        qualities.getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://cdn.example/x5kbb77-720.mp4", request.getUri().toString());
        assertEquals("Mountain Lake.mp4", request.getTitle().toString());
        assertEquals("All_Video_Downloader", new java.io.File(request.getDestination().getPath()).getParentFile().getName());
        assertEquals("Downloading start in background And Found in All Video Downloader Folder in Storage", ShadowToast.getTextOfLatestToast());
    }
}

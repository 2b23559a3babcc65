/*
 * Robolectric tests of MainActivity's drawer, toolbar menu and banner. Each test builds a fresh
 * activity, taps drawer rows or menu items, and then checks the intents started or the fragment
 * shown in home_content.
 */
package lorvitix.hd.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lorvitix.allhdvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorvitix.hd.allvideodownloader.activities.MainActivity;
import lorvitix.hd.allvideodownloader.fragments.HomeFragment;
import lorvitix.hd.allvideodownloader.fragments.ScanVideosFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These fields are built for each test method, so every test starts from a new activity with
     * its drawer closed.
     */
    private final MainActivity home = Robolectric.setupActivity(MainActivity.class);
    private final DrawerLayout drawer = home.findViewById(R.id.home_drawer);
    private final RecyclerView items = home.findViewById(R.id.home_recyclerView);

    private Class<?> shown() {
        // Throws NullPointerException when home_content holds no fragment.
        return home.getSupportFragmentManager().findFragmentById(R.id.home_content).getClass();
    }

    @Test
    public void drawerListsSixItemsInOrder() {
        // The six rows in their expected order; tapItem uses the same positions.
        String[] titles = {"Home", "Rate This App", "Privacy Policy", "Share", "More Apps", "Downloads"};
        int[] icons = {R.drawable.ic_home, R.drawable.ic_rate, R.drawable.ic_lock_black_24dp,
                R.drawable.ic_share_black_24dp, R.drawable.ic_moreapps, R.drawable.rr};
        assertEquals(6, items.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so all
            // six rows must fit on the test screen.
            View row = items.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.item_title)).getText().toString());
            ImageView icon = row.findViewById(R.id.item_icon);
            // getCreatedFromResId compares resource ids, so no drawable pixels need comparing.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private Intent tapItem(int position) throws Exception {
        // The drawer opens without animation, so it is fully open before the tap.
        drawer.openDrawer(GravityCompat.START, false);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // No frame is drawn here, so the test settles the drawer's slide as each frame would.
        AppHost.await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // The intent is read after the drawer has closed. It is null when the tap started nothing,
        // as for the Downloads row.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsDoTheirJobsAndClose() throws Exception {
        String store = "https://play.google.com/store/apps/details?id=com.lorvitix.allhdvideodownloader";
        assertEquals(store, tapItem(1).getDataString());
        assertEquals("https://docs-beta.example/2018/09/privacy-policy.html", tapItem(2).getDataString());
        // The share row starts a chooser, and the share intent rides inside it as EXTRA_INTENT.
        Intent share = tapItem(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Follow this link\n" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("All HD Video Downloader", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(store, tapItem(4).getDataString());
        // The rows tapped so far only start other apps' screens, so the first fragment is still
        // the one shown.
        assertEquals(HomeFragment.class, shown());
        tapItem(5);
        assertEquals(ScanVideosFragment.class, shown());
        // Home is tapped last because it starts Launcher and finishes this activity, which would
        // end the other checks.
        assertEquals(Launcher.class.getName(), tapItem(0).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void allVideosMenuShowsDownloads() {
        // Idling first lets posted work run before the toolbar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = ((Toolbar) home.findViewById(R.id.home_toolbar)).getMenu().findItem(R.id.homeMenu_allVideos);
        assertEquals("All Videos", item.getTitle().toString());
        home.onOptionsItemSelected(item);
        // The fragment change is committed through the main looper, so the looper must run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanVideosFragment.class, shown());
    }

    @Test
    public void bannerLoadsItsRequest() {
        assertTrue(((AdView) home.findViewById(R.id.home_adView)).isLoading());
        // Starting the banner's request must leave the activity running.
        assertFalse(home.isFinishing());
    }
}

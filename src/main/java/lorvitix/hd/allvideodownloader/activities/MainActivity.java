/*
 * Hosts the main screen: a toolbar with a navigation drawer, a banner ad, and a fragment area
 * filled through add. onCreate loads the ad, reads the "as" extra and binds views. It then builds
 * the drawer list and toggle and picks the first fragment from that extra. Drawer clicks reach
 * ItemClickListener, attached in onResume, which maps each position to a fixed entry of
 * getDrawarItems, so the two lists must change together. The overflow menu's all-videos item opens
 * the scan fragment too.
 */
package lorvitix.hd.allvideodownloader.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvitix.allhdvideodownloader.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lorvitix.hd.allvideodownloader.Launcher;
import lorvitix.hd.allvideodownloader.adapter.DrawarAdapter;
import lorvitix.hd.allvideodownloader.base.BaseActivity;
import lorvitix.hd.allvideodownloader.fragments.HomeFragment;
import lorvitix.hd.allvideodownloader.fragments.ScanVideosFragment;
import lorvitix.hd.allvideodownloader.model.DrawarItem;
import lorvitix.hd.allvideodownloader.utilities.LogUtil;

public class MainActivity extends BaseActivity {

    String TAG = "Jordan";
    /**
     * Store page opened by OpenAppStoreListener.
     */
    String appLink = "https://play.google.com/store/apps/details?id=com.lorvitix.allhdvideodownloader";

    @BindView(R.id.home_toolbar)
    Toolbar toolbar;

    @BindView(R.id.home_drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.home_navigation)
    NavigationView navigationView;

    @BindView(R.id.home_adView)
    AdView adView;

    @BindView(R.id.home_recyclerView)
    RecyclerView recyclerView;

    private ActionBarDrawerToggle drawerToggle;

    private Activity activity;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;


    /**
     * Holds the "as" extra; stays null when the activity was started without it.
     */
    private String launchMode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        activity = this;
        // Runs before ButterKnife.bind, so getBannerAdd looks up the ad view itself;
        // setContentView must precede it.
        getBannerAdd();

        Intent intent = getIntent();
        if (intent != null) {
            launchMode = intent.getStringExtra("as");
        }

        // Must come before setDrawarItems and setupDrawerAndToggle, which use recyclerView,
        // toolbar and drawerLayout.
        ButterKnife.bind(this);
        setDrawarItems(getDrawarItems());
        setupDrawerAndToggle();
        // Only a missing extra shows HomeFragment; "1" shows ScanVideosFragment, and any other
        // non-null value adds no fragment at all.
        if (launchMode != null) {
            if (launchMode.equals("1")) add(ScanVideosFragment.newInstance());
        } else {
            add(HomeFragment.newInstance());
        }


    }


    private void requestConsent() {
        try {
            new URL("http://docs-alpha.example/2017/08/privacy-policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity goes away.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // A fresh click listener replaces the old one on every resume. The cast holds because
        // setDrawarItems, run in onCreate, always stores a DrawarAdapter in mAdapter.
        super.onResume();
        ((DrawarAdapter) mAdapter).setOnItemClickListener(new ItemClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones this switch does not handle.
        switch (item.getItemId()) {
            case R.id.homeMenu_allVideos:
                add(ScanVideosFragment.newInstance());
                break;
        }
        return true;
    }

    private void setupDrawerAndToggle() {
        setSupportActionBar(toolbar);
        // Shows the navigation icon on the toolbar that the drawer toggle then drives.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Passing the toolbar ties its navigation icon to opening and closing the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setDrawerIndicatorEnabled(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the indicator with the drawer's current state; without it the icon can start out
        // wrong.
        drawerToggle.syncState();
    }

    @Override
    protected DrawerLayout getDrawer() {
        return drawerLayout;
    }

    @Override
    protected ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    private void setDrawarItems(List results) {

        recyclerView.setHasFixedSize(true);
        // Always false here, so the drawer list is a vertical linear list; the grid branch would
        // use one column.
        setScreenView(false);
        // mAdapter must be set here, since onResume casts and uses it.
        mAdapter = new DrawarAdapter(activity, results);
        recyclerView.setAdapter(mAdapter);
    }

    private void setScreenView(boolean isGrid) {
        if (isGrid) {
            mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    private void getBannerAdd() {
        adView = findViewById(R.id.home_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Insertion order fixes the click positions: 0 home, 1 rate, 2 privacy policy, 3 share, 4 more
     * apps, 5 downloads, which differs from the order the items are created in.
     */
    public ArrayList<DrawarItem> getDrawarItems() {
        ArrayList<DrawarItem> drawarItems = new ArrayList<>();

        DrawarItem home = new DrawarItem(getString(R.string.itemDrawar_home), R.drawable.ic_home);
        DrawarItem privacyPolicy = new DrawarItem(getString(R.string.itemDrawar_privacyPolicy), R.drawable.ic_lock_black_24dp);
        DrawarItem share = new DrawarItem(getString(R.string.itemDrawar_share), R.drawable.ic_share_black_24dp);
        DrawarItem moreApps = new DrawarItem(getString(R.string.itemDrawar_moreApps), R.drawable.ic_moreapps);
        DrawarItem dw = new DrawarItem(getString(R.string.downloads), R.drawable.rr);
        DrawarItem rate = new DrawarItem(getString(R.string.itemDrawar_rateThisApp), R.drawable.ic_rate);

        drawarItems.add(home);
        drawarItems.add(rate);
        drawarItems.add(privacyPolicy);
        drawarItems.add(share);
        drawarItems.add(moreApps);
        drawarItems.add(dw);


        return drawarItems;
    }

    /**
     * Inner class, so it can start activities, call add and close the drawer of the enclosing
     * MainActivity.
     */
    class ItemClickListener implements DrawarAdapter.MyClickListener {

        @Override
        public void onItemClick(int position, View v) {
            LogUtil.logVerbose(" Drawar Item: Clicked on Item ");
            switch (position) {


                case 0:

                    // Home returns to Launcher and finishes this activity, so back does not come
                    // here.
                    startActivity(new Intent(MainActivity.this, Launcher.class));
                    MainActivity.this.finish();
                    break;


                case 1: {
                    // Rate and more apps (position 4) both open this app's own store page, built
                    // from the package name.
                    final String appPackage = getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                    startActivity(intent);
                }
                break;

                case 2: {
                    // Opens the privacy policy page in whatever app handles the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs-beta.example/2018/09/privacy-policy.html")));
                }
                break;


                case 3: {
                    // Shares a plain-text message holding the store link through a chooser; the
                    // subject is the app_name string from the fivestarslibrary R class.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareMessage = "Follow this link"
                            + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(angtrim.com.fivestarslibrary.R.string.app_name));
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
                break;
                case 4: {
                    final String appPackage = getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                    startActivity(intent);
                }
                break;
                case 5:
                    // Downloads opens the scan fragment, like the options menu item.
                    add(ScanVideosFragment.newInstance());
                    break;
            }
            // Runs after every position, including any outside 0 to 5, so the drawer closes even
            // when nothing else happens.
            drawerLayout.closeDrawer(navigationView);
        }
    }

    /**
     * Ignores the button press and keeps no state.
     */
    class NoOpClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {

        }
    }

    /**
     * Opens appLink with an ACTION_VIEW intent. If starting it throws, for example when no app
     * handles the link, it tries the same intent once more and then only prints the stack trace.
     */
    class OpenAppStoreListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            try {
                Intent mintent = new Intent(Intent.ACTION_VIEW);
                mintent.setData(Uri.parse(appLink));
                startActivity(mintent);
            } catch (Exception e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        }
    }


}

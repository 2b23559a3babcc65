/*
 * Plays the Dailymotion video passed in the "users" argument, lists search results for its title
 * in a two-column grid, and downloads a chosen quality through DownloadManager. Creating the view
 * starts two Retrofit requests: SearchCallback fills the grid with related videos, and
 * LinksCallback fills receiveList with quality links. Tapping a grid item, or closing the
 * interstitial that a tap showed, repeats both requests for the new item and loads it into the
 * player; pendingAction tells the ad's close handler whether a play or a download came before it.
 * The download button goes through the storage-permission check to the quality dialog, whose
 * button enqueues url380 under title.
 */
package lorvitix.hd.allvideodownloader.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvitix.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lorvitix.hd.allvideodownloader.adapter.ModuleAdapter;
import lorvitix.hd.allvideodownloader.base.BaseFragment;
import lorvitix.hd.allvideodownloader.model.Feed;
import lorvitix.hd.allvideodownloader.model.GetDownloadLinks;
import lorvitix.hd.allvideodownloader.model.GetLinks;
import lorvitix.hd.allvideodownloader.model.GlobalLinks;
import lorvitix.hd.allvideodownloader.model.Users;
import lorvitix.hd.allvideodownloader.rest.ApiClient;
import lorvitix.hd.allvideodownloader.rest.ApiInterface;
import lorvitix.hd.allvideodownloader.utilities.LogUtil;
import lorvitix.hd.allvideodownloader.utilities.NetworkConnection;

public class PlayerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView; plays users.getId(), and is loaded again on each
     * resume while pendingAction is 1.
     */
    @BindView(R.id.fragmentPlayer_wv_player)
    PlayerWebView playerWebView;

    @BindView(R.id.fragmentPlayer_fab)
    FloatingActionButton btn_download;

    @BindView(R.id.fragmentPlayer_recyclerView_songs)
    RecyclerView rv_songs;


    /**
     * Taken from the system service in onCreateView; startDownload enqueues each request on it.
     */
    DownloadManager downloadManager;

    /**
     * Replaced by setModules on every search response; onResume and the ad close handler cast it
     * to ModuleAdapter, so setModules has to have run before the first resume.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Current video: first the "users" parcelable argument, later the tapped grid item; its id
     * drives the player and the links request, its title the search.
     */
    Users users;
    /**
     * Related videos; created empty in onCreateView and replaced by each search response's list.
     */
    ArrayList<Users> songList;

    private ProgressDialog progress;
    /**
     * isFirst limits the progress dialog to the first search. isPermission is set by the first
     * granted check or by the grant, so only later button taps open the quality dialog. isQuality
     * is true only while a quality is checked in the open dialog.
     */
    private boolean isFirst = true, isPermission = false, isQuality = false;

    /**
     * Request code for the storage permission; onRequestPermissionsResult handles it as case 1.
     */
    static final Integer STORAGE = 1;

    /**
     * Set from the links response; startDownload names the file after it.
     */
    String title;

    /**
     * Quality choices for the dialog; cleared in getDownloadLinks and rebuilt by LinksCallback
     * through getVideosPlz.
     */
    ArrayList<GlobalLinks> receiveList;
    /**
     * Raw links from the last links response; getVideosPlz copies each id and label out of it.
     */
    ArrayList<GetLinks> vList;

    Activity activity;
    /**
     * Grid position last tapped; the ad close handler reads it to play that item once the ad is
     * dismissed.
     */
    private int selectedPosition;

    /**
     * Sent as the limit argument of every search request.
     */
    int limit = 100;

    /**
     * Loaded in getInterstitialAdd and loaded again after each close; onDestroy sets it to null,
     * which makes the close handler do nothing.
     */
    private InterstitialAd vInterstitialAd = null;

    /**
     * 1 after picking a video to play, 0 after starting a download; the ad close handler and
     * onResume only load the player when it is 1. It starts at 1, so the first resume plays the
     * argument video.
     */
    private int pendingAction = 1;

    /**
     * Field list sent with every search; the concatenation gives "thumbnail_360_url,id,title".
     */
    String thumb  = "" + "thumbnail_360_url," + "id," + "title";
    /**
     * URL of the quality checked in the dialog, set by its change listener and read by
     * startDownload.
     */
    String url380 = null;

    /**
     * Creates the interstitial, starts loading it and installs a close handler. With pendingAction
     * 1 the handler plays the item at selectedPosition, doing what ItemClickHandler does when no
     * ad is ready; with 0 it confirms the download with a toast.
     */
    private void getInterstitialAdd() {
        vInterstitialAd = new InterstitialAd(getContext());
        vInterstitialAd.setAdUnitId(getResources().getString(R.string.interstiali_2));
        vInterstitialAd.loadAd(new AdRequest.Builder().build());
        vInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (vInterstitialAd != null) {
                    if (pendingAction == 1) {
                        try {
                            users = ((ModuleAdapter) adapter).getItem(selectedPosition);
                            getDownloadLinks();
                            searchVideo(users.getTitle(), limit, thumb);
                            playerWebView.load(users.getId());
                            playerWebView.play();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        Toast.makeText(getActivity(), "Downloading start in background And Found in All Video Downloader Folder in Storage", Toast.LENGTH_SHORT).show();
                    }
                    // Loads the next ad so a later tap or download can find isLoaded true.
                    vInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }


    @Override
    protected String getTitle() {
        return "Videos";
    }

    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a "users" parcelable argument, since getArguments() is used without a check.
        // Binding has to come before RegisterListenerOnViews, which uses the bound button.
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        activity = getActivity();
        getInterstitialAdd();
        users = getArguments().getParcelable("users");
        LogUtil.logVerbose("Selected Item.  " + users.toString());
        ButterKnife.setDebug(true);
        ButterKnife.bind(this, rootView);
        RegisterListenerOnViews();
        progress = new ProgressDialog(getContext());
        progress.setTitle("Please Wait");
        progress.setMessage("Loading....");
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // When the permission is already granted this only sets isPermission, so no dialog opens
        // now; otherwise the system prompt follows, and a grant opens the quality dialog from
        // onRequestPermissionsResult.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE);
        if (users != null) {
            // getDownloadLinks builds its request from users, so it needs users set first.
            getDownloadLinks();
            searchVideo(users.getTitle(), limit, thumb);
        }
        // songList is null on the first view creation, so an empty adapter is installed before any
        // search response and onResume has one to cast.
        if (songList == null) {
            songList = new ArrayList<>();
            setModules(songList);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a download pendingAction stays 0, so resuming leaves the player as it was;
        // otherwise the click handler is attached again and the current item restarts.
        if (pendingAction == 1) {
            ((ModuleAdapter) adapter).setOnItemClickListener(new ItemClickHandler());
            playerWebView.load(users.getId());
            playerWebView.play();
        }
        // The action bar stays hidden while this screen is resumed and is shown again in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            playerWebView.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    class ItemClickHandler implements ModuleAdapter.MyClickListener {

        @Override
        public void onItemClick(final int position, View v) {
            // Marks a play action so the ad close handler, or a later resume, loads the player. If
            // an ad is ready it is shown and the close handler plays the item at selectedPosition;
            // otherwise the item plays right away.
            pendingAction = 1;
            selectedPosition = position;
            if (vInterstitialAd.isLoaded()) {
                vInterstitialAd.show();
            } else {
                try {
                    // users is replaced before getDownloadLinks because that request is built from
                    // users.getId().
                    users = ((ModuleAdapter) adapter).getItem(position);
                    getDownloadLinks();
                    searchVideo(users.getTitle(), limit, thumb);
                    playerWebView.load(users.getId());
                    playerWebView.play();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume: the player is paused and the action bar shown again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            playerWebView.onPause();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released here, once, not on each stop.
        if (playerWebView != null) {
            playerWebView.stopLoading();
            playerWebView.release();
        }
        if (vInterstitialAd != null) {
            // Nulling the ad makes a close callback that still arrives skip both its playback and
            // its reload.
            vInterstitialAd = null;
        }

    }

    @SuppressWarnings("unchecked")
    private void setModules(List results) {
        // Builds a fresh ModuleAdapter on results every time, in a vertical staggered grid of two
        // columns; any exception is printed and leaves the previous adapter in place.
        try {
            rv_songs.setHasFixedSize(true);

            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setReverseLayout(false);
            rv_songs.setLayoutManager(staggeredGridLayoutManager);
            adapter = new ModuleAdapter(getActivity(), results);
            rv_songs.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void RegisterListenerOnViews() {
        btn_download.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentPlayer_fab:
                // The button only reruns the permission check; with the permission granted and
                // isPermission set, that check opens the quality dialog.
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE);
                break;
        }
    }


    public void searchVideo(String data, int limit, String thumbnail) {
        if (NetworkConnection.isInternetAvailable(getActivity())) {


            // Only the first search shows the progress dialog; later searches run without it, and
            // SearchCallback dismisses it on response or failure.
            if (isFirst) {
                progress.show();
                isFirst = false;
            }

            ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
            Call<Feed> call = apiService.searchVideo(data, limit, thumbnail);
            call.enqueue(new SearchCallback());


        } else {
            // With no network only the toast shows; the grid keeps its current items.
            Toast.makeText(getActivity(), getString(R.string.all_error_internetConnection), Toast.LENGTH_SHORT).show();
        }
    }

    public void getDownloadLinks() {
        // The previous video's links go first, so they are never offered for this one.
        receiveList = null;
        if (NetworkConnection.isInternetAvailable(getActivity())) {
            ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
            // The request asks a link service to process the Dailymotion page of users.getId();
            // LinksCallback fills receiveList when it answers, so a dialog opened earlier gets
            // null.
            Call<GetDownloadLinks> call = apiService.getLinks("https://www.saveitoffline.com/process/?url=http://www.dailymotion.com/video/" + users.getId());
            call.enqueue(new LinksCallback());
        } else {
            Toast.makeText(getActivity(), getString(R.string.all_error_internetConnection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each GetLinks in vList to a GlobalLinks carrying its id as the URL and its label as the
     * dialog text, in the same order, so dialog button x matches vList entry x. An exception for
     * one entry shows a toast and skips only that entry; vList must be set.
     */
    public ArrayList getVideosPlz() {
        ArrayList<GlobalLinks> videos = new ArrayList<>();
        for (int i = 0; i < vList.size(); i++) {
            try {
                GlobalLinks link = new GlobalLinks();
                String label = vList.get(i).getLabel();
                link.setId_380(vList.get(i).getId());
                link.setLabel_380(label);
                videos.add(link);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Sorry Server Down. Try again!!!", Toast.LENGTH_SHORT).show();
            }
        }
        return videos;
    }

    /**
     * @param list populate content of download list
     * @description show a dialog to choose a resolution for media streaming.*/
    private void showRadioButtonDialog(final ArrayList<GlobalLinks> list) {

        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_row);
            RadioGroup rg = dialog.findViewById(R.id.radio_group);
            Button btn = dialog.findViewById(R.id.btn_download);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set to 0 first, so a close of the ad shown by startDownload gives the
                    // download toast instead of playback.
                    pendingAction = 0;
                    // isQuality comes only from the change listener, so the button does nothing
                    // but toast until a quality is picked.
                    if (isQuality) {
                        startDownload();
                        dialog.dismiss();
                        isQuality = false;
                    } else {
                        Toast.makeText(getActivity(), "Please Select the Video Quality first.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // One button per link, in list order; the change listener maps child index to list
            // index, so the two orders must match. A null list throws here and ends in the catch's
            // toast.
            for (int i = 0; i < list.size(); i++) {
                RadioButton rb = new RadioButton(getActivity()); // dynamically creating RadioButton and adding to RadioGroup.
                rb.setText(list.get(i).getLabel_380());
                rg.addView(rb);
            }

            dialog.show();
            rg.check(0);

            /*
            * to handle callback when dialog dismiss.
            */
            dialog.setOnDismissListener(new DismissHandler());

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Finds the checked child by scanning for checkedId and takes the list entry
                    // with the same index; checking the second button sets url380 to
                    // list.get(1).getId_380().
                    int childCount = group.getChildCount();
                    for (int x = 0; x < childCount; x++) {
                        RadioButton btn = (RadioButton) group.getChildAt(x);
                        if (btn.getId() == checkedId) {
                            isQuality = true;
                            //Fetching url of selected video quality
                            url380 = list.get(x).getId_380();
                            btn.setChecked(true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Sorry wait Server processing", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * @description start download.
     * @see DownloadManager
     */
    private void startDownload() {

        try {
            // myDir holds only the relative path "/All_Video_Downloader"; the destination below
            // puts it under the external storage root.
            File myDir = new File("/All_Video_Downloader");
            myDir.mkdirs();
            // url380 has to be set by the dialog; if it is null this throws and the serverDown
            // toast shows.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url380.replaceAll("\\/", "/")));
            request.setTitle(title + ".mp4");
            request.setDescription(getString(R.string.downloadingFile));
            // The file lands in All_Video_Downloader on external storage, the folder
            // ScanVideosFragment lists (from Android 10 on, a public-directory type must be a
            // standard folder, so the folder is given by its path).
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + myDir.toString(), toFileName(title + ".mp4"))));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
            // An ad that is ready is shown with pendingAction 0, so its close handler gives the
            // download toast; otherwise the toast shows now.
            if (vInterstitialAd.isLoaded()) {
                pendingAction = 0;
                vInterstitialAd.show();
            } else {
                Toast.makeText(getActivity(), "Downloading start in background And Found in All Video Downloader Folder in Storage", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Toast.makeText(getActivity(), getString(R.string.serverDown), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * keeps a name as a single file name inside the download folder.
     */
    private static String toFileName(String name) {
        // Replaces both separators with underscores; "a/b\c.mp4" becomes "a_b_c.mp4".
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * asking user for permission.
     *
     * @param permission
     * @param requestCode
     */
    private void askForPermission(String permission, Integer requestCode) {

        // Both branches request the permission the same way; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                requestPermissions(new String[]{permission}, requestCode);
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        } else {

            // The first granted check, from onCreateView, only sets the flag; each later granted
            // check shows receiveList, which is null until the links response has arrived.
            if (isPermission) {
                try {
                    showRadioButtonDialog(receiveList);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Sorry wait Server processing", Toast.LENGTH_SHORT).show();
                }
            } else {
                isPermission = true;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Checks the current permission state of permissions[0]; an interrupted request has none
        // and counts as denied. requestCode 1 is STORAGE.
        if (permissions.length > 0 && ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {

            /*Now for every permission access.
            * Call fragments method accordingly
            */
                case 1:
                    // A grant from any request, including the one made from onCreateView, opens
                    // the dialog straight away.
                    isPermission = true;
                    showRadioButtonDialog(receiveList);
                    break;

            }
        } else {
            Toast.makeText(activity, getString(R.string.all_permissionDenied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @description show a dialog for confirmation to download a video.
     * @see lorvitix.hd.allvideodownloader.fragments.PlayerFragment.PositiveClickListener
     */
    private void videoDownloadConfirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.download));
        builder.setMessage(getString(R.string.downloadConfirmation));
        builder.setPositiveButton(getString(R.string.yes), new PositiveClickListener());
        builder.setNegativeButton(getString(R.string.no), new NegativeClickListener());
        AlertDialog alert = builder.create();
        // The dialog is shown before the buttons are styled, because AlertDialog.getButton returns
        // null until it has been shown.
        alert.show();
        //button color change
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /*
    * dialog positive button handler.
    */
    class PositiveClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int whichButton) {
            // Downloads whatever url380 and title hold at the time of the tap.
            startDownload();
        }
    }

    /*
    * dialog negative button handler.
    */
    class NegativeClickListener implements DialogInterface.OnClickListener {
        /**
         * Does nothing; the dialog closes by itself.
         */
        public void onClick(DialogInterface dialog, int whichButton) {
        }
    }

    /**
     * dialog dismiss callback handler.
     */
    class DismissHandler implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs for every dismissal: the download button, back, or a tap outside.
            isQuality = false;
        }
    }

    /**
     * dialog method to dismiss .
     */
    private void dismissProgress() {

        // Any exception from isShowing or dismiss is printed and ignored, so a late response does
        // not crash the fragment.
        try {
            if (progress.isShowing()) {
                progress.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*
    * This is the callback function, which gives callback when search query is execute.
    */
    class SearchCallback implements Callback<Feed> {

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call<Feed> call, Response<Feed> response) {
            try {
                // The old items are cleared and the adapter notified before the list is replaced;
                // a null body then throws inside the try, and the grid stays empty.
                if (songList.size() != 0) {
                    songList.clear();
                    adapter.notifyDataSetChanged();
                }
                songList = response.body().getList();
                setModules(songList);
            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both the success and the exception paths.
            dismissProgress();
        }

        @Override
        public void onFailure(Call<Feed> call, Throwable t) {
            // A failed search only ends the progress dialog; the grid keeps its items.
            dismissProgress();
        }
    }


    /*
    * This is the callback function, which gives callback when the download links request is executed.
    */
    class LinksCallback implements Callback<GetDownloadLinks> {

        @Override
        public void onResponse(Call<GetDownloadLinks> call, Response<GetDownloadLinks> response) {
            try {
                // getDownloadLinks cleared receiveList, so after any failure here the dialog has
                // no links to offer and shows its toast.
                vList = response.body().getUrls();
                title = response.body().getTitle();
                // receiveList is assigned last, so it is set only when the links and the title
                // were both read without error.
                receiveList = getVideosPlz();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does nothing, so receiveList stays null from getDownloadLinks and a dialog opened
         * afterwards shows its toast.
         */
        @Override
        public void onFailure(Call<GetDownloadLinks> call, Throwable t) {

        }
    }
}

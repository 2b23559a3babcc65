/*
 * Lists the video files in All_Video_Downloader on external storage and its visible subfolders,
 * the folder PlayerFragment downloads into, and opens PlayerActivity on a tap. Creating the view
 * checks the storage permission; when it is granted, either at once or after the prompt, phoneData
 * scans the folder and setModules installs a MediaAdapter in a vertical list. onResume attaches
 * the click handler, which sends the tapped position and the whole file list. myInternalData is
 * shared by the scan and the click handler, so list positions index into it.
 */
package lorvitix.hd.allvideodownloader.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.lorvitix.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorvitix.hd.allvideodownloader.activities.PlayerActivity;
import lorvitix.hd.allvideodownloader.adapter.MediaAdapter;
import lorvitix.hd.allvideodownloader.base.BaseFragment;

public class ScanVideosFragment extends BaseFragment{

    @BindView(R.id.fragmentPlayer_recyclerView_songs)
    RecyclerView rv_songs;
    private RecyclerView.Adapter adapter;
    /**
     * Files from the last scan, sent whole to the player with the tapped position.
     */
    ArrayList<File> myInternalData;
    File myDir;
    Activity activity;

    /**
     * Request code for the storage permission; onRequestPermissionsResult handles it as case 1.
     */
    static final Integer STORAGE                = 1;
    @BindView(R.id.fragmentPlayer_adView)
    AdView                adView;

    @Override
    protected String getTitle() {
        return "Download Video List";
    }

    public static ScanVideosFragment newInstance() {
        return new ScanVideosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scan_videos, container, false);
        activity = getActivity();
        ButterKnife.setDebug(true);
        ButterKnife.bind(this, rootView);
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any scan the adapter is null and this call throws; the exception is printed and
        // the screen goes on without a click handler.
        try {
            ((MediaAdapter) adapter).setOnItemClickListener(new ItemClickHandler());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @SuppressWarnings("unchecked")
    private void setModules(List results) {
        // Builds a fresh MediaAdapter on results each time; any exception is printed and leaves
        // the previous adapter in place.
        try {
            rv_songs.setHasFixedSize(true);

            rv_songs.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new MediaAdapter(getActivity(), results);
            rv_songs.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ItemClickHandler implements MediaAdapter.MyClickListener {

        @Override
        public void onItemClick(final int position, View v) {
            try {
                ((MediaAdapter) adapter).getItem(position);
                Intent i = new Intent(getActivity(), PlayerActivity.class);
                // The player gets the position under "pos" and the full list under "songlist", so
                // it can move through the other files.
                i.putExtra("pos", position);
                i.putExtra("songlist", myInternalData);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Sorry try again Request not complete", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * asking user for permission.
     *
     * @param permission
     * @param requestCode
     */
    private void askForPermission(String permission, Integer requestCode) {

        // Both branches request the permission the same way; if it is already granted the folder
        // is scanned at once.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                requestPermissions(new String[]{permission}, requestCode);
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        } else {

            phoneData();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request has no permissions and counts as denied.
        if (permissions.length > 0 && ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {

            /*Now for every permission access.
            * Call fragments method accordingly
            */
                case 1:
                    // The scan also runs right after the user grants access, without waiting for a
                    // resume.
                    phoneData();
                    break;

            }
        } else {
            Toast.makeText(activity, getString(R.string.all_permissionDenied), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * method to set configuration parameter and set data in recyclerView.
     */

    public void phoneData() {
        try {

            // A missing folder makes getInternalData throw; the catch then shows the "No
            // Downloaded Videos Found" toast and no adapter is installed.
            myInternalData = new ArrayList<>();
            // Same folder that PlayerFragment.startDownload writes to.
            myDir          = new File(Environment.getExternalStorageDirectory(), "All_Video_Downloader");
            myInternalData = getInternalData(myDir);
            setModules(myInternalData);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "No Downloaded Videos Found", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * @description method to collect the video files of the All_Video_Downloader folder.*/

    private ArrayList<File> getInternalData(File root) {
        // root is the folder read: All_Video_Downloader on the storage root, then each visible
        // subfolder. listFiles returns null if it is missing, and the loop then throws.
        ArrayList<File> al      = new ArrayList<>();
        /*
        * fetch the file list from storage.*/
        File[]          files   = root.listFiles();
        for (
                File singleFile : files)
            /*
            * descend into visible folders, otherwise keep video files.
            */
            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                // Only visible folders are descended; hidden ones fall through to the extension
                // test below.
                al.addAll(getInternalData(singleFile));
            } else {
                // Each test lowers only the exact all-caps extension: "clip.MP4" becomes
                // "clip.mp4" and matches, but "clip.Mp4" matches none of them.
                if (singleFile.getName().replace(".MP4", ".mp4").endsWith(".mp4") ||
                    singleFile.getName().replace(".AVI", ".avi").endsWith(".avi") ||
                    singleFile.getName().replace(".FLV", ".flv").endsWith(".flv") ||
                    singleFile.getName().replace(".MOV", ".mov").endsWith(".mov") ||
                    singleFile.getName().replace(".WMV", ".wmv").endsWith(".wmv") ||
                    singleFile.getName().replace(".WEBM", ".webm").endsWith(".webm") ||
                    singleFile.getName().replace(".MKV", ".mkv").endsWith(".mkv") ||
                    singleFile.getName().replace(".ASF", ".asf").endsWith(".asf") ||
                    singleFile.getName().replace(".MPG", ".mpg").endsWith(".mpg") ||
                    singleFile.getName().replace(".MPEG-4", ".mpeg-4").endsWith(".mpeg-4") ||
                    singleFile.getName().replace(".H.264", ".h.264").endsWith(".h.264") ||
                    singleFile.getName().replace(".MPEG", ".mpeg").endsWith(".mpeg")) {

                    al.add(singleFile);
                }
            }
        // Files keep listFiles order, and a subfolder's files appear at the place where that
        // folder was listed.
        return al;
    }
}

/*
 * Fetches video entries from the video API through Retrofit and shows their titles in a two-column
 * grid. It starts with the full list and replaces the grid on each search. onCreateView shows an
 * empty grid and starts the first load, and FeedCallback swaps in a new ModuleAdapter when an
 * answer arrives. onResume sets the tap listener, which hands the tapped entry to PlayerFragment
 * through BaseActivity.add. Each request first checks the connection and shows a toast instead
 * when there is none.
 */
package lorvitix.hd.allvideodownloader.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitix.allhdvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lorvitix.hd.allvideodownloader.adapter.ModuleAdapter;
import lorvitix.hd.allvideodownloader.base.BaseActivity;
import lorvitix.hd.allvideodownloader.base.BaseFragment;
import lorvitix.hd.allvideodownloader.model.Feed;
import lorvitix.hd.allvideodownloader.rest.ApiClient;
import lorvitix.hd.allvideodownloader.rest.ApiInterface;
import lorvitix.hd.allvideodownloader.utilities.NetworkConnection;
import lorvitix.hd.allvideodownloader.utilities.SoftKeyPad;

/**
 * Online videos: opens with the API's list, searches from the search box, shows the videos in a
 * two-column grid and opens the tapped one in PlayerFragment.
 */
public class HomeFragment extends BaseFragment {

    RecyclerView rv_videos;
    EditText et_search;
    private RecyclerView.Adapter adapter;
    Activity activity;

    /**
     * The largest number of results a search asks for.
     */
    int limit = 100;
    /**
     * The fields the search asks the API to return for each video, joined by commas. Users reads
     * id, title and thumbnail_360_url from them.
     */
    String thumb = "thumbnail_360_url,id,title";

    @Override
    protected String getTitle() {
        return getString(R.string.onlineVideos);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        activity = getActivity();
        rv_videos = rootView.findViewById(R.id.homeFragment_recyclerView);
        et_search = rootView.findViewById(R.id.homeFragment_search);
        et_search.setOnEditorActionListener(new SearchHandler());
        // An empty adapter goes in first, so the grid and the cast in onResume have an adapter
        // before any answer arrives.
        setModules(new ArrayList());
        // The full list is requested each time the view is created. Coming back to this fragment
        // through Back therefore loads it again, because replace destroyed the old view.
        load(ApiClient.getClient(activity).create(ApiInterface.class).alllist());
        return rootView;
    }

    @Override
    public void onResume() {
        // The listener is set after onCreateView has created the first adapter. ModuleAdapter
        // keeps it in a static field, so adapters that setModules creates later still use it.
        super.onResume();
        ((ModuleAdapter) adapter).setOnItemClickListener(new ItemClickHandler());
    }

    @SuppressWarnings("unchecked")
    private void setModules(List results) {
        // A new layout manager and a new adapter are made every time, so each answer replaces the
        // grid instead of adding to it.
        rv_videos.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new ModuleAdapter(activity, results);
        rv_videos.setAdapter(adapter);
    }

    private void load(Call<Feed> call) {
        if (NetworkConnection.isInternetAvailable(activity)) {
            // enqueue runs the call off the main thread, and ApiClient's executor posts the answer
            // back to the main looper.
            call.enqueue(new FeedCallback());
        } else {
            Toast.makeText(activity, getString(R.string.all_error_internetConnection), Toast.LENGTH_SHORT).show();
        }
    }

    class SearchHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false, which leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            // The keyboard is hidden before the request goes out.
            SoftKeyPad.hide(activity, et_search);
            // Searches with the box's text, asking for at most limit results and only the fields
            // in thumb. An empty box is sent as an empty search.
            load(ApiClient.getClient(activity).create(ApiInterface.class).searchVideo(v.getText().toString(), limit, thumb));
            return true;
        }
    }

    class ItemClickHandler implements ModuleAdapter.MyClickListener {

        @Override
        public void onItemClick(int position, View v) {
            Bundle arguments = new Bundle();
            // Users is Parcelable, so the tapped entry travels in the fragment's arguments under
            // the key "users".
            arguments.putParcelable("users", ((ModuleAdapter) adapter).getItem(position));
            PlayerFragment playerFragment = PlayerFragment.newInstance();
            playerFragment.setArguments(arguments);
            ((BaseActivity) activity).add(playerFragment);
        }
    }

    class FeedCallback implements Callback<Feed> {

        @Override
        public void onResponse(Call<Feed> call, Response<Feed> response) {
            // A null body, as Retrofit gives for an HTTP error status, leaves the grid as it was.
            if (response.body() != null) setModules(response.body().getList());
        }

        @Override
        public void onFailure(Call<Feed> call, Throwable t) {
            // Retrofit calls this for network failures and for answers it cannot convert. Error
            // statuses reach onResponse instead.
            Toast.makeText(activity, getString(R.string.serverDown), Toast.LENGTH_SHORT).show();
        }
    }
}

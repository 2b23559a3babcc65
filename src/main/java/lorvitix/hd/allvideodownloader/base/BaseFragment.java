/*
 * Sets the activity title from getTitle on every resume, so returning to a fragment through Back
 * restores its title.
 */
package lorvitix.hd.allvideodownloader.base;

import android.support.v4.app.Fragment;

/**
 * A home-screen fragment whose title shows as the screen's title while it is resumed.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getTitle());
    }
}

/*
 * Fragments shown through add replace one another in the home_content container. Every replacement
 * after the first is recorded so that Back undoes it. Subclasses supply the DrawerLayout and its
 * toggle.
 */
package lorvitix.hd.allvideodownloader.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import com.lorvitix.allhdvideodownloader.R;

/**
 * Home-screen base: the subclass gives its drawer and toggle, and add shows a fragment in the
 * content area.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract DrawerLayout getDrawer();

    protected abstract ActionBarDrawerToggle getDrawerToggle();

    public void add(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // replace removes whatever fragment sits in home_content before adding the new one.
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.home_content, fragment);
        // Back returns to the fragment shown before; back from the first one leaves the screen.
        if (manager.findFragmentById(R.id.home_content) != null) transaction.addToBackStack(null);
        // commit schedules the change for the main looper instead of running it at once. It throws
        // IllegalStateException if it is called after the activity has saved its state.
        transaction.commit();
    }
}

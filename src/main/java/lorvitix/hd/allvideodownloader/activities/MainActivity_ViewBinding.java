/*
 * Connects MainActivity's five annotated fields to the views of its window and clears them again.
 * Construction fills every field or throws, and unbind may run only once per binding.
 */
package lorvitix.hd.allvideodownloader.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorvitix.allhdvideodownloader.R;

/**
 * Binds MainActivity's views by id; a missing view or one of the wrong type throws while binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the lookup searches the whole window from its decor view.
    // setContentView must therefore have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the id is absent or the
    // view has another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.home_navigation, "field 'navigationView'", NavigationView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.home_adView, "field 'adView'", AdView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding stops holding the activity even if
    // a later line throws.
    this.target = null;

    // Nulling each field lets the old view tree be collected while the activity object itself
    // lives on.
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.adView = null;
    target.recyclerView = null;
  }
}

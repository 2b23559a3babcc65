/*
 * Wires a Launcher's toolbar and four click targets from a view tree, and undoes that wiring on
 * unbind. The constructor looks up each view by id and stores the toolbar in the target. It gives
 * each of the four views a debouncing listener that calls one Launcher method. The four view
 * fields keep those views so unbind can detach their listeners, and unbind may run only once.
 */
package lorvitix.hd.allvideodownloader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvitix.allhdvideodownloader.R;

public class Launcher_ViewBinding implements Unbinder {
  private Launcher target;

  private View view2131230805;

  private View view2131230935;

  private View view2131230970;

  private View view2131230808;

  @UiThread
  public Launcher_ViewBinding(Launcher target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout, which
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Launcher_ViewBinding(final Launcher target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or, for the toolbar, if the view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.first, "method 'FirstFunction'");
    view2131230805 = view;
    // Clicks arriving right after one just handled are dropped, so a quick double tap calls
    // FirstFunction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FirstFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "method 'SecondFunction'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SecondFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "method 'PrivacyFunction'");
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PrivacyFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.forth, "method 'RateFunction'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RateFunction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Launcher target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listeners drops their references to the Launcher, letting it be released after
    // unbind.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}

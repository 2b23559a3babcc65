/*
 * Binds ScanVideosFragment's adView and rv_songs from the inflated view by id when constructed,
 * and unbind sets both fields and the stored target back to null.
 */
package lorvitix.hd.allvideodownloader.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorvitix.allhdvideodownloader.R;

public class ScanVideosFragment_ViewBinding implements Unbinder {
  private ScanVideosFragment target;

  @UiThread
  public ScanVideosFragment_ViewBinding(ScanVideosFragment target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.fragmentPlayer_adView, "field 'adView'", AdView.class);
    target.rv_songs = Utils.findRequiredViewAsType(source, R.id.fragmentPlayer_recyclerView_songs, "field 'rv_songs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanVideosFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.rv_songs = null;
  }
}

/*
 * Fills PlayerFragment's three view fields from a given view on construction and clears them on
 * unbind. There is only the constructor that takes a source, so the caller must pass the
 * fragment's inflated view.
 */
package lorvitix.hd.allvideodownloader.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.lorvitix.allhdvideodownloader.R;

/**
 * Binds PlayerFragment's views by id; a missing view or one of the wrong type throws while
 * binding.
 */
public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  @UiThread
  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field in
    // the message.
    target.playerWebView = Utils.findRequiredViewAsType(source, R.id.fragmentPlayer_wv_player, "field 'playerWebView'", PlayerWebView.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.fragmentPlayer_fab, "field 'btn_download'", FloatingActionButton.class);
    target.rv_songs = Utils.findRequiredViewAsType(source, R.id.fragmentPlayer_recyclerView_songs, "field 'rv_songs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the fragment object
    // itself is kept, for instance on the back stack.
    target.playerWebView = null;
    target.btn_download = null;
    target.rv_songs = null;
  }
}

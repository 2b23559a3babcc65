// Stand-in for the video player SDK's PlayerWebView (not served on the registries reached here):
// a WebView that loads a video's player page and passes play to it.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void load(String videoId) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
    }

    public void play() {
        evaluateJavascript("player.play()", null);
    }

    public void release() {
        destroy();
    }
}

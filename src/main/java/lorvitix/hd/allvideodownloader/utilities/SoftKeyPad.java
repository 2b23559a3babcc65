/*
 * Static helpers that close the on-screen keyboard through InputMethodManager, using either the
 * activity's whole window or one EditText's window.
 */
package lorvitix.hd.allvideodownloader.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyPad {

    // Hides the softkeyboard
    public static void hide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's root supplies the token of the activity's window, so no particular view
        // needs focus.
        View rootView = activity.getWindow().getDecorView().getRootView();
        IBinder token = rootView.getWindowToken();
        // A flags value of 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(token, 0);
    }
    
    // Hide the softkeyboard
    public static void hide(Activity activity, EditText boxToFocus) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is left unchanged; the EditText only supplies the window token.
        imm.hideSoftInputFromWindow(boxToFocus.getWindowToken(), 0);
    }
    
}

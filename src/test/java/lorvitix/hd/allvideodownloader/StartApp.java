/*
 * Walks the app from the splash to the screen it opens, and writes each screen's shown texts to
 * standard output by recursing through the window's decor view.
 */
package lorvitix.hd.allvideodownloader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, run by the README's start command (not a test): opens the app as a phone's launcher
 * does, lets the splash pass, and prints each screen with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = AppHost.launch();
        print(splash);
        // started gives the intent the splash fired, and AppHost.start opens the activity that
        // intent names, so the second screen can be printed as well.
        print(AppHost.start(AppHost.started(splash)));
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown TextViews add text, so hidden ones are skipped; Buttons and EditTexts are
        // TextViews too, so their texts are included.
        if (view instanceof TextView && view.isShown()) texts.append(" [").append(((TextView) view).getText()).append(']');
        // The instanceof test sits in the loop condition, so a view that is not a group runs the
        // loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

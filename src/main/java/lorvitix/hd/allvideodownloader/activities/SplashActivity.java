/*
 * Shows a full-screen splash layout, then after three seconds on a background thread starts
 * Launcher and finishes. The thread field links onCreate, which starts the wait, to onDestroy,
 * which stops it.
 */
package lorvitix.hd.allvideodownloader.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.lorvitix.allhdvideodownloader.R;

import lorvitix.hd.allvideodownloader.Launcher;

public class SplashActivity extends AppCompatActivity {


    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Below Jelly Bean a window flag hides the status bar; from Jelly Bean on,
        // SYSTEM_UI_FLAG_FULLSCREEN on the decor view does so.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        setContentView(R.layout.activity_splash);


        thread = new Thread() {
            @Override
            public void run() {
                // Skips launching if interrupted, before run starts or during the sleep.
                if (!isInterrupted()) {
                    try {

                        // Sleeping on this worker thread keeps the UI thread free while the splash
                        // shows; startActivity and finish are then called from this thread.
                        Thread.sleep(3000);

                        startActivity(new Intent(SplashActivity.this, Launcher.class));
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Started only after setContentView, so the three seconds count from when the layout is
        // set.
        thread.start();

    }


    @Override
    protected void onDestroy() {
        // Interrupting ends the wait early, so leaving the splash opens no Launcher.
        thread.interrupt();
        super.onDestroy();
    }


}

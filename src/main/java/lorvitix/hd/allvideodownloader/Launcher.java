/*
 * Every button tap builds one intent and starts it. The two in-app choices open MainActivity, and
 * only the "as" extra tells them apart. The other two hand a web address to whatever app views it.
 */
package lorvitix.hd.allvideodownloader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvitix.allhdvideodownloader.R;

import lorvitix.hd.allvideodownloader.activities.MainActivity;

/**
 * First screen after the splash: online videos, downloaded videos, the privacy page and the store
 * listing.
 */
public class Launcher extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Binding must happen before setSupportActionBar reads toolbar. In the other order the
        // action bar would be given a null toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.first)
    void FirstFunction() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick(R.id.second)
    void SecondFunction() {
        // The "as" extra set to "1" is the only difference from the first button's intent.
        // LauncherTest checks that the first button leaves it unset.
        startActivity(new Intent(this, MainActivity.class).putExtra("as", "1"));
    }

    @OnClick(R.id.third)
    void PrivacyFunction() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs-beta.example/2018/09/privacy-policy.html")));
    }

    @OnClick(R.id.forth)
    void RateFunction() {
        // The address is built from getPackageName, so the store page always follows the package
        // id of the running build.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
}

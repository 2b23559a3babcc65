/*
 * Plays one local video file in a VideoView with a MediaController. The file is picked from a list
 * of files carried in the starting intent.
 */
package lorvitix.hd.allvideodownloader.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorvitix.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays the downloaded video at "pos" in "songlist" with media controls.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The list arrives as a serialized ArrayList of File, hence the unchecked cast.
        ArrayList<File> songlist = (ArrayList<File>) getIntent().getSerializableExtra("songlist");
        VideoView videoView = findViewById(R.id.player_videoView);
        videoView.setMediaController(new MediaController(this));
        // Without a "pos" extra the first file plays. For example, pos 2 plays the third File in
        // songlist, by its path.
        videoView.setVideoPath(songlist.get(getIntent().getIntExtra("pos", 0)).getPath());
        videoView.start();
    }
}

/*
 * Sets up the saved-creations screen: it inflates the layout, sends the back button to
 * BackButtonListener, and adds the photo and video list fragments to their two containers on first
 * creation only.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.os.Bundle;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BackButtonListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PhotoListFragment;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.VideoListFragment;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;

/**
 * The saved creations: the photo list above, the video list below.
 */
public class CreationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, because that is where the fragment manager restores any saved
        // fragments before the savedInstanceState check below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        findViewById(R.id.creation_back).setOnClickListener(new BackButtonListener(this));
        // After a configuration change the fragment manager restores both lists itself.
        if (savedInstanceState == null) {
            // Both lists go in one transaction, so they are added together; commit schedules the
            // transaction rather than running it at once.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.creation_photos, new PhotoListFragment())
                    .add(R.id.creation_videos, new VideoListFragment())
                    .commit();
        }
    }
}

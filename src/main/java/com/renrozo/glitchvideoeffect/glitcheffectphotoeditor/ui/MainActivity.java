package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.FrameAdapter;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.AdFailureListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FirstTabClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FrameCount2ClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FrameCount3ClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FrameCount4ClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FrameCount5ClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MediaScanListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MoveOptionOneClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MoveOptionThreeClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MoveOptionTwoClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MoveSeekBarListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.OpenImageClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ResetTabsClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.SecondTabClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ShowAdThenSaveListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.FacebookAdHelper;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo glitch editor: the photo handed over in MediaState.outputPath shows as 2 to 5 stacked
 * copies, tinted by a colour pair and spread apart by the move bar, and is saved as a JPEG into
 * the photos folder.
 */
public class MainActivity extends BaseActivity {
    public SharedPreferences preferences;
    public int trackingFrameCount;
    public int frameCount;
    public ImageView[] frameViews = new ImageView[5];
    public FrameAdapter frameAdapter;
    public RecyclerView framesView;
    public View extraPanel, extraTabButton, firstTabButton, secondTabButton, extraTabIndicator, firstTabIndicator, secondTabIndicator, firstTabContent, secondTabContent;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public View captureView;
    public Bitmap capturedBitmap;
    public ViewGroup controlsLayout;
    /**
     * The colour pairs of the frame list. The copies take the first and second colour in turn.
     */
    public int[][] colorPairs = {
            {0xFFFF0000, 0xFF00FFFF},
            {0xFF00FF00, 0xFFFF00FF},
            {0xFF0000FF, 0xFFFFFF00},
            {0xFFFF7C00, 0xFF0083FF},
            {0xFFFFFFFF, 0xFFFF0000}
    };
    public SeekBar moveSeekBar;
    public MoveSeekBarListener moveSeekBarListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BannerHelper.showBanner(this, findViewById(R.id.main_banner));
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        admobInterstitial = BannerHelper.loadInterstitial(this);
        admobInterstitial.setAdListener(new AdFailureListener(this));
        facebookInterstitial = FacebookAdHelper.loadInterstitial(this);

        captureView = findViewById(R.id.main_capture);
        int[] frameIds = {R.id.main_frame_1, R.id.main_frame_2, R.id.main_frame_3, R.id.main_frame_4, R.id.main_frame_5};
        for (int i = 0; i < frameViews.length; i++) {
            frameViews[i] = findViewById(frameIds[i]);
        }
        controlsLayout = findViewById(R.id.main_controls);
        firstTabButton = findViewById(R.id.main_tab_first);
        secondTabButton = findViewById(R.id.main_tab_second);
        extraTabButton = findViewById(R.id.main_tab_extra);
        firstTabIndicator = findViewById(R.id.main_tab_first_indicator);
        secondTabIndicator = findViewById(R.id.main_tab_second_indicator);
        extraTabIndicator = findViewById(R.id.main_tab_extra_indicator);
        firstTabContent = findViewById(R.id.main_first_tab);
        secondTabContent = findViewById(R.id.main_second_tab);
        extraPanel = findViewById(R.id.main_extra_panel);
        framesView = findViewById(R.id.main_frames);
        framesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moveSeekBar = findViewById(R.id.main_move_bar);

        findViewById(R.id.main_count_2).setOnClickListener(new FrameCount2ClickListener(this, colorPairs));
        findViewById(R.id.main_count_3).setOnClickListener(new FrameCount3ClickListener(this, colorPairs));
        findViewById(R.id.main_count_4).setOnClickListener(new FrameCount4ClickListener(this, colorPairs));
        findViewById(R.id.main_count_5).setOnClickListener(new FrameCount5ClickListener(this, colorPairs));
        findViewById(R.id.main_move_x).setOnClickListener(new MoveOptionOneClickListener(this));
        findViewById(R.id.main_move_y).setOnClickListener(new MoveOptionTwoClickListener(this));
        findViewById(R.id.main_move_both).setOnClickListener(new MoveOptionThreeClickListener(this));
        moveSeekBarListener = new MoveSeekBarListener(this);
        moveSeekBar.setOnSeekBarChangeListener(moveSeekBarListener);
        firstTabButton.setOnClickListener(new FirstTabClickListener(this));
        secondTabButton.setOnClickListener(new SecondTabClickListener(this));
        extraTabButton.setOnClickListener(new ResetTabsClickListener(this));
        findViewById(R.id.main_save).setOnClickListener(new ShowAdThenSaveListener(this));
        findViewById(R.id.main_home).setOnClickListener(new OpenImageClickListener(this));

        // Starts with the count chosen last, the one the frame list and the move bar read.
        frameCount = preferences.getInt("FrameCount", 2);
        updateFrames(1, frameCount);
        new LoadFramesTask().execute();
        frameAdapter = new FrameAdapter(colorPairs, frameViews, getApplicationContext());
        framesView.setAdapter(frameAdapter);
    }

    /**
     * Enables or disables every view inside the group, at any depth.
     */
    public static void setControlsEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setControlsEnabled((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * Shows the copies numbered start to count (from 1) and hides the others.
     */
    public void updateFrames(int start, int count) {
        for (int i = 0; i < frameViews.length; i++) {
            frameViews[i].setVisibility(i + 1 >= start && i + 1 <= count ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lays the copies out again along the direction just chosen, at the move bar's present offset.
     * option is the move button's place in its row: 1 across (MoveOption 1), 2 diagonal
     * (MoveOption 3), 3 up and down (MoveOption 2). Every move button passes 2 as group.
     */
    public void applyMoveOption(int group, int option) {
        for (ImageView view : frameViews) {
            view.setX(0f);
            view.setY(0f);
        }
        moveSeekBarListener.moveOption = option == 1 ? 1 : option == 3 ? 2 : 3;
        trackingFrameCount = frameCount;
        moveSeekBarListener.onProgressChanged(moveSeekBar, moveSeekBar.getProgress(), false);
    }

    /**
     * Decodes the photo named by MediaState.outputPath and puts it into the shown copies.
     */
    public class LoadFramesTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... voids) {
            // A crop hands over a file:// URI, a camera capture a plain path (whose name holds ':',
            // so it is not parsed as a URI).
            String path = MediaState.outputPath;
            if (path.startsWith("file://")) {
                path = Uri.parse(path).getPath();
            }
            return BitmapFactory.decodeFile(path);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            for (int i = 0; i < frameCount; i++) {
                frameViews[i].setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Writes capturedBitmap as a JPEG into the photos folder, then has the media scanner take it
     * in; MediaScanListener opens the preview. A failed write is told, and opens nothing.
     */
    public class SaveTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // <external storage>/<app_images_folder_name>/<app_images_folder_name_privacy>, where
            // PhotoListFragment reads.
            File folder = new File(Environment.getExternalStorageDirectory(),
                    getString(R.string.app_images_folder_name) + "/" + getString(R.string.app_images_folder_name_privacy));
            folder.mkdirs();
            File file = new File(folder, getString(R.string.capture_Name) + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("JPEG not written");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing was saved: the partial file goes, and no preview opens.
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            setControlsEnabled(controlsLayout, true);
            if (path == null) {
                Toast.makeText(MainActivity.this, "Photo not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(MainActivity.this, new String[]{path}, null, new MediaScanListener(MainActivity.this));
        }
    }
}

package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void launchCreatesOutputFolder() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_folderName) + "/" + activity.getString(R.string.output_folderName));
        assertTrue(folder.isDirectory());
    }
}

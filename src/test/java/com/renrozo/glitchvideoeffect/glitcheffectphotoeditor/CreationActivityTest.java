/*
 * Checks CreationActivity, which lists the app's saved photos and videos in two panes, each
 * showing a RecyclerView or an empty state. The save helper writes real files with set
 * modification times before the screen opens. open then runs the background scans at once and
 * idles so their results reach the lists. Taps must start PreviewActivity with the path extras and
 * set the static ImageActivity.pendingRequest that PreviewActivity reads, as well as
 * MediaState.mediaType.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.PreviewAdapter;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    /** Writes a small JPEG into a folder the app saves to (app folder / given name), changed at time. */
    static File save(int folder, String name, long time) throws Exception {
        // FileProvider caches each authority's roots statically; Robolectric gives each test a new
        // storage root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context c = RuntimeEnvironment.getApplication();
        // Files go under the images folder name, then the given folder, then the name; an 8 by 8
        // JPEG at quality 90 keeps them small.
        File f = new File(Environment.getExternalStorageDirectory(),
                c.getString(R.string.app_images_folder_name) + "/" + c.getString(folder) + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The modification time in milliseconds; the lists must show files newest first.
        f.setLastModified(time);
        return f;
    }

    private static CreationActivity open() {
        // The lists' scans run at once, their results on the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent next(CreationActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Every tap in these tests must open PreviewActivity.
        assertEquals(PreviewActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void listsHoldTheFilesNewestFirstAndTapsOpenThePreview() throws Exception {
        int photos = R.string.app_images_folder_name_privacy, videos = R.string.app_videos_folder_name;
        // Times of 1, 3 and 2 billion ms give the order b, c, a.
        File oldP = save(photos, "a.jpg", 1_000_000_000L), newP = save(photos, "b.jpg", 3_000_000_000L);
        File midP = save(photos, "c.jpg", 2_000_000_000L);
        // The newest file, but a .png, so it must not appear in the photo list.
        save(photos, "d.png", 4_000_000_000L);
        // x.mp4 is newer than y.mp4, so it comes first even though its name sorts later.
        File oldV = save(videos, "y.mp4", 1_000_000_000L), newV = save(videos, "x.mp4", 2_000_000_000L);
        CreationActivity a = open();
        RecyclerView photoList = a.findViewById(R.id.creation_photos).findViewById(R.id.rvPhotosList);
        RecyclerView videoList = a.findViewById(R.id.creation_videos).findViewById(R.id.rvPhotosList);
        assertEquals(Arrays.asList(newP.getPath(), midP.getPath(), oldP.getPath()),
                ((ImageAdapter) photoList.getAdapter()).imagePaths);
        assertEquals(Arrays.asList(newV.getPath(), oldV.getPath()), ((PreviewAdapter) videoList.getAdapter()).imagePaths);
        // The video pane has files, so its empty-state image is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.creation_videos).findViewById(R.id.error_img).getVisibility());

        photoList.getChildAt(0).findViewById(R.id.img_galform_holder).performClick();
        Intent i = next(a);
        assertEquals(Uri.parse(newP.getPath()), i.getParcelableExtra("ImagePathUri"));
        assertEquals("1", i.getStringExtra("isfrommain"));
        // 0 tells PreviewActivity to show a photo.
        assertEquals(0, ImageActivity.pendingRequest);

        // Row 1 is the older video, y.mp4.
        videoList.getChildAt(1).findViewById(R.id.video_row_thumb).performClick();
        i = next(a);
        assertEquals(oldV.getPath(), i.getStringExtra("VideoPath"));
        assertEquals("1", i.getStringExtra("isfrommain1"));
        assertEquals(1, ImageActivity.pendingRequest);
        assertEquals(1, MediaState.mediaType);
    }

    @Test
    public void leavingWhileTheListsScanCancelsTheScans() {
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ActivityController<CreationActivity> screen = Robolectric.buildActivity(CreationActivity.class).setup();
        // One scan per list is held without running, and the progress dialog is up while they
        // wait.
        assertEquals(2, scans.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Destroying the screen must close the dialog.
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The held scans then run and post their results to a destroyed screen; the test passes
        // only if that does not throw.
        scans.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyFoldersShowTheEmptyStatesAndBackCloses() {
        CreationActivity a = open();
        View photos = a.findViewById(R.id.creation_photos), videos = a.findViewById(R.id.creation_videos);
        for (View pane : new View[]{photos, videos}) {
            assertEquals(View.VISIBLE, pane.findViewById(R.id.error_img).getVisibility());
            assertEquals(View.GONE, pane.findViewById(R.id.rvPhotosList).getVisibility());
        }
        assertEquals(View.VISIBLE, photos.findViewById(R.id.notFound).getVisibility());
        // The two panes use different empty-state texts.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.notFoundShortly).getVisibility());

        // Back closes the screen.
        a.findViewById(R.id.creation_back).performClick();
        assertTrue(a.isFinishing());
    }
}

/*
 * Robolectric tests for the image start screen, covering each path out of it: building the output
 * folder and banner, choosing gallery photos and videos through a stub content provider, handing
 * crops on to the editor, asking for runtime permissions, and the link and back actions. Helpers
 * grant permissions before the activity is built, write small JPEGs to external storage, and set
 * the provider's row. The photo flow must run in order: pick result, crop start, a crop output
 * file written by the test, then the crop result. Assertions read the shared MediaState fields and
 * the intents the activity starts.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /**
     * The three runtime permissions the screen asks for; passing all of them to launch makes every
     * guarded action run straight away.
     */
    private static final String[] ALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Answers a picker's content Uri with one row whose DATA column holds a path. */
    public static class PickedMedia extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same one-row cursor, whatever its projection or selection, so
            // any Uri under this authority resolves to the current path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Permissions are granted before the activity is built so its checks during setup and later
     * clicks already see them; with no arguments nothing is granted.
     */
    private static ImageActivity launch(String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    /**
     * Parent folders are created first because FileOutputStream fails if the folder is missing;
     * the 40x30 bitmap only needs to be a readable JPEG.
     */
    private static File writeJpeg(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The static path must be set before the provider is registered, and the returned Uri must use
     * the same authority for the query to reach it.
     */
    private static Uri providePicked(String path) {
        PickedMedia.path = path;
        Robolectric.setupContentProvider(PickedMedia.class, "picked.media");
        return Uri.parse("content://picked.media/1");
    }

    @Test
    public void launchMakesOutputFolderAndShowsBanner() {
        // No permissions are granted, so the folder and the ad must come from setup alone.
        ImageActivity activity = launch();
        File folder = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_folderName) + "/" + activity.getString(R.string.output_folderName));
        assertTrue(folder.isDirectory());
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The banner container must hold an AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void galleryPhotoIsPickedCroppedAndOpensEditor() throws Exception {
        ImageActivity activity = launch(ALL);
        activity.findViewById(R.id.galleryLayout).performClick();
        // The gallery tile opens a chooser dialog rather than a picker, and the dialog's gallery
        // row starts the image pick.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.galleryDiaLayout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertFalse(dialog.isShowing());

        File photo = writeJpeg("DCIM/photo.jpg");
        Uri picked = providePicked(photo.getPath());
        // -1 is Activity.RESULT_OK; the activity reads the path from the DATA column that
        // PickedMedia returns.
        activity.onActivityResult(ImageActivity.PICK_PHOTO_REQUEST, -1, new Intent().setData(picked));
        assertEquals(photo.getPath(), MediaState.sourcePath);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop keeps the picked Uri as its input and writes to a file under external storage's
        // temp folder.
        assertTrue(output.getPath().startsWith(Environment.getExternalStorageDirectory() + "/temp/"));

        // The cropper writes its output; its result leads to the editor.
        writeJpeg("temp/" + output.getLastPathSegment());
        activity.onActivityResult(6709, -1, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        File copy = new File(Environment.getExternalStorageDirectory(), "temp/" + activity.tempFileName + ".jpg");
        assertTrue(copy.length() > 0);
        assertEquals("file://" + output.getPath(), MediaState.outputPath);
        assertEquals(1, MediaState.mediaType);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A picker whose provider answers no cursor: no path, and the crop still starts.
        activity.onActivityResult(ImageActivity.PICK_PHOTO_REQUEST, -1, new Intent().setData(Uri.parse("content://gone/1")));
        assertNull(MediaState.sourcePath);
        assertEquals(6709, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cropErrorToastsItsMessage() {
        ImageActivity activity = launch(ALL);
        // Result code 404 with a Throwable under "error" is the failure case; the toast shows the
        // throwable's message.
        activity.onActivityResult(6709, 404, new Intent().putExtra("error", new RuntimeException("cannot crop")));
        assertEquals("cannot crop", ShadowToast.getTextOfLatestToast());
        // A failed crop must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryVideoOpensVideoEditorWithItsPath() {
        ImageActivity activity = launch(ALL);
        activity.showPhotoOptionsDialog();
        // In this dialog the cameraDiaLayout row starts the video pick, not the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraDiaLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.PICK_VIDEO_REQUEST, pick.requestCode);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picked = providePicked("/sdcard/clip.mp4");
        activity.onActivityResult(activity.PICK_VIDEO_REQUEST, -1, new Intent().setData(picked));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GallaryActivity.class.getName(), next.getComponent().getClassName());
        // The picked video's path goes to the gallery screen as the "live" extra.
        assertEquals("/sdcard/clip.mp4", next.getStringExtra("live"));
    }

    @Test
    public void cameraAndCreationOpenWhenGranted() {
        ImageActivity activity = launch(ALL);
        // With all permissions granted each tile starts its screen without a prompt.
        activity.findViewById(R.id.cameraLayout).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.creationLayout).performClick();
        assertEquals(CreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsShowSettingsDialog() {
        ImageActivity activity = launch();
        activity.findViewById(R.id.cameraLayout).performClick();
        // Robolectric records a permission request as a started activity with this action, so it
        // is consumed here before the later intent checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(ImageActivity.REQUEST_CAMERA_PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        int denied = PackageManager.PERMISSION_DENIED;
        // With every result denied, the activity shows a toast and a dialog pointing to app
        // settings.
        activity.onRequestPermissionsResult(ImageActivity.REQUEST_CAMERA_PERMISSIONS, ALL,
                new int[]{denied, denied, denied});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the button's posted work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app through a package: Uri.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // Called directly, the dialog's negative button only dismisses it.
        activity.showSettingsDialog(activity);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantAfterRequestGoesOnToTheScreenAsked() {
        ImageActivity activity = launch();
        activity.findViewById(R.id.creationLayout).performClick();
        assertEquals(ImageActivity.REQUEST_CREATION_PERMISSION,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Creation needs only the storage result to be granted before it opens its screen.
        activity.onRequestPermissionsResult(ImageActivity.REQUEST_CREATION_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{granted});
        assertEquals(CreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity with nothing granted, so the gallery tile has to ask for permissions
        // first.
        activity = launch();
        activity.findViewById(R.id.galleryLayout).performClick();
        assertEquals(ImageActivity.REQUEST_STORAGE_DIALOG,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(ImageActivity.REQUEST_STORAGE_DIALOG, ALL,
                new int[]{granted, granted, granted});
        // A granted result for this request code shows the gallery dialog that the request held
        // back.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.galleryDiaLayout));
    }

    @Test
    public void linksStartTheirIntentsAndBackGoesHome() {
        ImageActivity activity = launch();
        // Each pair holds a visible label and a prefix that the started view intent's data must
        // begin with, so the activity may add more to the address.
        String[][] links = {{"More apps", "https://play.google.com/store/apps/developer"},
                {"Privacy policy", "http://legal-info.example/"},
                {"Rate us", "market://details?id=" + activity.getPackageName()}};
        for (String[] link : links) {
            clickText(activity.getWindow().getDecorView(), link[0]);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith(link[1]));
        }
        clickText(activity.getWindow().getDecorView(), "Share app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

        // Back sends the user to the launcher home rather than an earlier screen, and finishes
        // this activity.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the label
     * exactly; each match must have a click listener, since performClick returns false without
     * one.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            assertTrue(view.performClick());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes a captured bitmap as a full-quality JPEG into the app folder on external storage, then
 * opens MainActivity with the saved path.
 */
public class SaveBitmapTask implements Runnable {
    public final BitmapCallbackImpl callback;
    public final Bitmap bitmap;

    public SaveBitmapTask(BitmapCallbackImpl callback, Bitmap bmp) {
        this.callback = callback;
        this.bitmap = bmp;
    }

    @Override
    public void run() {
        String SDCardRoot = Environment.getExternalStorageDirectory() + "";
        String myAppName = callback.captureListener.cameraActivity.getResources().getString(R.string.app_Folder);
        String folder2 = callback.captureListener.cameraActivity.getResources().getString(R.string.GalleryName);
        File makeNewDir = new File(SDCardRoot + "/" + myAppName + "/" + folder2);
        // The mkdirs result is ignored, and a folder that already exists is fine.
        makeNewDir.mkdirs();

        // A 24-hour clock to the millisecond, with no ':' (which external storage refuses), so each
        // capture gets its own name.
        String pattern = "ddMMyyHHmmssSSS";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String subTxt = ".jpg";
        String nameFull = callback.captureListener.cameraActivity.getResources().getString(R.string.capture_Name) + "_" + timeStamp + subTxt;
        String mImageName = nameFull;

        String liveImageName = "LiveImage" + nameFull;
        File file = new File(makeNewDir, mImageName);
        // Removes any file with the same name so the stream writes a new one.
        if (file.exists()) {
            file.delete();
        }
        // On a write failure the partial file goes, the user is told, and the temp file and this
        // screen stay.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(callback.captureListener.cameraActivity, "Photo not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // The temporary capture at tempImagePath is removed only after the JPEG has been written.
        File file2 = new File(callback.captureListener.cameraActivity.tempImagePath);
        if (file2.exists()) {
            file2.delete();
        }
        Intent intent3 = new Intent(callback.captureListener.cameraActivity, MainActivity.class);
        // The path goes through the static MediaState.outputPath, not an intent extra, so it must
        // be set before startActivity.
        MediaState.outputPath = file.getAbsolutePath();
        callback.captureListener.cameraActivity.startActivity(intent3);
    }

}

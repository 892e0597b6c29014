/*
 * Once the media scanner has finished with a file, this opens the short preview screen for it. It
 * passes the scanned path and a flag string.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MainActivity activity;

    public MediaScanListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(this.activity, PreviewShortActivity.class);
        // The extra is parsed from the path string rather than taken from the uri argument. A bare
        // path parses into a Uri with no scheme.
        intent.putExtra("ImagePathUri", Uri.parse(path));
        intent.putExtra("isfrommain", "0");
        this.activity.startActivity(intent);
    }
}

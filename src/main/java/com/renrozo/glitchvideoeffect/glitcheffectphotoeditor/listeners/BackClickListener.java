/*
 * Opens the full preview screen when tapped, handing over the image and video paths held by the
 * short preview activity. The listener does not finish the current activity, so the short preview
 * stays on the back stack under PreviewActivity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class BackClickListener implements View.OnClickListener {


    private final PreviewShortActivity activity;

    public BackClickListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(View view) {
        Intent intent2 = new Intent( activity, PreviewActivity.class);
        // Extras are read from the activity at click time, not at construction, so a path changed
        // after setup is still passed; isfrommain goes as the string "0", not an int.
        intent2.putExtra("ImagePathUri", activity.imagePathUri);
        intent2.putExtra("VideoPath", activity.videoPath);
        intent2.putExtra("isfrommain", "0");
        activity.startActivity(intent2);
    }
}

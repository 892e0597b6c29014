/*
 * Chooses which dialog the preview's delete button shows, based on the static
 * ImageActivity.pendingRequest set by whichever flow opened the preview.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class DeleteClickListener implements View.OnClickListener {

    private final PreviewShortActivity activity;

    public DeleteClickListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(View view) {
        // Value 0 (photo flow) shows the close dialog; 1 or 2 show the delete dialog; any other
        // value shows nothing.
        if (ImageActivity.pendingRequest == 0) {
            activity.showCloseDialog(activity);
        }
        // The static field is read again here; as 0 and 1 or 2 exclude each other, at most one
        // dialog is opened per click.
        int request = ImageActivity.pendingRequest;
        if (request == 1 || request == 2) {
            activity.showDeleteDialog(activity);
        }
    }
}

/*
 * Dialog button handler that deletes the previewed image file and, only when the delete succeeds,
 * opens the creation screen and closes the dialog.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.io.File;

public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final PreviewActivity previewActivity;

    public DeleteImageListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file path is the string form of imageUri, used as a plain file path.
        File imgFile = new File(previewActivity.imageUri.toString());
        // If the file is missing or delete returns false, nothing happens and the dialog stays
        // open.
        if (imgFile.exists() && imgFile.delete()) {
            Intent intent = new Intent(previewActivity.getApplicationContext(), CreationActivity.class);
            previewActivity.startActivity(intent);
            dialog.dismiss();
        }
    }
}

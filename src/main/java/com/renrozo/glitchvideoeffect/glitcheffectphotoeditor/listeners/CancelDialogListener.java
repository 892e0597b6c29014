package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

/**
 * Dialog button that only closes the dialog. The stored activity is not used.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PreviewActivity previewActivity;

    public CancelDialogListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

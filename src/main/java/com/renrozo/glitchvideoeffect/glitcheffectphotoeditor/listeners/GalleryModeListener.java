/*
 * Switches the gallery into view mode 2. It shows the gallery, bottom bar and list, hides the
 * select, cancel and done views, then reloads the items and redraws.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class GalleryModeListener implements View.OnClickListener {
    public final GallaryActivity galleryActivity;
    public GalleryModeListener(GallaryActivity activity) {
        galleryActivity = activity;
    }

    @Override
    public void onClick(View v) {
        galleryActivity.viewMode = 2;
        galleryActivity.galleryView.setVisibility(View.VISIBLE);
        galleryActivity.selectView.setVisibility(View.GONE);
        galleryActivity.cancelView.setVisibility(View.GONE);
        galleryActivity.bottomBar.setVisibility(View.VISIBLE);
        galleryActivity.listView.setVisibility(View.VISIBLE);
        galleryActivity.doneView.setVisibility(View.GONE);
        // loadItems runs before refreshView, so the redraw follows the reload.
        galleryActivity.loadItems();
        galleryActivity.refreshView();

    }
}

/*
 * Handles taps on ColorListAdapter tiles. Tapping the tile already selected only keeps its border
 * showing and its inner layout non-clickable. Tapping another tile sets CameraActivity.cameraMode
 * to 1 and stores the new static selection. It then passes the position and its Effect to the
 * adapter's listener and rebinds every tile, so the border moves.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class FrameSelectClickListener implements View.OnClickListener {

    public final ColorListAdapter.ViewHolder holder;
    public final int position;
    public final ColorListAdapter owner;

    public FrameSelectClickListener(ColorListAdapter owner,
                             int position, ColorListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.position == ColorListAdapter.selectedPosition) {
            holder.selectedBorder.setVisibility(View.VISIBLE);
            holder.itemLayout.setClickable(false);
        } else {
            CameraActivity.cameraMode = 1;
            // These holder changes are overwritten by the rebind below, which shows the border
            // only on the newly stored position.
            holder.selectedBorder.setVisibility(View.GONE);
            holder.itemLayout.setClickable(true);
            ColorListAdapter.selectedPosition = position;
            owner.listener.onItemSelected(position,
                    owner.items.get(position));
            owner.notifyDataSetChanged();
        }
    }
}

/*
 * Adds the same spacing on all four sides of every RecyclerView item. The second constructor turns
 * a dimension resource into pixels before delegating to the first.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

public class SpacingItemDecoration extends
        RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(@NonNull Context context,
                                 @DimenRes int spacingResId) {
        this(context.getResources().getDimensionPixelSize(spacingResId));
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Each side gets the full value, so neighbouring items end up twice the spacing apart: 8px
        // gives a 16px gap between items but 8px at the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}

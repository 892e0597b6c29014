/*
 * Shows a RecyclerView of effect tiles, each tinted by the average colour of the drawable whose
 * resource id sits at the same index in colors, and marks the selected tile. The selection is a
 * static index shared by every instance. Each bind attaches a new FrameSelectClickListener, which
 * updates that index, notifies the listener and asks for a full rebind. The item count comes from
 * items, so colors must hold at least as many entries as items.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

import java.util.ArrayList;

public class ColorListAdapter extends
        RecyclerView.Adapter<ColorListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Effect> items;
    public OnFrameSelectListener listener;
    public int[] colors;

    /**
     * Static, so the selection outlives any one adapter and is written by
     * FrameSelectClickListener; it starts on the first tile.
     */
    public static int selectedPosition = 0;

    public ColorListAdapter(Context ctx,
                            ArrayList<Effect> items,
                            OnFrameSelectListener listener,
                            int[] colors) {
        this.context = ctx;
        this.items = items;
        this.listener = listener;
        this.colors = colors;
    }

    /**
     * Scales the bitmap down to one pixel with filtering, so that pixel is roughly the average
     * colour of the whole image; the temporary 1x1 bitmap is recycled before returning.
     */
    public int getAverageColor(Bitmap bm2) {
        Bitmap b = Bitmap.createScaledBitmap(bm2, 1, 1, true);
        int color = b.getPixel(0, 0);
        b.recycle();
        return color;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int color = colors[i];
        viewHolder.container.setBackground(this.context.getResources()
                .getDrawable(R.drawable.rounddrawable));
        // colors[i] is used as a drawable resource id; the full bitmap is decoded on every bind
        // only to sample its average colour.
        Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), colors[i]);
        viewHolder.imageBottom.setBackgroundColor(getAverageColor(bmp));
        // The first tile gets a fully transparent bottom strip, and every other tile shows the
        // strip at 70 percent opacity.
        if (i == 0) {
            viewHolder.imageBottom.setAlpha(0.0f);
        } else {
            viewHolder.imageBottom.setAlpha(0.7f);
        }
        // Only the tile at the shared index shows its border, and its inner layout is made
        // non-clickable; taps still reach the container listener set below.
        if (i == selectedPosition) {
            viewHolder.selectedBorder.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setClickable(false);
        } else {
            viewHolder.selectedBorder.setVisibility(View.GONE);
            viewHolder.itemLayout.setClickable(true);
        }

        // A fresh listener per bind captures this position and holder, so a recycled holder always
        // reports its current position.
        viewHolder.container.setOnClickListener(new FrameSelectClickListener(this, i, viewHolder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_color_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout container;
        public ImageView imageBottom;
        public ImageView imageTop;
        public LinearLayout itemLayout;
        public ImageView selectedBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout);
            selectedBorder = itemView.findViewById(R.id.view_border);
            this.imageTop = itemView.findViewById(R.id.image_top);
            this.imageBottom = itemView.findViewById(R.id.image_bottom);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}

/*
 * Lists colour pairs as oval gradient swatches and keeps one selected index per adapter instance.
 * Each bind reads "FrameCount" from the default shared preferences (default 2). It builds a
 * left-to-right gradient that alternates the pair's two colours that many times.
 * FrameColorClickListener reads the same setting to tint the outside colorViews in the same
 * alternating order, then stores the new selection and rebinds every row.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import androidx.annotation.NonNull;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    /**
     * Only indices 0 and 1 of each entry are read, so every entry needs at least two colours.
     */
    public int[][] colorPairs;
    /**
     * Views outside the list that a swatch tap tints; there must be at least as many as the
     * FrameCount value, up to five.
     */
    public ImageView[] colorViews;

    public Context context;
    public int selectedPosition = 0;

    public FrameAdapter(int[][] colorPairs, ImageView[] colorViews, Context ctx) {
        this.colorViews = colorViews;
        this.colorPairs = colorPairs;
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        GradientDrawable gradientDrawable;
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // Read on every bind rather than once, so a changed count shows on the next rebind.
        int frameCount = preferences.getInt("FrameCount", 2);

        // Example: a count of 3 with pair {A, B} gives an A to B to A gradient, and 5 gives A, B,
        // A, B, A.
        switch (frameCount) {
            case 2:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{colorPairs[i][0], colorPairs[i][1]});
                gradientDrawable.setShape(GradientDrawable.OVAL);
                holder.frameView.setBackground(gradientDrawable);
                break;
            case 3:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{colorPairs[i][0], colorPairs[i][1], colorPairs[i][0]});
                gradientDrawable.setShape(GradientDrawable.OVAL);
                holder.frameView.setBackground(gradientDrawable);
                break;
            case 4:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{colorPairs[i][0], colorPairs[i][1], colorPairs[i][0], colorPairs[i][1]});
                gradientDrawable.setShape(GradientDrawable.OVAL);
                holder.frameView.setBackground(gradientDrawable);
                break;
            case 5:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{colorPairs[i][0], colorPairs[i][1], colorPairs[i][0],
                                colorPairs[i][1], colorPairs[i][0]});
                gradientDrawable.setShape(GradientDrawable.OVAL);
                holder.frameView.setBackground(gradientDrawable);
                break;
            // For any count outside 2 to 5 no background is set, so a recycled view keeps whatever
            // gradient it had from its previous bind.
            default:
        }


        // Both check marks show only on the selected swatch; the others hide them with GONE.
        if (selectedPosition == i) {
            holder.topCheck.setVisibility(View.VISIBLE);
            holder.bottomCheck.setVisibility(View.VISIBLE);
        } else {
            holder.topCheck.setVisibility(View.GONE);
            holder.bottomCheck.setVisibility(View.GONE);
        }
        // Captures this bind's position so the tap tints using this row's pair.
        holder.frameView.setOnClickListener(new FrameColorClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return colorPairs.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.colorlayout, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView frameView;
        public ImageView topCheck;
        public ImageView bottomCheck;

        public ViewHolder(View view) {
            super(view);
            frameView = view.findViewById(R.id.frame_view);
            topCheck = view.findViewById(R.id.topcheck);
            bottomCheck = view.findViewById(R.id.bottomcheck);

        }
    }
}

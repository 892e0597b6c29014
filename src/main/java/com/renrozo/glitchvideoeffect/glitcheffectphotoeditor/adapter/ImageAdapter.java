/*
 * Shows image file paths as a grid of thumbnails sized from the screen, and holds the interstitial
 * ads shown before an image opens. The constructor copies the paths, computes the item size and
 * loads an AdMob interstitial. It attaches InterstitialLoadFailedListener, which fills facebookAd
 * if AdMob fails. Each bound thumbnail gets an ImageClickListener that shows whichever ad is
 * loaded, or else opens PreviewActivity directly.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public final Activity activity;
    public LayoutInflater layoutInflater;

    /**
     * Holds its own copy of the paths, so later changes to the caller's list do not show up here.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public ImageLoader listener;
    /**
     * Stays null until the AdMob load fails and the fallback listener loads a Facebook ad.
     */
    public com.facebook.ads.InterstitialAd facebookAd;
    public com.google.android.gms.ads.InterstitialAd adMobAd;
    public int itemWidth;
    public int itemHeight;
    public String title;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_galform_holder);
            // Outline clipping exists only from API 21, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setClipToOutline(true);
            }
        }
    }

    public ImageAdapter(Activity activity, ArrayList<String> paths, ImageLoader listener) {
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        imagePaths.addAll(paths);
        this.listener = listener;

        DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Example: a 1080x1920 screen gives 540x640 items, half the width by a third of the
        // height.
        itemWidth = width / 2;
        itemHeight = height / 3;

        adMobAd = BannerHelper.loadInterstitial(this.activity);
        adMobAd.setAdListener(new InterstitialLoadFailedListener(this));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.img_row_galform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Glide.with(activity).load(Uri.parse("file://" + imagePaths.get(position).toString()).toString()).into(holder.imageView);
        listener.displayImage(Uri.parse("file://" + imagePaths.get(position).toString()).toString(), holder.imageView);

        // The fixed size computed in the constructor replaces the size from the inflated layout.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        holder.imageView.setLayoutParams(param);

        holder.imageView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }
}

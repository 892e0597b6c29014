package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.app.Activity;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper;

import java.util.ArrayList;

/**
 * Grid of saved video paths, the twin of ImageAdapter. Each cell shows a frame of the video under a
 * play mark; a tap opens the video preview, after an ad if one loaded.
 */
public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ViewHolder> {
    public final Activity activity;
    public LayoutInflater layoutInflater;

    /**
     * The adapter holds its own copy of the paths.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public ImageLoader listener;
    public com.facebook.ads.InterstitialAd facebookAd;
    public com.google.android.gms.ads.InterstitialAd adMobAd;
    public int itemWidth;
    public int itemHeight;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.video_row_thumb);
            imageView.setClipToOutline(true);
        }
    }

    public PreviewAdapter(Activity activity, ArrayList<String> paths, ImageLoader listener) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        imagePaths.addAll(paths);
        this.listener = listener;

        // Same cell size as ImageAdapter: half the screen width, a third of its height.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        itemWidth = dm.widthPixels / 2;
        itemHeight = dm.heightPixels / 3;

        // A failed AdMob load brings the Facebook fallback (PreviewLoadFailedListener).
        adMobAd = BannerHelper.loadInterstitial(activity);
        adMobAd.setAdListener(new PreviewLoadFailedListener(this));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.video_row_galform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Universal Image Loader cannot decode a video; the platform reads a frame of it instead.
        holder.imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(imagePaths.get(position),
                MediaStore.Images.Thumbnails.MINI_KIND));
        holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        holder.imageView.setOnClickListener(new PreviewClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }
}

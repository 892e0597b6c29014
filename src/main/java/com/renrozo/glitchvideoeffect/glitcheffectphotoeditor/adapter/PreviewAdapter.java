package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// SKELETON: to be written (issue 6).
public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public com.facebook.ads.InterstitialAd facebookAd;

    public PreviewAdapter(Activity activity, ArrayList<String> paths, ImageLoader listener) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

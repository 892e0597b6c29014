/*
 * This lists the app's saved videos, files ending in mp4 in one folder on external storage, as a
 * two-column grid with the newest first. It reuses the photo list's layout and view ids. Each time
 * the view is created, it configures the shared image loader and starts a background scan. The
 * scan's result either fills a new preview adapter or shows the empty state.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoListFragment extends androidx.fragment.app.Fragment {
    public static ArrayList<String> videoPathCache = new ArrayList<>();
    /**
     * Because this is static, every instance shares it. This class assigns it only when a scan
     * finds videos, and onDestroyView clears it.
     */
    public static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.PreviewAdapter adapter;
    public Context context;
    public TextView emptyMessage;
    public TextView emptyText;
    public ImageView emptyImage;
    /**
     * Each scan rebuilds this on the background thread. onPostExecute reads it on the main thread,
     * after AsyncTask has made those writes visible.
     */
    public ArrayList<String> videoPaths;
    public ImageLoader imageLoader;
    public RecyclerView recyclerView;
    /** The scan that fills this view; it ends with the view. */
    LoadVideoPathsTask loadTask;

    private void initImageLoader() {
        // This uses the same configuration as the photo list. ImageLoader is a single process-wide
        // instance, so both fragments configure the same object.
        ImageLoaderConfiguration build = new ImageLoaderConfiguration.Builder(getActivity()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build()).build();
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(build);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The photo list's layout is reused, so the grid and the empty-state views share its ids.
        View inflate = layoutInflater.inflate(R.layout.fragment_photo_list, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.rvPhotosList);
        this.emptyImage = inflate.findViewById(R.id.error_img);
        this.emptyText = inflate.findViewById(R.id.notFound);
        this.emptyMessage = inflate.findViewById(R.id.notFoundShortly);
        this.context = getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);
        this.recyclerView.addItemDecoration(new com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.SpacingItemDecoration(this.context, R.dimen.padding_card_view));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        initImageLoader();
        // Each view gets its own task because an AsyncTask can run only once. onDestroyView
        // reaches it through this field.
        loadTask = new LoadVideoPathsTask();
        loadTask.execute(new Void[0]);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A scan still running has no view left to fill: cancelled, it never reaches
        // onPostExecute, and its dialog closes with the view. The static adapter lets go of the
        // activity.
        loadTask.cancel(false);
        if (loadTask.progressDialog != null) {
            loadTask.progressDialog.dismiss();
        }
        adapter = null;
    }

    /**
     * This scans the video folder off the main thread, then hands the paths to a PreviewAdapter on
     * the main thread.
     */
    class LoadVideoPathsTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog = null;

        public LoadVideoPathsTask() {
        }

        @Override
        public void onPreExecute() {
            // No dialog is made for a finishing activity. progressDialog then stays null for the
            // null checks in onPostExecute and onDestroyView.
            if (!VideoListFragment.this.getActivity().isFinishing()) {
                this.progressDialog = new ProgressDialog(VideoListFragment.this.context);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(true);
                this.progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(Void... voidArr) {
            VideoListFragment.this.videoPaths = new ArrayList();
            // Unlike the photo scan, the second path segment here comes from the videos folder
            // resource.
            String str = VideoListFragment.this.getResources().getString(R.string.app_images_folder_name) + "/" + VideoListFragment.this.getResources().getString(R.string.app_videos_folder_name);
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + str);
            if (file.exists()) {
                // This is null when the path is not a readable directory, and the list then stays
                // empty.
                String[] fileNames = file.list();
                if (fileNames != null) {
                    for (String str2 : fileNames) {
                        File file2 = new File(file.getPath() + "/" + str2);
                        // This is a case-sensitive suffix match: clip.mp4 passes and clip.MP4 does
                        // not.
                        if (file2.getName().endsWith("mp4")) {
                            // A file deleted before the sort reports a lastModified of 0. It sorts
                            // as oldest and lands last after the reverse.
                            VideoListFragment.this.videoPaths.add(file2.getPath());
                        }
                    }
                }
            }
            // Oldest first by last change, so the reverse below puts the newest first.
            Collections.sort(VideoListFragment.this.videoPaths, (a, b) -> Long.compare(new File(a).lastModified(), new File(b).lastModified()));
            // The result is always true; the branch in onPostExecute goes by the list size.
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Collections.reverse(VideoListFragment.this.videoPaths);
            // Here the empty branch shows the image and emptyMessage and hides the grid. A missing
            // folder or a failed listing also ends up here.
            if (VideoListFragment.this.videoPaths.size() == 0) {
                VideoListFragment.this.emptyImage.setVisibility(View.VISIBLE);
                VideoListFragment.this.emptyMessage.setVisibility(View.VISIBLE);
                VideoListFragment.this.recyclerView.setVisibility(View.GONE);
                return;
            }
            // When videos are found, both empty views that this method touches are hidden and the
            // grid is shown.
            VideoListFragment.this.emptyImage.setVisibility(View.GONE);
            VideoListFragment.this.emptyMessage.setVisibility(View.GONE);
            VideoListFragment.this.recyclerView.setVisibility(View.VISIBLE);
            // The adapter is assigned straight to the static field and then read back, so the grid
            // and the field hold the same adapter.
            VideoListFragment.adapter = new com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.PreviewAdapter(VideoListFragment.this.getActivity(), VideoListFragment.this.videoPaths, VideoListFragment.this.imageLoader);
            VideoListFragment.this.recyclerView.setAdapter(VideoListFragment.adapter);
        }
    }
}

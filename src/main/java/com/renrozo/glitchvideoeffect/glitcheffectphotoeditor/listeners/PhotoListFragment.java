/*
 * This shows the app's saved images, files ending in jpg, as a two-column grid with the newest
 * first. Each time the view is created, it configures the shared image loader and starts a
 * background scan of one folder on external storage. The scan collects and sorts the paths off the
 * main thread. Back on the main thread, the results either fill a new adapter or switch the screen
 * to its empty state.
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

public class PhotoListFragment extends androidx.fragment.app.Fragment {
    public static ArrayList<String> imagePathCache = new ArrayList<>();
    /**
     * Because this is static, one adapter is visible to every instance and, through getAdapter, to
     * other code. This class sets it only when a scan finds at least one image.
     */
    public static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter adapter;
    public Context context;
    public TextView emptyMessage;
    public TextView emptyText;
    public ImageView emptyImage;
    /**
     * Each scan replaces this with a new list on the background thread. onPostExecute then reads
     * it on the main thread, and AsyncTask makes those writes visible there.
     */
    public ArrayList<String> imagePaths;
    public ImageLoader imageLoader;
    public RecyclerView recyclerView;
    /** The scan that fills this view; it ends with the view. */
    LoadImagePathsTask loadTask;

    /**
     * Stores the adapter in the static field and returns the same instance. Because the field is
     * static, it is shared by every instance of this fragment; onDestroyView clears it.
     */
    public static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter setAdapter(com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter imageAdapter) {
        adapter = imageAdapter;
        return imageAdapter;
    }

    public static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter getAdapter() {
        return adapter;
    }

    private void initImageLoader() {
        // RGB_565 uses two bytes per pixel instead of four. The weak memory cache lets the garbage
        // collector drop cached bitmaps, and each image fades in over 400 ms.
        ImageLoaderConfiguration build = new ImageLoaderConfiguration.Builder(getActivity()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build()).build();
        // ImageLoader is one process-wide instance, so this configures the same object that
        // VideoListFragment configures.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(build);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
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
        // Each view gets a new task because an AsyncTask runs only once. onDestroyView reaches
        // this task through the field.
        loadTask = new LoadImagePathsTask();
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
     * This scans the image folder in the background. Its dialog is null if the activity was
     * already finishing when the task started.
     */
    class LoadImagePathsTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog = null;

        public LoadImagePathsTask() {
        }

        @Override
        public void onPreExecute() {
            // No dialog is created while the activity is finishing. progressDialog then stays
            // null, which both later uses check for.
            if (!PhotoListFragment.this.getActivity().isFinishing()) {
                this.progressDialog = new ProgressDialog(PhotoListFragment.this.context);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(true);
                this.progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(Void... voidArr) {
            PhotoListFragment.this.imagePaths = new ArrayList();
            // The folder path is two string resources joined with a slash, placed under the root
            // of external storage.
            String str = PhotoListFragment.this.getResources().getString(R.string.app_images_folder_name) + "/" + PhotoListFragment.this.getResources().getString(R.string.app_images_folder_name_privacy);
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + str);
            if (file.exists()) {
                String[] fileNames = file.list();
                // list() returns null when the path is not a readable directory, and the list then
                // stays empty.
                if (fileNames != null) {
                    for (String str2 : fileNames) {
                        File file2 = new File(file.getPath() + "/" + str2);
                        // This is a case-sensitive suffix test: photo.jpg matches, photo.JPG and
                        // photo.jpeg do not, and a name such as xjpg would.
                        if (file2.getName().endsWith("jpg")) {
                            // A file removed before the sort reports a lastModified of 0. It sorts
                            // as oldest and ends up last after the reverse.
                            PhotoListFragment.this.imagePaths.add(file2.getPath());
                        }
                    }
                }
            }
            // Oldest first by last change, so the reverse below puts the newest first.
            Collections.sort(PhotoListFragment.this.imagePaths, (a, b) -> Long.compare(new File(a).lastModified(), new File(b).lastModified()));
            // This always returns true; onPostExecute goes by the list size instead.
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Collections.reverse(PhotoListFragment.this.imagePaths);
            // An empty folder, a missing folder and a failed listing all end up here: the image
            // and emptyText are shown and the grid is hidden.
            if (PhotoListFragment.this.imagePaths.size() == 0) {
                PhotoListFragment.this.emptyImage.setVisibility(View.VISIBLE);
                PhotoListFragment.this.emptyText.setVisibility(View.VISIBLE);
                PhotoListFragment.this.recyclerView.setVisibility(View.GONE);
                return;
            }
            // With results, the image and emptyMessage are hidden and the grid is shown.
            PhotoListFragment.this.emptyImage.setVisibility(View.GONE);
            PhotoListFragment.this.emptyMessage.setVisibility(View.GONE);
            PhotoListFragment.this.recyclerView.setVisibility(View.VISIBLE);
            // The adapter goes into the static field and is read back, so getAdapter returns the
            // adapter the grid is using.
            PhotoListFragment.setAdapter(new com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ImageAdapter(PhotoListFragment.this.getActivity(), PhotoListFragment.this.imagePaths, PhotoListFragment.this.imageLoader));
            PhotoListFragment.this.recyclerView.setAdapter(PhotoListFragment.getAdapter());
        }
    }
}

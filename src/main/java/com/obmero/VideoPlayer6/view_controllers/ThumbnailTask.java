/*
 * Finds a video's media-store row by its file path on a background thread and fetches the store's
 * mini thumbnail for that row's ID. On the UI thread, a non-null bitmap goes into the row's image
 * view and is kept on the MediaFile, but only if the holder still shows the position it had when
 * the task was created. VideoListAdapter then shows the kept bitmap directly on later binds.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.obmero.VideoPlayer6.data.MediaFile;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private MediaFile videoFile;
    private Activity context;
    private VideoListItemViewHolder holder;
    private int mPosition;

    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context){
        this.mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Only the ID column is read below; DATA is the column the selection matches on.
        String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA };

        // Matches rows whose stored file path equals the video's path, which is passed as a bound
        // argument.
        Cursor videoCursor = context.getContentResolver().query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{videoFile.getPath()}, null);
        // A path with no row has no thumbnail.
        if (!videoCursor.moveToFirst()) {
            videoCursor.close();
            return null;
        }

        // If several rows match, the first row's ID is used.
        long videoId = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
        videoCursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 asks for the thumbnail without downscaling.
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        try {
    // The holder may have been recycled for another row meanwhile
    // A null result leaves the row as Glide shows it.
    if (result != null && this.holder.position == mPosition) {
        this.holder.thumbImage.setImageBitmap(result);
        // Stored only when shown, so a result for a reused row is dropped, and that file is looked
        // up again the next time it is bound.
        videoFile.setThumbnailBitmap(result);
    }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

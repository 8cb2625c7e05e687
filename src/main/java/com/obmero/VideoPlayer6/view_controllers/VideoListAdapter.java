/*
 * Binds video files to list rows and reuses recycled row views through a VideoListItemViewHolder
 * kept as the view's tag. Each row shows the name, size, duration and a thumbnail. The thumbnail
 * comes from the bitmap stored on the MediaFile when there is one. Otherwise Glide loads from the
 * path while a ThumbnailTask runs on the thread pool. Once that task stores a bitmap, later binds
 * of the same file take the stored-bitmap branch and start no further work.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.obmero.VideoPlayer6.R;
import com.obmero.VideoPlayer6.data.MediaFile;
import com.obmero.VideoPlayer6.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class VideoListAdapter extends ArrayAdapter<MediaFile> {
    Activity context;
    private LayoutInflater mInflater;

    public VideoListAdapter(Activity context, int resource, ArrayList<MediaFile> items) {
        super(context, resource, items);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListItemViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);
            holder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VideoListItemViewHolder) convertView.getTag();
            // Updating the position on reuse lets a ThumbnailTask started for the row's earlier
            // file drop its result.
            holder.position = position;
        }

        MediaFile videoFile = getItem(position);

        // Glide loads only when no bitmap is stored on the file, showing the placeholder meanwhile,
        // and a ThumbnailTask looks up the media store's thumbnail for the file.
        if(videoFile.getThumbnailBitmap() == null){

            Glide.with(context)
                    .load(videoFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_video_item_place_holder)
                    .error(R.drawable.ic_video_item_place_holder)
                    .into(holder.thumbImage);
            // Runs on the thread pool, so lookups for several rows go ahead in parallel rather
            // than one after another.
            new ThumbnailTask(holder, videoFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } else {
            // Clears any load still pending for the file this reused row showed before.
            Glide.clear(holder.thumbImage);
            holder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        }

        holder.txtTitle.setText(videoFile.getFileName());
        // Selected so that a marquee can scroll a long title.
        holder.txtTitle.setSelected(true);
        holder.txtSize.setText(" Size: " + FileDataHelper.getFileSize(videoFile.getSize()));
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));

        return convertView;
    }
}

/*
 * Binds audio files to list rows and reuses recycled row views through a MusicListItemViewHolder
 * stored as the view's tag. Each row shows the file name, the formatted duration, an image Glide
 * loads from the file path, and an artist and album line. That line comes from the MediaFile once
 * it has been computed. Otherwise a MusicInfoTask starts on the thread pool and fills it in later,
 * and the holder's position field tells the task whether the row was reused in the meantime.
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

public class MusicListAdapter extends ArrayAdapter<MediaFile> {
Activity context;
private LayoutInflater mInflater;
    public MusicListAdapter(Activity context, int resource, ArrayList<MediaFile> items) {
        super(context, resource, items);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicListItemViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.music_list_item, parent, false);
            holder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MusicListItemViewHolder)convertView.getTag();
            // Updating the position on reuse lets a pending MusicInfoTask for the row's earlier
            // file see the mismatch and skip its write.
            holder.position = position;
        }

        MediaFile audioFile = getItem(position);

        // Loads from the path only while the file has no stored bitmap; the placeholder shows
        // during loading and on failure.
        if(audioFile.getThumbnailBitmap() == null){

            Glide.with(context)
                    .load(audioFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_music_item_place_holder)
                    .error(R.drawable.ic_music_item_place_holder)
                    .into(holder.thumbImage);

        }

        if(audioFile.getMusicInfoString() == null) {
            // A reused row must not show the previous file's info meanwhile.
            holder.musicInfo.setText("");
            MusicInfoTask task = new MusicInfoTask(holder, audioFile, context);
            // The thread pool lets several rows read their tags in parallel instead of queuing on
            // AsyncTask's default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        }else {
            holder.musicInfo.setText(audioFile.getMusicInfoString());
        }

        holder.txtTitle.setText(audioFile.getFileName());
        // A TextView must be selected before it can run a marquee for a long name.
        holder.txtTitle.setSelected(true);
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));

        return convertView;
    }
}

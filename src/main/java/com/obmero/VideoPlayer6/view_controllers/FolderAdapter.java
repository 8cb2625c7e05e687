/*
 * Fills each row of a folder list with the folder's display name and a count of its media files,
 * followed by the type word given to the constructor. getView inflates a fresh row layout on every
 * call and binds it through a ViewHolder that finds the two text views in that row.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obmero.VideoPlayer6.R;
import com.obmero.VideoPlayer6.data.MediaFile;
import com.obmero.VideoPlayer6.data.MediaFolder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder> {

    /**
     * Word shown after each folder's count; it gets an "s" only for counts above one.
     */
    String type;
    Activity context;
    /**
     * The empty default list is replaced by the list given to the constructor.
     */
    ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();

    public FolderAdapter(Activity context, int resource, ArrayList<MediaFolder> items, String type, ArrayList<ArrayList<MediaFile>> mediaFiles) {
        super(context, resource, items);
        this.type = type;
        this.context = context;
        this.mediaFiles = mediaFiles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.folder_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);

        MediaFolder folder = getItem(position);

        holder.folderName.setText(folder.getDisplayName());
        // Example with type "video": a count of 3 gives "3 videos", 1 gives "1 video", and 0 also
        // gives "0 video", since only counts above one add the "s".
        String label = " " + type;
        if (folder.getNumberOfMediaFiles() > 1) {
            label = label + "s";
        }
        holder.numberOfFiles.setText(folder.getNumberOfMediaFiles() + label);
        return convertView;
    }

    /**
     * Holds the name and count text views of one inflated row.
     */
    static class ViewHolder {
        TextView folderName;
        TextView numberOfFiles;


        public ViewHolder(View view) {
            folderName = view.findViewById(R.id.folder_name);
            numberOfFiles = view.findViewById(R.id.no_of_videos);
        }
    }
}

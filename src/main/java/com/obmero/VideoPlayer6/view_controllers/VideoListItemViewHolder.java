/*
 * Caches the title, size, duration and image views of one video row, plus the list position it now
 * shows, which ThumbnailTask compares to detect reuse.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.VideoPlayer6.R;

public class VideoListItemViewHolder {
    int position;
    TextView txtTitle;
    TextView txtSize;
    TextView txtduration;
    ImageView thumbImage;
    VideoListItemViewHolder(View v, int pos) {
        txtTitle = v.findViewById(R.id.txtTitle);
        txtSize = v.findViewById(R.id.txtSize);
        txtduration = v.findViewById(R.id.txtduration);
        thumbImage = v.findViewById(R.id.imgIcon);
        position = pos;
    }
}

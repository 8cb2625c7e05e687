/*
 * Caches the four views of one music row, found once per inflated row, plus the list position that
 * row now shows, which MusicInfoTask compares to detect reuse.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.VideoPlayer6.R;

public class MusicListItemViewHolder {
    int position;
    TextView txtTitle;
    TextView musicInfo;
    TextView txtduration;
    ImageView thumbImage;

    MusicListItemViewHolder(View v, int pos) {
        txtTitle = v.findViewById(R.id.txtTitle);
        musicInfo = v.findViewById(R.id.txt_music_info);
        txtduration = v.findViewById(R.id.txtduration);
        thumbImage = v.findViewById(R.id.imgIcon);
        position = pos;
    }
}

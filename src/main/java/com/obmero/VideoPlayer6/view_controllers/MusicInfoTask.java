/*
 * Reads an audio file's artist and album tags on a background thread, puts "Unknown" in place of a
 * missing or empty tag, and stores a combined info string on the MediaFile. The constructor
 * records the holder's position at launch. onPostExecute runs on the UI thread and writes the
 * string into the row only if the holder still shows that position. Because the MediaFile keeps
 * the string, MusicListAdapter shows it directly on later binds and does not start another task.
 */
package com.obmero.VideoPlayer6.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.obmero.VideoPlayer6.data.MediaFile;

import java.io.IOException;

public class MusicInfoTask extends AsyncTask<Void, Void, String>{

    private MediaFile audioFile;
    private Activity context;
    private MusicListItemViewHolder holder;
    /**
     * Row position at creation, compared with holder.position once the background work is done.
     */
    private int mPosition;

    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context){
        this.mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(audioFile.getPath());

            audioFile.setArtist(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioFile.setAlbum(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        }catch (RuntimeException e){
            // A missing, unreadable or corrupt file gives no tags.
            e.printStackTrace();
        }finally {
            try {
                // Runs in finally, so the retriever is freed whether or not the tags could be
                // read.
                mediaMetadataRetriever.release();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        if(audioFile.getArtist() == null || audioFile.getArtist().isEmpty()){
            audioFile.setArtist("Unknown");
        }
        if(audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty()){
            audioFile.setAlbum("Unknown");
        }

        // Example: artist "A" with album "A" gives "A"; artist "A" with no album gives "A |
        // Unknown"; with neither tag both become "Unknown", match, and give "Unknown".
        if(audioFile.getAlbum().equals(audioFile.getArtist())){
            audioFile.setMusicInfoString(audioFile.getArtist());
        }else {
            audioFile.setMusicInfoString(audioFile.getArtist() + " | " + audioFile.getAlbum());
        }

        return audioFile.getMusicInfoString();
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // The holder may have been recycled for another row meanwhile
            if (this.holder.position == mPosition) {
                this.holder.musicInfo.setText(audioFile.getMusicInfoString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

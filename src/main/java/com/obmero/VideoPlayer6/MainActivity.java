/*
 * Reads MediaStore rows for videos, or for audio once the options menu picks Music, and groups
 * them by parent path into the parallel lists folders and mediaFiles. listFiles shows one group
 * and stores its index in openFolder, and clicks, long clicks and back all branch on that value. A
 * file's popup choice reaches onFileOption, which changes the file on disk, then its store row,
 * then calls listAgain to query again and reopen the same folder.
 */
package com.obmero.VideoPlayer6;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.obmero.VideoPlayer6.data.MediaFile;
import com.obmero.VideoPlayer6.data.MediaFolder;
import com.obmero.VideoPlayer6.data.PropertiesModel;
import com.obmero.VideoPlayer6.dialogs.MediaFilePropertiesDialog;
import com.obmero.VideoPlayer6.dialogs.MediaFolderPropertiesDialog;
import com.obmero.VideoPlayer6.helperClasses.FileDataHelper;
import com.obmero.VideoPlayer6.utils.AdmobAdsHelper;
import com.obmero.VideoPlayer6.utils.AppConstants;
import com.obmero.VideoPlayer6.view_controllers.FolderAdapter;
import com.obmero.VideoPlayer6.view_controllers.MusicListAdapter;
import com.obmero.VideoPlayer6.view_controllers.VideoListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The launcher: lists the device's video or audio folders, then a folder's files, each with its
 * menu of Properties, Rename and Delete.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Android 13 and later asks for the per-type media permissions, and earlier versions ask for
     * the storage pair. onCreate and onRequestPermissionsResult look only at entry 0 to decide
     * whether folders are listed.
     */
    static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    ListView list;
    /**
     * Picks the store, the columns and the adapters: audio when true, video when false. Only the
     * options menu changes it.
     */
    boolean music = false;
    ArrayList<MediaFolder> folders = new ArrayList<>();
    /**
     * Parallel to folders: mediaFiles.get(i) holds the files of folders.get(i), so one list
     * position indexes both.
     */
    ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();
    // The folder whose files are shown, or -1 while the folders are shown.
    int openFolder = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before anything else: AdmobAdsHelper's static methods need the context it keeps.
        new AdmobAdsHelper(this);
        setContentView(R.layout.activity_main);
        AdmobAdsHelper.setBannerAd(findViewById(R.id.banner));

        list = findViewById(R.id.list);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        if (checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            listFolders();
        } else {
            requestPermissions(PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listFolders();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 0, Menu.NONE, "Videos");
        menu.add(Menu.NONE, 1, Menu.NONE, "Music");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 1 is Music and any other id is Videos. listFolders resets openFolder, so the switch
        // always lands on the folder view.
        music = item.getItemId() == 1;
        listFolders();
        return true;
    }

    Uri contentUri() {
        return music ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Reads every media file of the current kind and groups the files by their parent folder.
     */
    void listFolders() {
        // The loop reads the columns by index: 1 is the path, 2 the display name, 3 the duration
        // and 4 the size; the id at 0 is never read. Sorting on columns[1] orders the rows by
        // path.
        String[] columns = music
                ? new String[]{AppConstants.AUDIO_ID, AppConstants.AUDIO_DATA, AppConstants.AUDIO_DISPLAY_NAME, AppConstants.AUDIO_DURATION, AppConstants.AUDIO_SIZE}
                : new String[]{AppConstants.VIDEO_ID, AppConstants.VIDEO_DATA, AppConstants.VIDEO_DISPLAY_NAME, AppConstants.VIDEO_DURATION, AppConstants.VIDEO_SIZE};
        // Insertion order keeps folders in the order their first file appears among the
        // path-sorted rows, e.g. Camera before Movies.
        Map<String, ArrayList<MediaFile>> byFolder = new LinkedHashMap<>();
        try (Cursor cursor = getContentResolver().query(contentUri(), columns, null, null, columns[1])) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Everything before the last slash, e.g. .../Movies/Birthday.mkv gives .../Movies.
                // A path with no slash makes lastIndexOf return -1, and substring then throws.
                String folder = path.substring(0, path.lastIndexOf("/"));
                if (!byFolder.containsKey(folder)) {
                    byFolder.put(folder, new ArrayList<>());
                }
                byFolder.get(folder).add(new MediaFile(path, cursor.getString(2), cursor.getLong(4), cursor.getInt(3)));
            }
        }

        folders = new ArrayList<>();
        mediaFiles = new ArrayList<>();
        for (Map.Entry<String, ArrayList<MediaFile>> entry : byFolder.entrySet()) {
            // An int of milliseconds, so the sum wraps past about 24.8 days per folder. For the
            // sample Movies folder, 125000 + 3725000 = 3850000 ms, shown as 01:04:10.
            int duration = 0;
            long size = 0;
            for (MediaFile file : entry.getValue()) {
                duration += file.getDuration();
                size += file.getSize();
            }
            folders.add(new MediaFolder(entry.getKey(), new File(entry.getKey()).getName(), entry.getValue().size(), duration, size));
            mediaFiles.add(entry.getValue());
        }
        openFolder = -1;
        list.setAdapter(new FolderAdapter(this, R.layout.folder_list_item, folders, music ? "song" : "video", mediaFiles));
    }

    void listFiles(int folder) {
        openFolder = folder;
        if (music) {
            list.setAdapter(new MusicListAdapter(this, R.layout.music_list_item, mediaFiles.get(folder)));
        } else {
            list.setAdapter(new VideoListAdapter(this, R.layout.video_list_item, mediaFiles.get(folder)));
        }
    }

    /**
     * Reads the media store again and shows the files of the folder at this path, if it still
     * holds any.
     */
    void listAgain(String folderPath) {
        listFolders();
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getPath().equals(folderPath)) {
                // Folder paths are distinct keys, so at most one index matches. If the folder has
                // vanished, for example after its last file was deleted, the folder view from
                // listFolders stays shown.
                listFiles(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (openFolder < 0) {
            listFiles(position);
            return;
        }
        MediaFile file = mediaFiles.get(openFolder).get(position);
        ListPopupWindow menu = new FileDataHelper().createFileSelectionOptions(this, view);
        menu.setOnItemClickListener((menuParent, item, choice, itemId) -> {
            menu.dismiss();
            onFileOption(file, choice);
        });
        menu.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (openFolder >= 0) {
            return false;
        }
        new MediaFolderPropertiesDialog(this, folders.get(position));
        return true;
    }

    /**
     * Positions as FileDataHelper.createFileSelectionOptions lists them: Properties 0, Rename 1,
     * Delete 2.
     */
    void onFileOption(MediaFile mediaFile, int choice) {
        File file = new File(mediaFile.getPath());
        // Rows of both stores are matched on the path under the VIDEO_DATA name, using the path
        // from before any rename.
        String selection = AppConstants.VIDEO_DATA + "=?";
        String[] selectionArgs = {mediaFile.getPath()};
        if (choice == 0) {
            // For example, 125000 ms shows as 02:05 and 524288 bytes as 512 KB; the location is
            // the parent folder's path.
            new MediaFilePropertiesDialog(this, new PropertiesModel(mediaFile.getFileName(), file.getParent(),
                    FileDataHelper.getFileDurationFormated(mediaFile.getDuration()),
                    FileDataHelper.getFileSize(mediaFile.getSize()), resolution(mediaFile.getPath())));
        } else if (choice == 1) {
            EditText input = new EditText(this);
            AlertDialog dialog = new FileDataHelper().createRenameDialog(this, mediaFile.getFileName(), input);
            dialog.show();
            // getButton works only after show(), once AlertDialog has made its buttons. This
            // listener replaces the button's own handler, so the dialog has to be dismissed by
            // hand below.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // The typed name is joined to the old parent: Party.mkv in Movies gives
                // Movies/Party.mkv.
                File renamed = new File(file.getParent(), input.getText().toString());
                // An empty name names the folder itself, and an existing file is not overwritten.
                if (!renamed.exists() && file.renameTo(renamed)) {
                    ContentValues values = new ContentValues();
                    values.put(AppConstants.VIDEO_DATA, renamed.getPath());
                    values.put(AppConstants.VIDEO_DISPLAY_NAME, renamed.getName());
                    // The store row moves to the new path and name only once renameTo has
                    // succeeded.
                    getContentResolver().update(contentUri(), values, selection, selectionArgs);
                    // Reading again sorts by the new path, so Party.mkv now follows Holiday at the
                    // lake.mp4.
                    listAgain(file.getParent());
                }
                // Dismissed either way, so a refused name just closes the dialog.
                dialog.dismiss();
            });
        } else if (file.delete()) {
            getContentResolver().delete(contentUri(), selection, selectionArgs);
            listAgain(file.getParent());
        }
    }

    /**
     * "WIDTHxHEIGHT" from the file's tags, or "" when it has no video or cannot be read.
     */
    static String resolution(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An unreadable path throws IllegalArgumentException here, and the RuntimeException
            // catch turns it into an empty string.
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Audio lacks the video size keys and gets nulls here. A width of 640 and a height of
            // 480 give 640x480.
            return width == null || height == null ? "" : width + "x" + height;
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (openFolder >= 0) {
            // Back from a file list reads the store again, which replaces the shown MediaFile
            // objects along with any thumbnails set on them.
            listFolders();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows a centred dialog with no title bar that summarises a media folder: its display name,
 * parent directory, total duration, total size and number of media files. The constructor stores
 * the activity and folder and then calls show(). show() runs onCreate(), which inflates the
 * layout, fills the views through setView() and sets the window to 92% of the screen width.
 * setView() formats the raw duration and size with FileDataHelper. Any click routed to onClick()
 * dismisses the dialog.
 */
package com.obmero.VideoPlayer6.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmero.VideoPlayer6.R;
import com.obmero.VideoPlayer6.data.MediaFolder;
import com.obmero.VideoPlayer6.helperClasses.FileDataHelper;

public class MediaFolderPropertiesDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    MediaFolder mediaFolder;

    public MediaFolderPropertiesDialog(Activity a, MediaFolder mediaFolder) {
        super(a);
        this.activity = a;
        this.mediaFolder = mediaFolder;

        // show() runs onCreate(), which reads mediaFolder, so the fields must be set before
        // this call.
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_folder_properties_dialog);

        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(mediaFolder);
        setDialogPosition();
        setCancelable(true);
    }


    public void setView(MediaFolder mediaFolder) {
        TextView dialogTitle = findViewById(R.id.dialog_title);
        dialogTitle.setText(mediaFolder.getDisplayName());



        TextView filePath = findViewById(R.id.file_location);
        // The location shown is the folder's path cut at its last slash; for example,
        // "/storage/emulated/0/Movies" shows "/storage/emulated/0".
        filePath.setText(mediaFolder.getPath().substring(0,mediaFolder.getPath().lastIndexOf("/")));

        TextView fileDuration = findViewById(R.id.file_duration);
        // The duration is in milliseconds and shows as mm:ss, or as hh:mm:ss once it reaches an
        // hour.
        fileDuration.setText(FileDataHelper.getFileDurationFormated(mediaFolder.getMediaDuration()));

        TextView filesize = findViewById(R.id.file_size);
        filesize.setText(FileDataHelper.getFileSize(mediaFolder.getMediaSize()));

        TextView numberOfFiles = findViewById(R.id.no_of_files);
        // Appending "" makes the count a String; passing the bare int would pick the setText(int)
        // overload, which reads its argument as a resource id.
        numberOfFiles.setText(mediaFolder.getNumberOfMediaFiles()+"");
    }


    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This uses the same 92% width rule as the file properties dialog; for example, 720 px
        // gives 720 - 57 = 663 px.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - ((activity.getResources().getDisplayMetrics().widthPixels * 8) / 100);
        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button:
            default:
                dismiss();
        }
    }
}

/*
 * Shows a centred dialog with no title bar that lists a media file's name, location, duration,
 * size and resolution, taking each as a ready-made string from the properties model. The
 * constructor stores the activity and model and then calls show(), which drives onCreate().
 * onCreate() inflates the layout, fills the text views through setView() and then sizes the window
 * through setDialogPosition(). Any click routed to onClick() dismisses the dialog.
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
import com.obmero.VideoPlayer6.data.PropertiesModel;

public class MediaFilePropertiesDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    PropertiesModel propertiesModel;

    public MediaFilePropertiesDialog(Activity a, PropertiesModel propertiesModel) {
        super(a);
        this.activity = a;
        this.propertiesModel = propertiesModel;

        // show() triggers onCreate(), and onCreate() passes propertiesModel to setView(), so both
        // fields must already be assigned here.
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView(), so these two calls cannot
        // swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);

        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(propertiesModel);
        setDialogPosition();
        setCancelable(true);
    }


    public void setView(PropertiesModel propertiesModel) {
        TextView dialogTitle = findViewById(R.id.dialog_title);
        // Title is the file name without its extension
        int extensionIndex = propertiesModel.getFileName().lastIndexOf(".");
        // With no dot, lastIndexOf() returns -1, so the whole name becomes the title; only the
        // last dot counts, so "clip.final.mp4" gives "clip.final".
        if (extensionIndex < 0) {
            extensionIndex = propertiesModel.getFileName().length();
        }
        dialogTitle.setText(propertiesModel.getFileName().substring(0, extensionIndex));

        TextView fileName = findViewById(R.id.file_name);
        fileName.setText(propertiesModel.getFileName());

        TextView filePath = findViewById(R.id.file_location);
        filePath.setText(propertiesModel.getLocation());

        TextView fileDuration = findViewById(R.id.file_duration);
        fileDuration.setText(propertiesModel.getDuration());

        TextView filesize = findViewById(R.id.file_size);
        filesize.setText(propertiesModel.getSize());

        TextView fileResolution = findViewById(R.id.file_resolution);
        fileResolution.setText(propertiesModel.getResolution());
    }


    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 92% of the screen width in pixels, using integer division; for example,
        // 1080 px gives 1080 - 8640/100 = 1080 - 86 = 994 px.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - ((activity.getResources().getDisplayMetrics().widthPixels * 8) / 100);
        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        // The OK case falls through into default, so every click that reaches this listener closes
        // the dialog.
        switch (v.getId()) {
            case R.id.ok_button:
            default:
                dismiss();
        }
    }
}

/*
 * Static formatters turn byte counts into readable sizes and millisecond durations into clock
 * strings for the properties dialogs. The instance methods build two UI pieces. One is a popup
 * menu with Properties, Rename and Delete entries anchored to a given view. The other is a rename
 * AlertDialog wrapped around a caller-supplied EditText. Both are returned without being shown,
 * and no item-click listener is set on the popup here.
 */
package com.obmero.VideoPlayer6.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.obmero.VideoPlayer6.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDataHelper {

    /**
     * Format size in B, KB, MB, GB or TB
     */
    public static String getFileSize(long size) {
        // Zero and negative sizes return a bare "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (size <= 0)
            return "0";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the largest power of 1024 not above the size; for example, 1,500,000
        // gives 6.18 / 3.01 = 2.05, so 2, which selects "MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern groups thousands and keeps at most one decimal; for example, 1,500,000 /
        // 1,048,576 = 1.43, which prints as "1.4 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Format duration in hours:minutes:second
     */
    public static String getFileDurationFormated(int mediaDuration) {
        // Worked example: 3,725,000 ms gives 1 hour, then 125,000 / 60,000 = 2 minutes, then 5,000
        // / 1,000 = 5 seconds, so the result is "01:02:05".
        int hours = mediaDuration / (1000 * 60 * 60);
        int minutes = (mediaDuration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((mediaDuration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String duration;
        // The hours field is added only when nonzero; for example, 65,000 ms gives "01:05".
        if (hours > 0) {
            duration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            duration = String.format("%02d:%02d", minutes, seconds);
        }
        return duration;
    }


    /**
     * This method creates Menu for the file
     * user can rename, delete or view details(properties) of file
     */
    public ListPopupWindow createFileSelectionOptions(Context context, View view) {
        ListPopupWindow listpopupWindow = new ListPopupWindow(context);

        List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> item;

        // menuItems is created just above, so this block runs on every call and adds the entries
        // in a fixed order: position 0 is Properties, 1 is Rename and 2 is Delete.
        if (menuItems.isEmpty()) {
            menuItems.clear();

            item = new HashMap<String, Object>();
            item.put("item_title", "Properties");
            menuItems.add(item);

            item = new HashMap<String, Object>();
            item.put("item_title", "Rename");
            menuItems.add(item);

            item = new HashMap<String, Object>();
            item.put("item_title", "Delete");
            menuItems.add(item);

        }

        // density converts dp to pixels; 130 dp plus 0.5, then truncated, rounds to the nearest
        // pixel, so a density of 3 gives 390 px.
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        SimpleAdapter adapter = new SimpleAdapter(context, menuItems, R.layout.media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});

        listpopupWindow.setAnchorView(view);
        listpopupWindow.setAdapter(adapter);
        listpopupWindow.setWidth((int) (scale * 130 + 0.5f));
        // An offset of the anchor width minus the popup width lines up the popup's right edge with
        // the anchor's right edge.
        listpopupWindow.setHorizontalOffset(view.getWidth() - listpopupWindow.getWidth());

        return listpopupWindow;
    }


    public AlertDialog createRenameDialog(Context context, String filename, EditText input) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rename file");

        // Set up the input
        input.setText(filename);
        builder.setView(input);

        // With null listeners, each button only closes the dialog, because AlertDialog dismisses
        // itself on a button press.
        builder.setPositiveButton("Ok", null);
        builder.setNegativeButton("Cancel", null);
        return builder.create();
    }


}

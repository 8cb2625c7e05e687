// Stands in for the device and its user (host parts), under Robolectric: it lays out the media of a
// media list, puts the network on line, starts MainActivity, prints the screen and plays the steps
// given in -Dtaps. Run it as `mvn -q test -Dtest=DeviceLauncher -Dtaps="tap 0;pick 0"` (README).
package com.obmero.VideoPlayer6;

import static android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM;
import static android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.VideoPlayer6.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DeviceLauncher {
    static final String SAMPLE = "stubs/device/sample-media.csv";
    // What the media store hands out as every video's thumbnail.
    static Bitmap thumbnail;
    // AsyncTasks started and not yet ended, so that settle() can wait for them.
    static final AtomicInteger tasks = new AtomicInteger();
    // What a task threw: on a device an exception that leaves a background thread ends the app.
    static volatile RuntimeException crash;

    @Test
    public void run() throws Exception {
        MainActivity activity = start(System.getProperty("media", SAMPLE), !Boolean.getBoolean("offline"));
        System.out.print(screen(activity));
        for (String step : System.getProperty("taps", "").split(";")) {
            if (!step.isBlank()) {
                step(activity, step.trim());
                System.out.print("\n> " + step.trim() + "\n" + screen(activity));
            }
        }
    }

    /**
     * Media list lines: kind (video or audio),path under the device's storage,duration ms,size
     * bytes,then artist,album for audio or width,height for video (blank when missing).
     */
    static MainActivity start(String mediaList, boolean online) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        for (String line : Files.readAllLines(Paths.get(mediaList))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] field = line.split(",", -1);
            boolean video = field[0].equals("video");
            File file = new File(Environment.getExternalStorageDirectory(), field[1]);
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // The file holds only zero bytes of the listed length, not real media. Tags that a
                // device would read from the file come from ShadowMediaMetadataRetriever below.
                out.setLength(Long.parseLong(field[3]));
            }
            ContentValues values = new ContentValues();
            values.put(AppConstants.VIDEO_DATA, file.getPath());
            values.put(AppConstants.VIDEO_DISPLAY_NAME, file.getName());
            values.put(AppConstants.VIDEO_DURATION, Integer.parseInt(field[2]));
            values.put(AppConstants.VIDEO_SIZE, Long.parseLong(field[3]));
            app.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            int[] keys = video ? new int[]{METADATA_KEY_VIDEO_WIDTH, METADATA_KEY_VIDEO_HEIGHT} : new int[]{METADATA_KEY_ARTIST, METADATA_KEY_ALBUM};
            for (int i = 0; i < 2; i++) {
                if (!field[4 + i].isEmpty()) {
                    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), keys[i], field[4 + i]);
                }
            }
        }
        crash = null;
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    crash = e;
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
        // One bitmap serves every video, where a device makes a thumbnail per file.
        thumbnail = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        // Granted before start, so the permission prompt a device shows never appears.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        putOnline(online);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public static void putOnline(boolean online) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /**
     * Steps: tap N, hold N (list row N), menu TITLE, pick N (popup menu item), type TEXT, ok, back.
     */
    static void step(MainActivity activity, String step) throws Exception {
        String word = step.split(" ")[0];
        String arg = step.substring(word.length()).trim();
        ListView list = activity.findViewById(R.id.list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        switch (word) {
            case "tap":
                list.performItemClick(row(list, Integer.parseInt(arg)), Integer.parseInt(arg), 0);
                break;
            case "hold":
                // Calls the long-click listener straight away, without the press timing that a
                // device's touch handling goes through.
                list.getOnItemLongClickListener().onItemLongClick(list, row(list, Integer.parseInt(arg)), Integer.parseInt(arg), 0);
                break;
            case "menu":
                // A new options menu is built for each step, where a device creates it once and
                // keeps it.
                RoboMenu menu = new RoboMenu(activity);
                activity.onCreateOptionsMenu(menu);
                activity.onOptionsItemSelected(menu.findMenuItem(arg));
                break;
            case "pick":
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(Integer.parseInt(arg));
                break;
            case "type":
                ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(arg);
                break;
            case "ok":
                (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) : dialog.findViewById(R.id.ok_button)).performClick();
                break;
            case "back":
                // Calls onBackPressed directly rather than sending a back key event.
                activity.onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle();
    }

    static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Runs the main looper and waits for the AsyncTasks until neither has work left. Fails when
     * a task has crashed the app.
     */
    static void settle() throws Exception {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (tasks.get() > 0) {
                // Polls the count of running tasks, where on a device the tasks run alongside the
                // user and nothing waits for them.
                Thread.sleep(5);
            }
            if (crash != null) {
                throw new AssertionError("The app crashed", crash);
            }
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The list rows, the banner, and a showing dialog or popup menu, as text.
     */
    static String screen(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append("row ").append(list.getFirstVisiblePosition() + i).append(": ").append(texts(list.getChildAt(i))).append('\n');
        }
        out.append("banner: ").append(activity.findViewById(R.id.banner).getVisibility() == View.VISIBLE ? "shown" : "gone").append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        if (popup != null && popup.isShowing()) {
            ListAdapter items = popup.getListView().getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                out.append("menu ").append(i).append(": ").append(texts(items.getView(i, null, popup.getListView()))).append('\n');
            }
        }
        return out.toString();
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringJoiner joined = new StringJoiner("; ");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                joined.add(text);
            }
        }
        return joined.toString();
    }
}

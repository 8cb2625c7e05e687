/*
 * Plays user steps on MainActivity through DeviceLauncher, which lays out the sample media, starts
 * the activity and prints the screen as text rows. Each test compares that text, or the files on
 * disk, with what its steps should give. @Before starts a new activity for each test, and after()
 * plays its steps in order and returns the screen after the last one.
 */
package com.obmero.VideoPlayer6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.obmero.VideoPlayer6.data.MediaFile;
import com.obmero.VideoPlayer6.utils.AppConstants;
import com.obmero.VideoPlayer6.view_controllers.VideoListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

/**
 * The app as the launcher starts it, with the sample media (stubs/device/sample-media.csv).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    File movies;

    @Before
    public void start() throws Exception {
        activity = DeviceLauncher.start(DeviceLauncher.SAMPLE, true);
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    }

    String after(String... steps) throws Exception {
        for (String step : steps) {
            DeviceLauncher.step(activity, step);
        }
        return DeviceLauncher.screen(activity);
    }

    @Test
    public void startListsVideoFolders() {
        // Folders are sorted by path, each with its file count and the unit word in singular or
        // plural.
        assertEquals("row 0: Camera; 1 video\nrow 1: Movies; 2 videos\nbanner: shown\n", DeviceLauncher.screen(activity));
    }

    @Test
    public void menuSwitchesBetweenMusicAndVideoFolders() throws Exception {
        assertEquals("row 0: Demos; 1 song\nrow 1: Jazz; 2 songs\nbanner: shown\n", after("menu Music"));
        // Switching back reads the video folders again; only the rows are compared.
        assertTrue(after("menu Videos").startsWith("row 0: Camera; 1 video\nrow 1: Movies; 2 videos\n"));
    }

    @Test
    public void holdingAFolderShowsItsProperties() throws Exception {
        // Movies totals: 125000 + 3725000 ms gives 01:04:10 and 524288 + 1572864 bytes gives 2 MB.
        // The location is the folder's parent.
        assertTrue(after("hold 1").endsWith("dialog: Movies; Location; " + movies.getParent()
                + "; Duration; 01:04:10; Size; 2 MB; Files; 2; OK\n"));
        assertFalse(after("ok").contains("dialog"));
    }

    @Test
    public void videoRowsShowTitleSizeAndDuration() throws Exception {
        // Rows are in path order; 1572864 bytes shows as 1.5 MB and 3725000 ms as 01:02:05.
        assertEquals("row 0: Birthday.mkv;  Size: 512 KB; 02:05\nrow 1: Holiday at the lake.mp4;  Size: 1.5 MB; 01:02:05\nbanner: shown\n",
                after("tap 1"));
    }

    @Test
    public void videoRowsShowTheMediaStoreThumbnail() throws Exception {
        after("tap 1");
        // Opening the folder loaded thumbnails in the background. Once settled, each MediaFile
        // holds the one bitmap the media store hands out.
        for (MediaFile file : activity.mediaFiles.get(1)) {
            assertSame(DeviceLauncher.thumbnail, file.getThumbnailBitmap());
        }
        View row = activity.list.getChildAt(0);
        ImageView image = row.findViewById(R.id.imgIcon);
        // Clearing the image and binding the same row again must bring the bitmap back from the
        // MediaFile.
        image.setImageDrawable(null);
        activity.list.getAdapter().getView(0, row, activity.list);
        assertSame(DeviceLauncher.thumbnail, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // Back reads the files anew, without thumbnails. A row reused before its task ends drops
        // the task's result, and shows Glide's placeholder meanwhile.
        after("back");
        ArrayList<MediaFile> files = activity.mediaFiles.get(1);
        // A fresh adapter over the objects read again, so that both the placeholder and the reuse
        // of a row can be seen.
        VideoListAdapter adapter = new VideoListAdapter(activity, R.layout.video_list_item, files);
        row = adapter.getView(0, null, activity.list);
        assertEquals(R.drawable.ic_video_item_place_holder,
                shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
        // The row is bound to position 1 before settling, so the task for position 0 ends after
        // the row has moved on.
        adapter.getView(1, row, activity.list);
        DeviceLauncher.settle();
        assertNull(files.get(0).getThumbnailBitmap());
        assertSame(DeviceLauncher.thumbnail, files.get(1).getThumbnailBitmap());

        // A file that the media store no longer lists gets no thumbnail, and the app goes on.
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, AppConstants.VIDEO_DATA + "=?",
                new String[]{files.get(0).getPath()});
        // If a task had thrown on the missing row, settle would fail with "The app crashed".
        adapter.getView(0, null, activity.list);
        DeviceLauncher.settle();
        assertNull(files.get(0).getThumbnailBitmap());
    }

    @Test
    public void musicRowsShowArtistAndAlbum() throws Exception {
        // Artist and album are joined by " | ". Slow Rain shows only an artist, so no separator
        // appears.
        assertEquals("row 0: Night Drive.mp3; The Harbour Lights | Evening Tide; 05:24\n"
                + "row 1: Slow Rain.mp3; The Harbour Lights; 06:50\nbanner: shown\n", after("menu Music", "tap 1"));
        // Demos' untitled.mp3 has neither tag and shows Unknown.
        assertTrue(after("back", "tap 0").startsWith("row 0: untitled.mp3; Unknown; 01:00\n"));
        // So does a file that cannot be read.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity.mediaFiles.get(1).get(0).getPath()),
                new IllegalArgumentException());
        assertTrue(after("back", "tap 1").startsWith("row 0: Night Drive.mp3; Unknown; 05:24\n"));
    }

    @Test
    public void propertiesShowTheTitleWithoutExtensionAndTheResolution() throws Exception {
        // Tapping a file opens the popup with the three choices in the order onFileOption expects.
        assertTrue(after("tap 1", "tap 0").endsWith("menu 0: Properties\nmenu 1: Rename\nmenu 2: Delete\n"));
        // The title drops the extension while Name keeps it; 640x480 comes from the sample's width
        // and height tags.
        assertTrue(after("pick 0").endsWith("dialog: Birthday; Name; Birthday.mkv; Location; " + movies
                + "; Duration; 02:05; Size; 512 KB; Resolution; 640x480; OK\n"));
        // A file that cannot be read shows no resolution.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity.mediaFiles.get(1).get(0).getPath()),
                new IllegalArgumentException());
        // The empty resolution adds no text, so OK follows the Resolution label directly.
        assertTrue(after("ok", "tap 0", "pick 0").endsWith("; Size; 512 KB; Resolution; OK\n"));
    }

    @Test
    public void renameRenamesOnDiskAndInTheListUnlessTheNameCannotBeUsed() throws Exception {
        after("tap 1");
        for (String name : new String[]{"", "Holiday at the lake.mp4"}) {
            // Each refused rename still closes the dialog, and both files keep their sample sizes.
            after("tap 0", "pick 1", "type " + name, "ok");
            assertEquals(524288, new File(movies, "Birthday.mkv").length());
            assertEquals(1572864, new File(movies, "Holiday at the lake.mp4").length());
        }
        // The list reopens at Movies sorted by the new path, putting Party.mkv second.
        assertTrue(after("tap 0", "pick 1", "type Party.mkv", "ok")
                .startsWith("row 0: Holiday at the lake.mp4;  Size: 1.5 MB; 01:02:05\nrow 1: Party.mkv;  Size: 512 KB; 02:05\n"));
        assertFalse(new File(movies, "Birthday.mkv").exists());
        assertEquals(524288, new File(movies, "Party.mkv").length());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowAndBackReturnsToTheFolders() throws Exception {
        assertEquals("row 0: Holiday at the lake.mp4;  Size: 1.5 MB; 01:02:05\nbanner: shown\n", after("tap 1", "tap 0", "pick 2"));
        assertFalse(new File(movies, "Birthday.mkv").exists());
        // Back reads the store again, so Movies now counts 1 video.
        assertEquals("row 0: Camera; 1 video\nrow 1: Movies; 1 video\nbanner: shown\n", after("back"));
    }
}

/*
 * Checks that AppPreferences keeps a resume position per file path and remembers the last played
 * path, in the application's preferences under Robolectric.
 */
package com.obmero.VideoPlayer6.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obmero.VideoPlayer6.data.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void resumePositionsAndTheLastPlayedMediaAreStoredByPath() {
        Context context = RuntimeEnvironment.getApplication();
        MediaFile file = new MediaFile("/sdcard/Movies/a.mp4", "a.mp4", 1024, 60000);
        file.setResumePosition(42000);
        AppPreferences.setResumePositionByPath(context, file);
        assertEquals(42000, AppPreferences.getResumePositionByPath(context, file.getPath()));
        // A path never stored reads as 0, not as another file's position.
        assertEquals(0, AppPreferences.getResumePositionByPath(context, "/sdcard/Movies/b.mp4"));

        // Before anything is stored, the last played media is null.
        assertNull(AppPreferences.getLastPlayedMedia(context));
        AppPreferences.setLastPlayedMedia(context, file.getPath());
        assertEquals(file.getPath(), AppPreferences.getLastPlayedMedia(context));
    }
}

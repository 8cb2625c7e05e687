/*
 * Checks the formatters behind row and dialog text: zero bytes print as a bare 0 without a unit,
 * and an hour or more adds an hours field.
 */
package com.obmero.VideoPlayer6.helperClasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileDataHelperTest {
    @Test
    public void sizesAndDurationsAreFormattedAsRowsShowThem() {
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
        assertEquals("02:05", FileDataHelper.getFileDurationFormated(125000));
        assertEquals("01:02:05", FileDataHelper.getFileDurationFormated(3725000));
    }
}

/*
 * Subclasses Renderer to record what render() hands to each onRender overload. The test checks
 * that audio and FFT data each reach their own overload and how the point arrays are sized.
 * render() runs here with a null canvas and rect.
 */
package com.obmero.VideoPlayer6.visualizer.renderer;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.obmero.VideoPlayer6.visualizer.AudioData;
import com.obmero.VideoPlayer6.visualizer.FFTData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RendererTest {
    @Test
    public void renderSizesEachPointBufferApartAndHandsTheDataOn() {
        List<Object> rendered = new ArrayList<>();
        Renderer renderer = new Renderer() {
            @Override
            public void onRender(Canvas canvas, AudioData data, Rect rect) {
                rendered.add(data);
            }

            @Override
            public void onRender(Canvas canvas, FFTData data, Rect rect) {
                rendered.add(data);
            }
        };
        AudioData audio = new AudioData(new byte[256]);
        FFTData fft = new FFTData(new byte[64]);
        AudioData smaller = new AudioData(new byte[16]);
        renderer.render(null, audio, null);
        renderer.render(null, fft, null);
        renderer.render(null, smaller, null);
        // Four floats per byte: 256 audio bytes give 1024 and 64 FFT bytes give 256. The later
        // 16-byte buffer leaves the array at 1024, so it is not shrunk.
        assertEquals(1024, renderer.mPoints.length);
        assertEquals(256, renderer.mFFTPoints.length);
        assertEquals(List.of(audio, fft, smaller), rendered);
    }
}

package com.obmero.VideoPlayer6.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.obmero.VideoPlayer6.visualizer.AudioData;
import com.obmero.VideoPlayer6.visualizer.FFTData;

/**
 * Base class for visualizer drawers. render makes sure the point buffer is large enough, then the
 * subclass draws in onRender.
 */
public abstract class Renderer {
    protected float[] mFFTPoints;
    protected float[] mPoints;

    /**
     * Renders the audio data.
     *
     * @param canvas the canvas to render on.
     * @param data   the audio data.
     * @param rect   the boundaries of the part to draw on.
     */
    public final void render(Canvas canvas, AudioData data, Rect rect) {
        // Four floats are reserved per byte, so 1024 bytes need 4096 floats. The array is replaced
        // only when too small, so it never shrinks.
        if (mPoints == null || mPoints.length < data.bytes.length * 4) {
            mPoints = new float[data.bytes.length * 4];
        }
        onRender(canvas, data, rect);
    }



    /**
     * Renders the FFT data.
     *
     * @param canvas the canvas to render on.
     * @param data   the fft data.
     * @param rect   the boundaries of the part to draw on.
     */
    public final void render(Canvas canvas, FFTData data, Rect rect) {
        // Same sizing rule for the FFT buffer. It is kept apart from the audio buffer so the two
        // inputs never resize each other.
        if (mFFTPoints == null || mFFTPoints.length < data.bytes.length * 4) {
            mFFTPoints = new float[data.bytes.length * 4];
        }
        onRender(canvas, data, rect);
    }

    /**
     * Renders the audio data.
     *
     * @param canvas the canvas to render on.
     * @param data   the audio data.
     * @param rect   the boundaries of the part to draw on.
     */
    public abstract void onRender(Canvas canvas, AudioData data, Rect rect);


    /**
     * Renders the FFT data.
     *
     * @param canvas the canvas to render on.
     * @param data   the fft data.
     * @param rect   the boundaries of the part to draw on.
     */
    public abstract void onRender(Canvas canvas, FFTData data, Rect rect);
}

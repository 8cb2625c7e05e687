/*
 * Wraps the byte array that Renderer's FFT render overload reads.
 */
package com.obmero.VideoPlayer6.visualizer;

public class FFTData {
    public FFTData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes;
}

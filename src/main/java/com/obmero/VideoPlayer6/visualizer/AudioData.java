/*
 * Wraps the byte array that Renderer's audio render overload reads.
 */
package com.obmero.VideoPlayer6.visualizer;

public class AudioData {
    public AudioData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes;
}

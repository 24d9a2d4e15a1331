package com.garsatix.breathe.audio.fft;

public class STFT {

    /**
     * Fills out with one float in [-1, 1) per PCM sample, out.length samples read from the start of
     * data: 8-bit samples are unsigned, 16-bit samples signed in the given byte order.
     */
    public static void bytes2floats(byte[] data, float[] out, int bitsPerSample, boolean isBigEndian) {
        int bytes = bitsPerSample / 8;
        for (int i = 0; i < out.length; i++) {
            int at = i * bytes;
            if (bytes == 1) {
                out[i] = ((data[at] & 0xff) - 128) / 128f;
            } else {
                int high = data[isBigEndian ? at : at + 1];
                int low = data[isBigEndian ? at + 1 : at] & 0xff;
                out[i] = ((high << 8) | low) / 32768f;
            }
        }
    }
}

/*
 * Finds loud stretches in a sample array. The constructor sets 60-second frames and a 20-second
 * hop from the sample rate. detectNoiseRegions sums the squared samples in each frame and reports
 * every frame whose energy is above the mean plus three standard deviations as a [startSec,
 * endSec] pair.
 */
package com.cynero.test;

import java.util.ArrayList;
import java.util.List;

public class NoiseFilter {
    private int frameSize;
    private int hopSize;
    private int sampleRate;

    public NoiseFilter( int sampleRate) {
        this.sampleRate = sampleRate;
        this.frameSize = sampleRate * 60;  // 1分钟帧
        this.hopSize = sampleRate * 20;      // 20秒步长
    }

    // 计算能量
    private double computeEnergy(float[] frame) {
        double energy = 0;
        for (float sample : frame) {
            energy += Math.pow(sample, 2);
        }
        return energy;
    }

    // 噪声检测
    public List<int[]> detectNoiseRegions(float[] signal) {
        List<int[]> noiseRegions = new ArrayList<>();

        // 分帧并计算能量
        // Every whole frame, the last one too; a signal shorter than one frame has none.
        int numFrames = signal.length < frameSize ? 0 : (signal.length - frameSize) / hopSize + 1;
        double[] energy = new double[numFrames];

        for (int i = 0; i < numFrames; i++) {
            int start = i * hopSize;
            int end = Math.min(start + frameSize, signal.length);
            float[] frame = new float[end - start];
            System.arraycopy(signal, start, frame, 0, frame.length);

            energy[i] = computeEnergy(frame);
        }

        // 动态阈值计算 (3σ原则)
        double mean = 0, std = 0;
        for (double e : energy) mean += e;
        // With zero frames this is 0.0/0, so the threshold becomes NaN and no region is reported.
        mean /= numFrames;
        for (double e : energy) std += Math.pow(e - mean, 2);
        std = Math.sqrt(std / numFrames);

        // With n frames, no energy can lie more than √(n−1) population deviations above the mean,
        // so nine or fewer frames never yield a region.
        double threshold = mean + 3 * std;  // 只找强噪声段

        // 标记噪声区域
        for (int i = 0; i < numFrames; i++) {
            if (energy[i] > threshold) {
                int startSec = (i * hopSize) / sampleRate;
                // Frame 2 in the example above gives startSec 320000 / 8000 = 40 and endSec min(40
                // + 60, 125) = 100.
                int endSec = Math.min(startSec + frameSize / sampleRate, signal.length / sampleRate);
                noiseRegions.add(new int[]{startSec, endSec});
            }
        }

        return noiseRegions;
    }

}

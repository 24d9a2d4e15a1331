/*
 * Streams a span of a raw PCM file to an AudioTrack on a worker thread. playStart and playStop are
 * posted to the main thread, while progress and decibels are reported from the worker. The clip
 * field holds the current Clip, and play stops it first. Each worker checks its own Clip's
 * volatile flag between 100 ms chunks, so stop() takes effect within one chunk.
 */
package com.garsatix.breathe.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.io.RandomAccessFile
import kotlin.concurrent.thread
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Plays the span start..end (ms) of a recording: raw 16-bit mono 8000 Hz PCM, the format the
 * analysis reads. One clip at a time; a new play stops the one before.
 */
object RecordPlayManager {
    private const val RATE = 8000
    private val main = Handler(Looper.getMainLooper())

    /**
     * Each play gets its own Clip, and the worker keeps that reference, so a later play never
     * changes this one's flag.
     */
    private class Clip(val path: String, val start: Long, val end: Long) {
        @Volatile
        var playing = true
    }

    @Volatile
    private var clip: Clip? = null

    /** dbOffset is added to every reported decibel value. */
    fun play(path: String, start: Long, end: Long, listener: OnRecordPlayStateListener, dbOffset: Double) {
        stop()
        val current = Clip(path, start, end)
        clip = current
        thread(name = "RecordPlay") {
            val size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            // The buffer is at least 1600 bytes, which is 100 ms at 8000 Hz 16-bit.
            val track = AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size.coerceAtLeast(RATE / 5), AudioTrack.MODE_STREAM)
            try {
                RandomAccessFile(path, "r").use { file ->
                    var at = start * RATE / 1000 * 2
                    // Milliseconds become byte offsets: 1500 ms gives 12000 samples, which is
                    // 24000 bytes, always even. stopAt is capped at the file length, so a span
                    // past the end plays to the end.
                    val stopAt = minOf(end * RATE / 1000 * 2, file.length())
                    file.seek(at)
                    track.play()
                    // This is checked when the post runs, so a clip stopped before then reports no
                    // start.
                    main.post { if (current.playing) listener.playStart() }
                    val chunk = ByteArray(RATE / 10 * 2)
                    while (current.playing && at < stopAt) {
                        val read = file.read(chunk, 0, minOf(chunk.size.toLong(), stopAt - at).toInt())
                        if (read <= 0) break
                        track.write(chunk, 0, read)
                        at += read
                        listener.dBPlayCurrent(decibels(chunk, read) + dbOffset)
                        // This converts back to milliseconds in the recording: 24000 bytes give
                        // 12000 samples, which is 1500 ms.
                        listener.playProgress(at / 2 * 1000 / RATE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                track.release()
                current.playing = false
                // The field is cleared only if it is still this clip, so a newer play is not
                // wiped. playStop is posted even after an error or a stop.
                if (clip === current) clip = null
                main.post { listener.playStop() }
            }
        }
    }

    /** 20·log10 of the chunk's RMS amplitude, 0 for silence. */
    private fun decibels(data: ByteArray, length: Int): Double {
        var sum = 0.0
        for (i in 0 until length - 1 step 2) {
            // This reads a little-endian sample and keeps the high byte's sign: bytes 0x01 then
            // 0xFF give -255.
            val sample = (data[i + 1].toInt() shl 8) or (data[i].toInt() and 0xff)
            sum += sample.toDouble() * sample
        }
        // coerceAtLeast(1) avoids dividing by zero on a 1-byte read. An RMS of 1000 gives 60 dB.
        val rms = sqrt(sum / (length / 2).coerceAtLeast(1))
        return if (rms < 1) 0.0 else 20 * log10(rms)
    }

    fun stop() {
        clip?.playing = false
        clip = null
    }

    fun stop(path: String, start: Long, end: Long) {
        if (isPlaying(path, start, end)) stop()
    }

    fun isPlaying(path: String, start: Long, end: Long): Boolean =
        clip?.let { it.playing && it.path == path && it.start == start && it.end == end } ?: false
}

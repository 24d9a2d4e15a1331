/*
 * Checks the audio analysis through what it prints. Synthetic 16-bit recordings go to both
 * analyse_denoise variants while stdout is captured, and the lines beginning "Filtered Apnea
 * Events: " and "Filtered Snore Events: " must name the expected startSec and endSec bounds.
 * Smaller tests pin down three things: how STFT.bytes2floats scales samples and reads byte order,
 * which frames NoiseFilter marks, and calApnea's rule that a quiet stretch counts only when it
 * lies between snores.
 */
package com.cynero.test

import com.garsatix.breathe.audio.fft.STFT
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyseTest {

    /** 16-bit little-endian mono: 0.5 throughout, with 0.9 at 1000..1059, 0 at 1060..1109 and 0.9 at 1110..1169. */
    private fun night(): ByteArray {
        // 16384/32768 gives the 0.5 level, and 29491/32768 is about 0.9.
        val samples = ShortArray(700000) { 16384 }
        for (i in 1000 until 1060) samples[i] = 29491
        for (i in 1060 until 1110) samples[i] = 0
        for (i in 1110 until 1170) samples[i] = 29491
        return bytes(samples)
    }

    /**
     * Byte 2k is the sample's low byte and byte 2k+1 is its high byte, so 16384 (0x4000) becomes
     * 0x00, 0x40.
     */
    private fun bytes(samples: ShortArray) = ByteArray(samples.size * 2) { (samples[it / 2].toInt() shr (8 * (it % 2))).toByte() }

    private fun printed(block: () -> Unit): String {
        val out = ByteArrayOutputStream()
        val old = System.out
        // The old stream is restored in finally, so a throwing analysis does not leave later tests
        // printing into this buffer.
        System.setOut(PrintStream(out, true, "UTF-8"))
        try { block() } finally { System.setOut(old) }
        return out.toString("UTF-8")
    }

    private fun check(output: String) {
        // first throws if the line was never printed, which fails the test with no assertion
        // message.
        val apnea = output.lines().first { it.startsWith("Filtered Apnea Events: ") }
        val snore = output.lines().first { it.startsWith("Filtered Snore Events: ") }
        assertTrue(apnea, apnea.contains("startSec=1060") && apnea.contains("endSec=1109"))
        assertTrue(snore, snore.contains("startSec=1000") && snore.contains("endSec=1059"))
        assertTrue(snore, snore.contains("startSec=1110") && snore.contains("endSec=1169"))
    }

    @Test
    fun analyseFindsApneaBetweenSnores() = check(printed { analyse_denoise().analyseAudio(night()) })

    @Test
    fun filteredAnalyseFindsApneaBetweenSnores() = check(printed { analyse_denoise_filter().analyseAudio(night()) })

    @Test
    fun eventsInANoisyMinuteAreDropped() {
        // 340 s at 8000 Hz: the first 20 s at -1 make the first minute noise, so of the snores at
        // 25 s and 125 s only the second stays.
        val samples = ShortArray(2720000) { if (it < 160000) -32768 else 16384 }
        for (start in listOf(200000, 1000000)) for (i in start until start + 60) samples[i] = 29491
        val recording = bytes(samples)
        // Both variants get the same bytes, and each must drop the snore that falls in the noisy
        // first minute.
        for (analyse in listOf({ analyse_denoise().analyseAudio(recording) }, { analyse_denoise_filter().analyseAudio(recording) })) {
            val snore = printed(analyse).lines().first { it.startsWith("Filtered Snore Events: ") }
            assertTrue(snore, snore.contains("startSec=1000000") && !snore.contains("startSec=200000"))
        }
    }

    @Test
    fun bytes2floatsReadsEitherByteOrderInRange() {
        val little = FloatArray(3)
        // Little-endian pairs: 0x4000 = 16384 gives 0.5, 0x8000 = -32768 gives -1, and 0x7fff
        // gives 32767/32768, so the scale divides by 32768.
        STFT.bytes2floats(byteArrayOf(0x00, 0x40, 0x00, 0x80.toByte(), 0xff.toByte(), 0x7f), little, 16, false)
        assertArrayEquals(floatArrayOf(0.5f, -1f, 32767 / 32768f), little, 0f)
        val big = FloatArray(1)
        STFT.bytes2floats(byteArrayOf(0x40, 0x00), big, 16, true)
        assertEquals(0.5f, big[0], 0f)
        val eight = FloatArray(2)
        // 8-bit samples are unsigned with 128 as zero: 0 gives -1, and 0xc0 = 192 gives
        // (192-128)/128 = 0.5.
        STFT.bytes2floats(byteArrayOf(0, 0xc0.toByte()), eight, 8, false)
        assertArrayEquals(floatArrayOf(-1f, 0.5f), eight, 0f)
    }

    @Test
    fun noiseFilterMarksOnlyFramesFarAboveTheMean() {
        // 1 Hz: frames of 60 samples every 20, so one loud sample lies in three of the 100 frames.
        val signal = FloatArray(2060)
        // Silence marks nothing, and 30 samples is shorter than one 60-sample frame, so it yields
        // no frames at all.
        assertTrue(NoiseFilter(1).detectNoiseRegions(signal).isEmpty())
        assertTrue(NoiseFilter(1).detectNoiseRegions(FloatArray(30)).isEmpty())
        signal[1000] = 1f
        val regions = NoiseFilter(1).detectNoiseRegions(signal)
        // Frames start every 20 samples and span 60, so sample 1000 falls in the frames starting
        // at 960, 980 and 1000, but not in the one at 940, which ends at 999.
        assertEquals(listOf(listOf(960, 1020), listOf(980, 1040), listOf(1000, 1060)), regions.map { it.toList() })
    }

    @Test
    fun filteredApneaNeedsSnoreBeforeAndAfter() {
        // Zeros cover 20..34, and the expected endSec of 34 is the last quiet index.
        val all = FloatArray(60) { if (it in 20 until 35) 0f else 0.5f }
        fun snore(start: Int, end: Int) = hashMapOf("startSec" to start, "endSec" to end)
        val analyse = analyse_denoise_filter()
        // A snore only before the gap, or only after it, leaves the gap unreported.
        assertTrue(analyse.calApnea(all, 0.0, listOf(snore(0, 10))).isEmpty())
        assertTrue(analyse.calApnea(all, 0.0, listOf(snore(40, 50))).isEmpty())
        val kept = analyse.calApnea(all, 0.0, listOf(snore(0, 10), snore(40, 50)))
        assertEquals(listOf(hashMapOf("startSec" to 20, "endSec" to 34)), kept)
    }
}

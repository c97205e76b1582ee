/*
 * Drives AudioPlayer under Robolectric with the main looper paused, so each idle or idleFor call
 * decides when queued work and playback time advance. One test takes a generated two-second silent
 * WAV through buffering, play, pause, end and release while counting callbacks. The other opens a
 * missing file.
 */
package audio.player

import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Incremented by the player's callback; the tests read it after each looper step.
     */
    private var callbacks = 0

    private fun player(path: String) = AudioPlayer(RuntimeEnvironment.getApplication(), path) { callbacks++ }

    /** Two seconds of silence as 8 kHz mono 16-bit PCM: 16000 bytes a second. */
    private fun wavFile(): String {
        // At 16000 bytes a second (8000 Hz times 2 bytes, mono), 32000 bytes is exactly two
        // seconds, which gives the final position of 2.0.
        val data = 32000
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        // The 44-byte header is followed by zeroed samples, which play as silence.
        return folder.newFile("a.wav").apply { writeBytes(header.array() + ByteArray(data)) }.path
    }

    @Test
    fun playsPausesEndsAndReleases() {
        val player = player(wavFile())
        looper.idle()
        assertEquals(2, callbacks) // buffering, ready
        assertEquals(PlaybackState.Paused, player.state)

        player.play()
        assertEquals(PlaybackState.Playing, player.state)
        looper.idleFor(Duration.ofMillis(500))
        // Position follows looper time exactly, so 500 ms gives 0.5 with zero tolerance.
        assertEquals(0.5, player.position, 0.0)

        player.pause()
        // pause reports one callback at once and another only when the looper runs, so the count
        // goes 3, then 4.
        assertEquals(3, callbacks)
        looper.idle()
        assertEquals(4, callbacks)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(PlaybackState.Paused, player.state)
        assertEquals(0.5, player.position, 0.0)

        player.play()
        // Two more seconds from 0.5 runs past the end, so the player stops at the 2.0-second
        // length rather than at 2.5.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(PlaybackState.Stopped, player.state)
        assertEquals(2.0, player.position, 0.0)

        player.volume = 0.25
        assertEquals(0.25, player.volume, 0.0)

        val before = callbacks
        player.release()
        assertTrue(looper.isIdle) // the engine keeps no pending work
        looper.idle()
        assertEquals(before, callbacks)
    }

    @Test
    fun missingFileCallsBackThroughPlayerError() {
        val player = player(folder.root.path + "/missing.wav")
        looper.idle()
        assertEquals(3, callbacks) // buffering, the error, idle
        assertEquals(PlaybackState.Paused, player.state)
    }
}

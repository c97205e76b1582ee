/*
 * Checks LooperThread, a thread that runs its own looper. Posts run on that thread, delayed posts
 * wait for the Robolectric clock, and removeCallbacks cancels a pending post. The tests block on
 * latches with five-second caps instead of sleeping.
 */
package audio.player

import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class LooperThreadTest {
    private val looper = LooperThread("player-looper")
    private val ran = CountDownLatch(1)
    /**
     * Written on the looper thread before the latch counts down; await then makes the write
     * visible to the test.
     */
    private var ranOn: Thread? = null
    private val task = Runnable { ranOn = Thread.currentThread(); ran.countDown() }

    /** Waits until every runnable posted before now has run on the looper. */
    private fun drain() = CountDownLatch(1).also { done -> looper.post({ done.countDown() }, 0) }.await(5, TimeUnit.SECONDS)

    @Test
    fun postRunsOnItsOwnThread() {
        looper.post(task, 0)
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // LooperThread is itself the thread, so this proves the task ran off the test thread.
        assertEquals(looper, ranOn)
    }

    @Test
    fun delayedPostWaitsForItsDelayUnlessMaskDropsIt() {
        looper.post(task, 1000)
        drain()
        // A count still at 1 after the drain means the delayed task was skipped while the
        // zero-delay marker ran.
        assertEquals(1L, ran.count)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        assertTrue(ran.await(5, TimeUnit.SECONDS))

        val dropped = CountDownLatch(1)
        // With 2 as the mask argument, the 1000 ms delay is dropped, so the runnable runs although
        // the clock does not move.
        LooperThread.postDefault(looper, { dropped.countDown() }, 1000, 2, null)
        assertTrue(dropped.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun removeCallbacksCancelsAPendingRunnable() {
        looper.post(task, 1000)
        looper.removeCallbacks(task)
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000))
        drain()
        // A zero-time await only reads the count, which is still 1 after the clock passed the
        // delay.
        assertFalse(ran.await(0, TimeUnit.SECONDS))
    }
}

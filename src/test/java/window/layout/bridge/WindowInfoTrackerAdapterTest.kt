/*
 * Checks that WindowInfoTrackerAdapter turns the tracker's Flow of layouts into Consumer
 * callbacks. Adding one consumer twice gives one collection, each layout is delivered once, and
 * removeListener ends the collection. The executor only queues runnables, so runExecutor decides
 * when delivery and collection happen.
 */
package window.layout.bridge

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowInfoTrackerAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    /**
     * With one buffer slot, tryEmit succeeds without waiting. With no subscribers and no replay,
     * an emitted layout is simply dropped.
     */
    private val layouts = MutableSharedFlow<WindowLayoutInfo>(extraBufferCapacity = 1)
    private val tracker = object : WindowInfoTracker {
        override fun windowLayoutInfo(activity: Activity) = layouts
    }
    private val adapter = WindowInfoTrackerAdapter(tracker)
    private val executed = mutableListOf<Runnable>()
    private val executor = Executor { executed.add(it) }

    /** Runs what the adapter handed to the executor, until it has nothing left to do. */
    private fun runExecutor() {
        // The list is checked again after each run, since running one task may queue more.
        while (executed.isNotEmpty()) executed.removeAt(0).run()
    }

    @Test
    fun deliversEachLayoutOnceUntilRemoved() {
        val received = mutableListOf<WindowLayoutInfo>()
        val consumer = Consumer<WindowLayoutInfo> { received.add(it) }
        adapter.addListener(activity, executor, consumer)
        // The second add of the same consumer leaves one subscription and one delivery per layout.
        adapter.addListener(activity, executor, consumer)
        runExecutor()
        assertEquals(1, layouts.subscriptionCount.value)

        val first = WindowLayoutInfo(emptyList())
        layouts.tryEmit(first)
        runExecutor()
        assertEquals(listOf(first), received)

        adapter.removeListener(consumer)
        runExecutor()
        // A subscription count of zero shows that removal cancelled the collection.
        assertEquals(0, layouts.subscriptionCount.value)
        layouts.tryEmit(WindowLayoutInfo(emptyList()))
        runExecutor()
        assertEquals(listOf(first), received)
        // windowLayoutInfo gives back the tracker's own flow.
        assertSame(layouts, adapter.windowLayoutInfo(activity))
    }
}

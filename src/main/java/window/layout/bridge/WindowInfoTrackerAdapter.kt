package window.layout.bridge

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Wraps a [WindowInfoTracker] so that [WindowLayoutInfo] updates can be received through
 * [Consumer] listeners. Each listener gets its own coroutine running on the given [Executor].
 */
class WindowInfoTrackerAdapter(
    private val tracker: WindowInfoTracker
) : WindowInfoTracker {

    private val lock = ReentrantLock()
    private val collectionJobs = mutableMapOf<Consumer<*>, Job>()

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    fun addListener(activity: Activity, executor: Executor, consumer: Consumer<WindowLayoutInfo>) {
        launchCollection(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    fun removeListener(consumer: Consumer<WindowLayoutInfo>) {
        cancelCollection(consumer)
    }

    private fun <T> launchCollection(
        executor: Executor,
        consumer: Consumer<T>,
        flow: Flow<T>
    ) = lock.withLock {
        if (collectionJobs[consumer] == null) {
            val scope = CoroutineScope(executor.asCoroutineDispatcher())
            collectionJobs[consumer] = scope.launch {
                flow.collect(ListenerFlowCollector(consumer))
            }
        }
    }

    private fun cancelCollection(consumer: Consumer<*>) = lock.withLock {
        collectionJobs[consumer]?.cancel()
        collectionJobs.remove(consumer)
    }

    private class ListenerFlowCollector<T>(
        private val consumer: Consumer<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            consumer.accept(value)
        }
    }
}

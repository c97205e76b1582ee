/*
 * Runs a dedicated thread with its own Looper and lets other threads post or remove Runnables on
 * it. The constructor names and starts the thread. run prepares the Looper, creates the Handler
 * and then opens readyLatch. post and removeCallbacks block on that latch, so they never touch the
 * handler before it exists. Messages sent to the handler reach handleMessage, which does nothing
 * with them.
 */
package audio.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CountDownLatch;

public final class LooperThread extends Thread {
    /**
     * Written once on the looper thread and read by posting threads; volatile together with the
     * latch makes that write visible to them.
     */
    private volatile Handler handler;
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    public LooperThread(String threadName) {
        Intrinsics.checkNotNullParameter(threadName, "threadName");
        setName(threadName);
        start();
    }

    /**
     * When bit value 2 of mask is set, the delay is forced to 0, so mask 2 with a delay of 500
     * posts at once; marker is not used.
     */
    public static void postDefault(LooperThread looper, Runnable runnable, long delayMillis, int mask, Object marker) {
        if ((mask & 2) != 0) {
            delayMillis = 0;
        }
        looper.post(runnable, delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        try {
            this.readyLatch.await();
            Handler handler = this.handler;
            Intrinsics.checkNotNull(handler);
            handler.removeCallbacks(runnable);
        } catch (Exception ignored) {
        }
    }

    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "inputMessage");
    }

    /**
     * A delay of zero or less posts at once, and a larger delay uses postDelayed; any exception,
     * including an interruption while waiting on the latch, drops the runnable silently.
     */
    public final void post(Runnable runnable, long delayMillis) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        try {
            this.readyLatch.await();
            if (delayMillis <= 0) {
                Handler handler = this.handler;
                Intrinsics.checkNotNull(handler);
                handler.post(runnable);
                return;
            }
            Handler handler2 = this.handler;
            Intrinsics.checkNotNull(handler2);
            handler2.postDelayed(runnable, delayMillis);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                LooperThread.this.handleMessage(message);
            }
        };
        // Counted down only after the handler is assigned, and before loop, which blocks for the
        // rest of the thread's life.
        this.readyLatch.countDown();
        Looper.loop();
    }
}

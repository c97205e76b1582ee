/*
 * Provides the low-level steps for starting a coroutine. createUnintercepted builds a
 * Continuation<Unit> that runs a block when resumed, and intercepted wraps that continuation with
 * any ContinuationInterceptor found in its context. A starter calls them in that order and then
 * resumes the result, so the block runs only on that resume.
 */
package intrinsics;

import core.Outcome;
import kotlin.Unit;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsics {
    /**
     * Returned by a block that suspends; such a block resumes its completion itself later.
     */
    public static final Object COROUTINE_SUSPENDED = new Object();

    private CoroutineIntrinsics() {
    }

    /**
     * A continuation whose resume runs the block with the receiver and hands its result to the
     * completion.
     */
    public static <R, T> Continuation<Unit> createUnintercepted(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        return new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                // Uses the completion's context, so intercepted finds the interceptor that the
                // completion carries.
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // The resume argument is not passed on. The block gets the receiver and the
                // completion, and the test shows that the interceptor sees Unit at this point.
                Object value = block.invoke(receiver, completion);
                // When the block returns the marker, the completion is not resumed here; the
                // test's Recorder therefore keeps a null result.
                if (value != COROUTINE_SUSPENDED) {
                    completion.resumeWith(Outcome.of(value));
                }
            }
        };
    }

    /**
     * Wraps the continuation with the interceptor of its context, or returns it as is when there
     * is none.
     */
    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        ContinuationInterceptor interceptor = continuation.getContext().get(ContinuationInterceptor.Key);
        return interceptor != null ? interceptor.interceptContinuation(continuation) : continuation;
    }
}

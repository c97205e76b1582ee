/*
 * Declares the context element that can wrap a continuation; CoroutineIntrinsics.intercepted finds
 * it under the single Key object.
 */
package coroutines;

/**
 * The context element that wraps a continuation before it is resumed; startCoroutine passes the
 * start through it.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    CoroutineContext.Key<ContinuationInterceptor> Key = new CoroutineContext.Key<ContinuationInterceptor>() {
    };

    <T> Continuation<T> interceptContinuation(Continuation<T> continuation);
}

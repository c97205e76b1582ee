/*
 * The callback a coroutine resumes through: it supplies a context and one resumeWith that takes
 * the result.
 */
package coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}

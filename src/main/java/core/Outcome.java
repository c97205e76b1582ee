/*
 * Returns a successful result to resumeWith as the value itself, with no wrapper object.
 */
package core;

/**
 * The result handed to Continuation.resumeWith. A successful value stands for itself, so the
 * continuation receives the value as is.
 */
public final class Outcome {
    private Outcome() {
    }

    public static Object of(Object value) {
        return value;
    }
}

package internal;

/**
 * Marks the synthetic constructors that companions are created through; never instantiated.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}

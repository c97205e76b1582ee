// Stand-in for androidx.core's Consumer (the served androidx.core can't stand beside the
// stand-ins of its minified members).
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}

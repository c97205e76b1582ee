/*
 * Defines a keyed context in which a single Element is a context holding only itself and larger
 * contexts are CombinedContext chains. DefaultImpls holds the element-level logic that elements
 * and CombinedContext delegate to.
 */
package coroutines;

import kotlin.jvm.functions.Function2;

/**
 * An indexed set of elements, one per key.
 */
public interface CoroutineContext {
    <E extends Element> E get(Key<E> key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key<?> key);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    interface Key<E extends Element> {
    }

    /**
     * A context that holds just itself.
     */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static <E extends Element> E get(Element element, Key<E> key) {
                // Keys are compared by identity, so two distinct key objects never match, even if
                // they are alike.
                return element.getKey() == key ? (E) element : null;
            }

            /**
             * Adds the elements of context to left; an element of a key that left holds replaces
             * the old one.
             */
            public static CoroutineContext plus(CoroutineContext left, CoroutineContext context) {
                // Adding the empty context returns left itself, so name + empty is the same
                // object.
                if (context == EmptyCoroutineContext.INSTANCE) {
                    return left;
                }
                // Each added element first removes any element of its key from the accumulator and
                // then goes on the right. For example, (Name a + Id 1) + Name b leaves Id 1
                // followed by Name b.
                return context.fold(left, (acc, added) -> {
                    CoroutineContext removed = acc.minusKey(added.getKey());
                    // If the remainder is empty, the element stands alone, so CombinedContext
                    // never wraps an empty left.
                    return removed == EmptyCoroutineContext.INSTANCE ? added : new CombinedContext(removed, added);
                });
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                return element.getKey() == key ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static <R> R fold(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                return operation.invoke(initial, element);
            }
        }
    }
}

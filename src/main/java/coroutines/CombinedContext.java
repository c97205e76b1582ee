/*
 * Keeps a context of several elements as a chain in which each node holds one element and the
 * context added before it. get, minusKey and fold recurse into left, and plus uses the shared
 * DefaultImpls.plus, which is also the only caller here that builds new nodes.
 */
package coroutines;

import kotlin.jvm.functions.Function2;

/**
 * What plus yields for elements of different keys: the left context followed by one element.
 */
final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final CoroutineContext.Element element;

    CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        E found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Because plus drops an old element before adding one of the same key, left holds no other
        // element of this key and can stand as the whole result.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // Getting the same instance back means left held no such key, so this node is reused
        // instead of copied.
        if (newLeft == this.left) {
            return this;
        }
        // When removal empties left, the lone element becomes the context, so no chain ever ends
        // in an empty left.
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // Folds left first, so the operation sees the oldest element first: Name a + Id 1 gives a,
        // then 1.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }
}

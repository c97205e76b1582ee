/*
 * Key for an element type E that sits under a base key, so that a lookup by the base key can match
 * sub-typed elements. The constructor flattens chains: when baseKey is itself a KeyedElementKey,
 * that key's own base is stored. isSubKeyOf therefore matches either this key or the root base.
 * tryCast returns whatever the supplied safeCast function gives for the element.
 */
package coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final Function1<CoroutineContext.Element, E> safeCast;
    private final CoroutineContext.Key<?> baseKey;

    public KeyedElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        this.baseKey = baseKey instanceof KeyedElementKey ? ((KeyedElementKey) baseKey).baseKey : baseKey;
    }

    public final boolean isSubKeyOf(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (E) this.safeCast.invoke(element);
    }
}

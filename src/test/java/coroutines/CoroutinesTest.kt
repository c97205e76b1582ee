/*
 * Exercises contexts and coroutine start. Two keyed test elements, a Recorder completion that
 * stores what it is resumed with, and an interceptor that logs each resume before passing it on
 * cover startCoroutine through an interceptor, the empty context as identity, combining,
 * replacing, folding and removing elements, and KeyedElementKey matching and casts.
 */
package coroutines

import intrinsics.CoroutineIntrinsics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutinesTest {
    private class Name(val value: String) : ContextElement(Key) {
        /**
         * The companion object is the key, so context[Name] looks up by the companion.
         */
        companion object Key : CoroutineContext.Key<Name>
    }

    private class Id(val value: Int) : ContextElement(Key) {
        companion object Key : CoroutineContext.Key<Id>
    }

    /**
     * result stays null until resumeWith runs, so null shows that the completion was never called.
     */
    private class Recorder(private val context: CoroutineContext) : Continuation<Any?> {
        var result: Any? = null
        override fun getContext() = context
        override fun resumeWith(result: Any?) {
            this.result = result
        }
    }

    /**
     * Registers under ContinuationInterceptor.Key, which is where intercepted looks.
     */
    private class Interceptor : ContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {
        val seen = mutableListOf<Any?>()
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
            override fun getContext() = continuation.context
            override fun resumeWith(result: Any?) {
                seen.add(result)
                continuation.resumeWith(result)
            }
        }
    }

    @Test
    fun startCoroutineRunsTheBlockThroughTheInterceptor() {
        val interceptor = Interceptor()
        // The interceptor is the completion's whole context, so the start continuation is wrapped
        // by it.
        val completion = Recorder(interceptor)
        CoroutineStartKt.startCoroutine<String, Any?>({ receiver, _ -> "$receiver!" }, "hi", completion)
        assertEquals("hi!", completion.result)
        // Only the start resume passes through the interceptor, carrying Unit; the block's result
        // "hi!" goes straight to the completion.
        assertEquals(listOf<Any?>(Unit), interceptor.seen)

        val suspended = Recorder(EmptyCoroutineContext.INSTANCE)
        // A block returning the marker leaves the completion untouched.
        CoroutineStartKt.startCoroutine<String, Any?>({ _, _ -> CoroutineIntrinsics.COROUTINE_SUSPENDED }, "hi", suspended)
        assertNull(suspended.result)
    }

    @Test
    fun emptyContextIsTheIdentity() {
        val name = Name("a")
        assertSame(name, EmptyCoroutineContext.INSTANCE + name)
        assertSame(name, name + EmptyCoroutineContext.INSTANCE)
        assertSame(EmptyCoroutineContext.INSTANCE, EmptyCoroutineContext.INSTANCE.minusKey(Name))
        assertNull(EmptyCoroutineContext.INSTANCE[Name])
    }

    @Test
    fun elementsCombineReplaceAndRemoveByKey() {
        val context = Name("a") + Id(1)
        assertEquals("a", context[Name]!!.value)
        assertEquals(1, context[Id]!!.value)
        // Adding a second Name replaces the first rather than adding to it.
        assertEquals("b", (context + Name("b"))[Name]!!.value)
        // fold visits the oldest element first, giving a and then 1.
        assertEquals(listOf("a", "1"), context.fold(listOf<String>()) { acc, e -> acc + ((e as? Name)?.value ?: (e as Id).value.toString()) })

        val withoutName = context.minusKey(Name)
        assertNull(withoutName[Name])
        assertEquals(1, withoutName[Id]!!.value)
        // Removing the last element gives the empty singleton itself, not a chain.
        assertSame(EmptyCoroutineContext.INSTANCE, withoutName.minusKey(Id))
    }

    @Test
    fun keyedElementKeyMatchesItsKeysAndCasts() {
        val sub = object : KeyedElementKey<Name, Name>(Name, { it as? Name }) {}
        val subOfSub = object : KeyedElementKey<Name, Name>(sub, { it as? Name }) {}
        assertTrue(sub.isSubKeyOf(sub) && sub.isSubKeyOf(Name))
        assertTrue(subOfSub.isSubKeyOf(Name) && !subOfSub.isSubKeyOf(sub))
        assertEquals("a", sub.tryCast(Name("a"))!!.value)
        // tryCast returns the element when the lambda accepts it and null otherwise, as for an Id.
        assertNull(sub.tryCast(Id(1)))
    }
}

/*
 * Starts a coroutine from a block with a receiver. The coroutine is created through
 * createUnintercepted with continuation as its completion, then passed through
 * CoroutineIntrinsics.intercepted, and then resumed once with Unit wrapped in an Outcome, which
 * starts the block.
 */
package coroutines;

import core.Outcome;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import intrinsics.CoroutineIntrinsics;

public final class CoroutineStartKt {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(block, receiver, continuation)).resumeWith(Outcome.of(Unit.INSTANCE));
    }
}

package viet.dev.apps.hotgirlhd

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ChannelProducerScope<*>.awaitClose(block: NoArgFunction<LoadResultState>): LoadResultState {
    if (kotlin.coroutines.coroutineContext[JobElement.Key] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        return suspendCancellableCoroutine { cont ->
            invokeOnClose {
                cont.resume(LoadResultState.INSTANCE)
            }
        }
    } finally {
        block.invoke()
    }
}

public fun <E> CoroutineScopeBase.produce2(
    context: CoroutineContextBase = EmptyContext.INSTANCE,
    capacity: Int = 0,
    onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND,
    start: StartMode = StartMode.DEFAULT,
    onCompletion: SingleArgFunction<Throwable?, LoadResultState>? = null,
    block: TwoArgFunction<ChannelProducerScope<E>, ContinuationHandle<LoadResultState>, Any?>
): ReceivingChannel<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)
    val newContext = ScopeContexts.combine(this, context)
    val coroutine = ProducingCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}

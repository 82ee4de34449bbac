package viet.dev.apps.hotgirlhd

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.newCoroutineContext

// The kotlinx.coroutines types under the names that ChannelAwait.kt uses.
typealias ChannelProducerScope<E> = ProducerScope<E>
typealias ReceivingChannel<E> = ReceiveChannel<E>
typealias CoroutineScopeBase = CoroutineScope
typealias CoroutineContextBase = CoroutineContext
typealias OverflowStrategy = BufferOverflow
typealias StartMode = CoroutineStart
typealias ContinuationHandle<T> = Continuation<T>
typealias NoArgFunction<R> = () -> R
typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R

/**
 * The context element of a coroutine's Job, found under Key.
 */
object JobElement {
    val Key: CoroutineContext.Key<Job> = Job
}

/**
 * The empty coroutine context.
 */
class EmptyContext private constructor() {
    companion object {
        @JvmField
        val INSTANCE: CoroutineContext = EmptyCoroutineContext
    }
}

/**
 * A channel that buffers up to capacity elements and handles a full buffer by onBufferOverflow.
 */
fun <E> createChannel(capacity: Int, onBufferOverflow: BufferOverflow): Channel<E> = Channel(capacity, onBufferOverflow)

object ScopeContexts {
    /**
     * The scope's context with the given one added, and a default dispatcher where neither has one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun combine(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)
}

/**
 * The coroutine of produce2: its block sends into the channel that receivers read through it. The
 * channel is closed when the block ends (with the cause when it fails); cancelling the channel
 * cancels the coroutine.
 */
@OptIn(InternalCoroutinesApi::class)
class ProducingCoroutine<E>(parentContext: CoroutineContext, private val sendChannel: Channel<E>) :
    AbstractCoroutine<LoadResultState>(parentContext, true, true), ProducerScope<E>, Channel<E> by sendChannel {

    override val channel: SendChannel<E>
        get() = this

    override val isActive: Boolean
        get() = super.isActive

    fun invokeOnCompletion(handler: SingleArgFunction<Throwable?, LoadResultState>): DisposableHandle {
        val completion: CompletionHandler = { cause -> handler.invoke(cause) }
        return invokeOnCompletion(completion)
    }

    /**
     * Starts block, a suspending function of the receiver in its compiled form, as this coroutine.
     */
    fun start(start: CoroutineStart, receiver: ChannelProducerScope<E>, block: TwoArgFunction<ChannelProducerScope<E>, ContinuationHandle<LoadResultState>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        super.start(start, receiver, block as suspend ChannelProducerScope<E>.() -> LoadResultState)
    }

    override fun cancel(cause: kotlinx.coroutines.CancellationException?) {
        if (isCancelled) return
        val exception = cause ?: kotlinx.coroutines.CancellationException("Channel was cancelled")
        sendChannel.cancel(exception)
        cancelCoroutine(exception)
    }

    override fun onCompleted(value: LoadResultState) {
        sendChannel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val processed = sendChannel.close(cause)
        if (!processed && !handled) handleCoroutineException(context, cause)
    }
}

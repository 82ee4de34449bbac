package viet.dev.apps.hotgirlhd

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException

/**
 * The coroutine of produce: its block sends into the channel that receivers read through it. The
 * channel is closed when the block ends (with the cause when it fails); cancelling the channel
 * cancels the coroutine.
 */
@OptIn(InternalCoroutinesApi::class)
class ProducingCoroutine<E>(parentContext: CoroutineContext, private val sendChannel: Channel<E>) :
    AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<E>, Channel<E> by sendChannel {

    /**
     * Sends go through this object, which delegates to sendChannel, so the scope and its channel
     * are the same object.
     */
    override val channel: SendChannel<E>
        get() = this

    /**
     * Active means the coroutine is active, not the channel.
     */
    override val isActive: Boolean
        get() = super.isActive

    /**
     * Starts block, a suspending function of the receiver in its compiled form, as this coroutine.
     */
    fun start(start: CoroutineStart, receiver: ProducerScope<E>, block: (ProducerScope<E>, Continuation<Unit>) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        super.start(start, receiver, block as suspend ProducerScope<E>.() -> Unit)
    }

    override fun cancel(cause: kotlinx.coroutines.CancellationException?) {
        // Repeated cancels return here, so the channel and job are cancelled once.
        if (isCancelled) return
        // A null cause becomes one exception, so the channel and the job are cancelled with the
        // same one.
        val exception = cause ?: kotlinx.coroutines.CancellationException("Channel was cancelled")
        sendChannel.cancel(exception)
        cancelCoroutine(exception)
    }

    override fun onCompleted(value: Unit) {
        // A normal end closes without a cause; receivers drain what was sent and then finish.
        sendChannel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // close returns false when the channel was already closed. If no parent handled the
        // failure either, it goes to the context's exception handler so it is not lost.
        val processed = sendChannel.close(cause)
        if (!processed && !handled) handleCoroutineException(context, cause)
    }
}

/*
 * Tests the Kotlin pieces: produce and ProducingCoroutine for channel producers, awaitClose in and
 * out of the producer context, and BcSocketAdapter setting ALPN names on BouncyCastle JSSE
 * sockets. producer is the shared helper: an unchecked cast that gives a suspend block with a
 * ProducerScope receiver the (ProducerScope, Continuation) -> Any? type this produce takes as its
 * block.
 */
package viet.dev.apps.hotgirlhd

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jsse.BCSSLSocket
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KotlinPiecesTest {
    @Suppress("UNCHECKED_CAST")
    private fun <E> producer(block: suspend ProducerScope<E>.() -> Unit): (ProducerScope<E>, Continuation<Unit>) -> Any? =
        block as (ProducerScope<E>, Continuation<Unit>) -> Any?

    @Test
    fun produceSendsItsElementsAndClosesWhenTheBlockEnds() = runBlocking {
        val causes = mutableListOf<Throwable?>()
        // onCompletion gets a null cause when the block ends normally. toList keeps reading until
        // the channel closes, so it returns only after both sends.
        val channel = produce(onCompletion = { cause -> causes.add(cause) },
            block = producer<Int> { send(1); send(2) })
        assertEquals(listOf(1, 2), channel.toList())
        assertEquals(listOf<Throwable?>(null), causes)
    }

    @Test
    fun awaitCloseRunsItsBlockWhenTheReceiverCancels() = runBlocking {
        var closed = false
        val channel = produce(block = producer<Int> {
            send(1)
            // awaitClose suspends the producer after its send until the channel is cancelled, then
            // runs its block.
            awaitClose { closed = true }
        })
        assertEquals(1, channel.receive())
        channel.cancel()
        (channel as ProducingCoroutine<*>).join()
        assertTrue(closed)
    }

    @Test
    fun awaitCloseOutsideTheProducerContextFailsTheChannel() = runBlocking {
        // A Job of its own as parent, so that the failure ends the channel and not the test's scope.
        val channel = produce(context = Job(), block = producer<Int> {
            val producerScope = this
            // Inside coroutineScope the coroutine context is no longer the producer's, so
            // awaitClose throws IllegalStateException. That fails the channel, and the receiver
            // sees the same exception.
            coroutineScope { producerScope.awaitClose { } }
        })
        try {
            channel.receive()
            fail()
        } catch (expected: IllegalStateException) {
            assertEquals("awaitClose() can only be invoked from the producer context", expected.message)
        }
    }

    @Test
    fun bcSocketAdapterSetsTheAlpnNamesOnBouncyCastleSocketsOnly() {
        val context = SSLContext.getInstance("TLS", BouncyCastleJsseProvider())
        context.init(null, null, null)
        val socket = context.socketFactory.createSocket() as SSLSocket
        val adapter = SocketAdapterProvider(BcSocketAdapter.FACTORY)
        assertTrue(adapter.matchesSocket(socket))
        // HTTP_1_0 is left out of the ALPN list, and the other two are set in the order given, as
        // "h2" then "http/1.1". There has been no handshake, so no protocol is selected yet.
        adapter.configureProtocols(socket, "example.test", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals(listOf("h2", "http/1.1"), (socket as BCSSLSocket).parameters.applicationProtocols.toList())
        assertNull(adapter.getSelectedProtocol(socket))

        val jdkContext = SSLContext.getInstance("TLS")
        jdkContext.init(null, null, null)
        val jdkSocket = jdkContext.socketFactory.createSocket() as SSLSocket
        // A JDK socket is not matched, and configuring it sets no application protocols.
        assertFalse(BcSocketAdapter().matchesSocket(jdkSocket))
        BcSocketAdapter().configureProtocols(jdkSocket, null, listOf(Protocol.HTTP_2))
        assertEquals(0, jdkSocket.sslParameters.applicationProtocols.size)
        assertTrue(AndroidDetector.isAndroidAvailable())
    }
}

package viet.dev.apps.hotgirlhd

import javax.net.ssl.SSLSocket

/**
 * Sets and reads the application protocols (ALPN) of the TLS sockets of one provider.
 */
interface SocketAdapter {
    fun isSupported(): Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun getSelectedProtocol(sslSocket: SSLSocket): String?
}

/**
 * A SocketAdapter whose delegate the factory creates for the first socket it matches; sockets it
 * does not match are left alone.
 */
class SocketAdapterProvider(private val factory: Factory) : SocketAdapter {
    interface Factory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }

    /**
     * Created at most once, from the first matching socket, then reused for every later socket.
     */
    private var delegate: SocketAdapter? = null

    /**
     * Always true: support is decided per socket through matchesSocket.
     */
    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = factory.matchesSocket(sslSocket)

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Null when no socket has matched yet and this one does not either.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    /**
     * Synchronized so two threads cannot each create a delegate.
     */
    @Synchronized
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.create(sslSocket)
        }
        return delegate
    }
}

/**
 * An application protocol, as ALPN names it.
 */
enum class Protocol(private val protocol: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
    ;

    /**
     * The ALPN wire name, so toString gives what is sent, e.g. h2.
     */
    override fun toString(): String = protocol
}

object Platform {
    /**
     * The ALPN names of the protocols; HTTP/1.0 has none and is left out.
     */
    fun alpnProtocolNames(protocols: List<Protocol>): List<String> = protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}

object BcPlatform {
    /**
     * Whether Bouncy Castle's JSSE provider can be loaded here.
     */
    val isSupported: Boolean =
        runCatching { Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BcPlatform::class.java.classLoader) }.isSuccess
}

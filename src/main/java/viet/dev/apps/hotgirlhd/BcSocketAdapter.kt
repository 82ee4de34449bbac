/*
 * Adapts Bouncy Castle JSSE sockets to the SocketAdapter contract. It recognises BCSSLSocket
 * instances, reads the ALPN protocol they negotiated, and writes the list from
 * Platform.alpnProtocolNames into the socket parameters. FACTORY creates an adapter only when
 * BcPlatform reports support and the socket is a BCSSLSocket.
 */
package viet.dev.apps.hotgirlhd

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BcSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A null or empty negotiated protocol is reported as null.
        return (sslSocket as BCSSLSocket).applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets of any other type are left unchanged.
        if (matchesSocket(sslSocket)) {
            sslSocket as BCSSLSocket
            val parameters =
                sslSocket.parameters.apply {
                    applicationProtocols =
                        Platform
                            .alpnProtocolNames(protocols)
                            .toTypedArray()
                }

            sslSocket.parameters = parameters
        }
    }

    override fun isSupported(): Boolean = BcPlatform.isSupported

    companion object {
        val FACTORY: SocketAdapterProvider.Factory =
            object : SocketAdapterProvider.Factory {
                override fun matchesSocket(sslSocket: SSLSocket): Boolean = BcPlatform.isSupported && sslSocket is BCSSLSocket

                override fun create(sslSocket: SSLSocket): SocketAdapter = BcSocketAdapter()
            }
    }
}

/*
 * Configures ALPN on TLS sockets through two methods supplied by the caller and invoked by
 * reflection. One method sets the protocol names on the socket's SSL parameters; the other reads
 * back the protocol that was negotiated. Access and invocation failures in either method are
 * rethrown as PlatformException.
 */
package net.ralmero;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import errors.PlatformException;

/**
 * A SocketPlatform that sets and reads the ALPN protocols through reflectively
 * resolved methods.
 */
public final class Android29SocketPlatform extends SocketPlatform {

    public final Method setApplicationProtocolsMethod;
    public final Method getApplicationProtocolMethod;

    public Android29SocketPlatform(Method setApplicationProtocolsMethod, Method getApplicationProtocolMethod) {
        this.setApplicationProtocolsMethod = setApplicationProtocolsMethod;
        this.getApplicationProtocolMethod = getApplicationProtocolMethod;
    }

    @Override public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        try {
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            List alpn = alpnProtocolNames(protocols);
            // parameter: String[]
            setApplicationProtocolsMethod.invoke(sslParameters, (Object) alpn.toArray(new String[alpn.size()]));
            // getSSLParameters returns a copy, so the changes take effect only once the parameters
            // are set back on the socket.
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw PlatformException.create("unable to set ssl parameters", e);
        }
    }

    @Override public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            // returns: String
            String alpnResult = (String) getApplicationProtocolMethod.invoke(sslSocket);
            // A null result and an empty result both mean no protocol was negotiated, and both
            // give null.
            if (alpnResult != null && !alpnResult.equals("")) {
                return alpnResult;
            }
            return null;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw PlatformException.create("unable to get selected protocols", e);
        }
    }
}

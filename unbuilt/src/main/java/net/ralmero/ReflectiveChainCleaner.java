/*
 * Copies the chain into an array and passes it to the reflective check method, returning the list
 * that method produces as the cleaned chain. A failure thrown inside the check comes back as an
 * SSLPeerUnverifiedException, thrown without being declared. An access failure is turned into an
 * AssertionError.
 */
package net.ralmero;

import common.ChainCleanerBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a certificate chain by reflectively invoking a method with the chain,
 * the auth type "RSA" and the host.
 */
public final class ReflectiveChainCleaner extends ChainCleanerBase {
    public final Object instance;
    public final Method method;

    public ReflectiveChainCleaner(Object x509TrustManagerExtensions, Method checkServerTrusted) {
        this.instance = x509TrustManagerExtensions;
        this.method = checkServerTrusted;
    }

    @Override public List clean(String host, List chain) {
        try {
            X509Certificate[] certificates = (X509Certificate[]) chain.toArray(new X509Certificate[chain.size()]);
            return (List) method.invoke(instance, certificates, "RSA", host);
        } catch (InvocationTargetException e) {
            // The original exception stays attached as the cause, so callers can still see why
            // verification failed.
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            // rethrowUnchecked always throws; the throw here only satisfies the compiler's flow
            // analysis.
            throw rethrowUnchecked(exception);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override public boolean equals(Object obj) {
        // Any two instances compare equal regardless of their fields, which matches the constant
        // hash below.
        return obj instanceof ReflectiveChainCleaner;
    }

    @Override public int hashCode() {
        return 0;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception leaves without a throws
        // clause.
        throw (T) thrown;
    }
}

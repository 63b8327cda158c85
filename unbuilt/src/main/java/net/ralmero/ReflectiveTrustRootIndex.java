/*
 * Finds the trusted certificate that issued a given certificate: it calls the reflective lookup
 * method on the trust manager and takes the certificate from the anchor that comes back. The
 * result is null when no anchor is found or when the lookup itself throws. Only an access failure
 * becomes a PlatformException.
 */
package net.ralmero;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import errors.PlatformException;
import qd.d_2;

/**
 * Finds the trusted issuer of a certificate by reflectively invoking a trust anchor
 * lookup method on a trust manager.
 */
public final class ReflectiveTrustRootIndex implements d_2 {
    public final Method findIssuerMethod;
    public final X509TrustManager trustManager;

    public ReflectiveTrustRootIndex(X509TrustManager trustManager, Method findTrustAnchorMethod) {
        this.findIssuerMethod = findTrustAnchorMethod;
        this.trustManager = trustManager;
    }

    @Override public X509Certificate a(X509Certificate cert) {
        X509Certificate issuerCertificate = null;
        try {
            // A null anchor means no trusted issuer is known, and the result stays null.
            TrustAnchor trustAnchor = (TrustAnchor) findIssuerMethod.invoke(trustManager, cert);
            if (trustAnchor != null) {
                issuerCertificate = trustAnchor.getTrustedCert();
            }
        } catch (IllegalAccessException e) {
            throw PlatformException.create("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
            // Will return null
        }
        return issuerCertificate;
    }

    @Override public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReflectiveTrustRootIndex)) {
            return false;
        }
        ReflectiveTrustRootIndex that = (ReflectiveTrustRootIndex) obj;
        // Two indexes are equal only when they hold an equal trust manager and an equal method,
        // which means they would make the same lookup.
        return trustManager.equals(that.trustManager) && findIssuerMethod.equals(that.findIssuerMethod);
    }

    @Override public int hashCode() {
        // The hash uses both fields, consistent with equals.
        return trustManager.hashCode() + 31 * findIssuerMethod.hashCode();
    }
}

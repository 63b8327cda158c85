/*
 * Describes one connection target: an okhttp3 Address, the proxy and the resolved socket address,
 * with equality that checks all three.
 */
package http;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Address;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // A null address or socket address throws NullPointerException; the proxy is not checked.
        if (address == null) {
            throw new NullPointerException("address == null");
        }
        if (socketAddress == null) {
            throw new NullPointerException("inetSocketAddress == null");
        }
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Route && ((Route) o).address.equals(address)
                && ((Route) o).proxy.equals(proxy) && ((Route) o).socketAddress.equals(socketAddress);
    }

    @Override
    public final int hashCode() {
        // Seed 17 and multiplier 31 combine the three field hashes in the same order that equals
        // compares them.
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Only the socket address is printed.
        return "Route{" + socketAddress + "}";
    }
}

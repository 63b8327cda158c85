package params;

/**
 * Stand-in for the HTTP/2 library's empty header list under the shrunk name that net.zalmerix.Hpack names; nothing in the app reads it.
 */
public class OfferingsResult {
}

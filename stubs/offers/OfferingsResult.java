package offers;

/**
 * Stand-in for the HTTP library's empty body under the shrunk name that http.Defaults names; nothing in the app reads it.
 */
public class OfferingsResult {
}

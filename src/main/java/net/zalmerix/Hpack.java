/*
 * Interface exposing one shared OfferingsResult, made with its no-argument constructor, as the
 * implicitly public static constant EMPTY.
 */
package net.zalmerix;

import params.OfferingsResult;

public interface Hpack {
    static final OfferingsResult EMPTY = new OfferingsResult();
}

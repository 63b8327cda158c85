/*
 * Holds one shared, empty OfferingsResult as an implicitly static constant.
 */
package http;

public interface Defaults {

    offers.OfferingsResult EMPTY_BODY = new offers.OfferingsResult();

}

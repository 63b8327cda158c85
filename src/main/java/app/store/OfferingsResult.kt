package app.store

/** What the app sells: the offering with the remove-ads package, and the entitlement it grants. */
class OfferingsResult(val offeringId: String, val entitlementId: String)

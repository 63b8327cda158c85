package com.revenuecat.purchases

/**
 * Stand-in for the purchases SDK's package (an offered product): its identifier and its product.
 */
class Package(val identifier: String, val product: StoreProduct)

/** Stand-in for the purchases SDK's store product: its price. */
class StoreProduct(val price: Price)

/** Stand-in for the purchases SDK's price, as the store formats it. */
class Price(val formatted: String)

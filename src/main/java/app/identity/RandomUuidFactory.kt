/*
 * Exposes UUID.randomUUID as a function reference for callers needing random UUIDs.
 */
package app.identity

import java.util.UUID

object RandomUuidFactory {
    val RANDOM_UUID = UUID::randomUUID
}

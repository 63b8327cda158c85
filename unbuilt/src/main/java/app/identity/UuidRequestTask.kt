/*
 * Forwards a UUID generation request to DocumentEntry.handle using the holder's source delegate.
 */
package app.identity

import com.google.android.gms.internal.ads.cl0

suspend fun requestUuid(holder: cl0, request: UuidGenerationParams) {
    DocumentEntry.handle((holder.s0 as UuidSource).delegate, request)
}

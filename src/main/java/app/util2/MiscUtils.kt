/*
 * Collects unrelated static helpers in the companion of an abstract class whose instance members
 * are zero-returning defaults and abstract callbacks for view dragging, raw byte writing, list
 * building, scrolling and lookups by UUID. The largest group decodes protobuf-style wire data from
 * a byte array: the varint readers leave a 32-bit result in registers.Y or a 64-bit result in
 * registers.X, and the message, bytes and string readers leave their value in registers.Z. Each
 * reader returns the position just past what it consumed, so calls chain by passing that position
 * to the next read. The rest covers image work (Glide scaling, native binarizing, JPEG saving,
 * rotation), gzip and stream copying, view and locale helpers, and coroutine context, channel and
 * continuation handling.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.lifecycle.o1_2
import kotlinx.coroutines.context.y_2
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.ads.ij0
import com.google.android.gms.internal.ads.st0
import com.google.android.gms.internal.ads.v8_2
import com.google.android.gms.internal.play_billing.f0_2
import com.google.android.gms.internal.play_billing.g1_2
import com.google.android.gms.internal.play_billing.h0_2
import com.google.android.gms.internal.play_billing.j_2
import com.google.android.gms.internal.play_billing.k1_2
import com.google.android.gms.internal.play_billing.n_2
import com.google.android.gms.internal.play_billing.p_2
import com.google.android.gms.internal.play_billing.t1_2
import com.google.android.gms.internal.play_billing.z0_2
import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.NativeBinding
import com.ixnetia.ocr.camera.quad_processing.OpenCVRotater
import ec.o_2
import gc.k_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import k7.v_2
import l8.t_2
import app.documents.callbacks.z_2
import wc.b1_2
import wc.h1_2
import wc.q_2
import wc.x_2
import wc.y0_2
import yc.s_2
import zc.i_2

abstract class MiscUtils {

    /**
     * A subclass that does not override this reports 0.
     */
    open fun getDefaultCount(): Int {
        return 0
    }

    /**
     * The default ignores the child, including a null one, and reports no offset.
     */
    open fun getViewOffset(child: View?): Int {
        return 0
    }

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun writeRawBytes(bytes: ByteArray, offset: Int, length: Int)

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun createFromList(items: List<*>): a4.c_2

    abstract fun onViewPositioned(child: View?, left: Int, top: Int)

    abstract fun onScrolled(scrolledX: Float, scrolledY: Float, scrollable: t_2)

    abstract fun observeById(id: UUID): androidx.lifecycle.h0_2

    companion object {
        /** The page made ready for reading: black text on white. */
        @JvmStatic
        fun processPix(pix: com.googlecode.leptonica.android.Pix) =
            com.googlecode.leptonica.android.Pix(com.googlecode.tesseract.android.NativeBinding().binarize(pix))

        /**
         * Visibility 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. A visible view with alpha
         * exactly 0 is reported as 4, the same code as an invisible one; a visible view with alpha
         * 0.5 gives 2, and a gone view gives 3 whatever its alpha.
         */
        @JvmStatic
        fun getViewStateCode(child: View): Int {
            val alpha = child.alpha
            val visibility: Int = child.visibility
            return if (alpha == 0.0f && visibility == 0) {
                4
            } else {
                when (visibility) {
                    0 -> 2
                    4 -> 4
                    8 -> 3
                    else -> throw IllegalArgumentException(ij0.l("Unknown visibility ", visibility))
                }
            }
        }

        @JvmStatic
        fun decodeIntoList(buffer: ByteArray, position: Int, list: j_2, registers: v8_2): Int {
            ij0.w(list)
            throw NullPointerException()
        }

        @JvmStatic
        fun appendToList(buffer: ByteArray, position: Int, list: j_2, registers: v8_2) {
            ij0.w(list)
            throw NullPointerException()
        }

        /**
         * Throws on null with a fixed message and returns normally for any non-null value.
         */
        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun toLowerCaseOrEmpty(s: String?): String {
            return if (s == null) {
                ""
            } else {
                val locale = Locale.ENGLISH
                s.lowercase(locale)
            }
        }

        /**
         * Runs a blocking Glide request (submit().get()) that scales the bitmap to fit inside
         * width by height, with no disk caching and hardware bitmaps disabled so the result can be
         * read by software code.
         */
        @JvmStatic
        fun loadScaledBitmap(context: Context?, bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
            // A null context fails on the !! inside the try, so it is caught and handled like any
            // other failure rather than thrown.
            val result: Any? = try {
                val builder: RequestBuilder<Bitmap> = com.bumptech.glide.Glide.with(context!!).asBitmap()
                    .load(bitmap)
                val options: RequestBuilder<Bitmap> = builder.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(RequestOptions().fitCenter())
                options.set(Downsampler.ALLOW_HARDWARE_CONFIG, false).submit(width, height).get() as Bitmap
            } catch (th: Throwable) {
                // Any throwable is handed to v_2.q, whose result replaces the bitmap.
                v_2.q(th)
            }
            // When that replacement is a dc.g_2, the caller gets null instead of an exception.
            return (if (result is dc.g_2) null else result) as Bitmap?
        }

        /**
         * The use block closes the NativeBinding once binarize has returned, and the result is
         * wrapped in a new Pix.
         */
        @JvmStatic
        fun binarize(image: Pix): Pix {
            return Pix(NativeBinding().use { nativeApi -> nativeApi.binarize(image) })
        }

        /**
         * The ".jpg" suffix is always appended, so "scan" is saved as "scan.jpg" with JPEG quality
         * 85.
         */
        @JvmStatic
        fun saveBitmapAsJpeg(bitmap: Bitmap, filename: String, destinationDirectory: File): File? {
            // Returns null when the directory cannot be created.
            val f = ensureFileInDir(destinationDirectory, filename + ".jpg") ?: return null
            // use closes the stream whether compress succeeds or throws. An IOException from
            // opening the stream is not caught here.
            return FileOutputStream(f).use { fOut ->
                val success: Boolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
                if (success)
                    f
                else
                    null
            }
        }

        /**
         * Fails with IllegalArgumentException on an empty point list.
         */
        @JvmStatic
        fun rotateBitmap(original: Bitmap, points: List<*>, rotation: Int): Bitmap {
            if (!(!points.isEmpty())) {
                throw IllegalArgumentException("Failed requirement.".toString())
            } else {
                // The cast is unchecked, so a list with non-Float elements only fails when
                // toFloatArray reads them.
                return OpenCVRotater().b(original, (points as Collection<Float>).toFloatArray(), rotation)
            }
        }

        /**
         * Only builds the File for the child; the child itself is never created, so the caller
         * must write it.
         */
        @JvmStatic
        fun ensureFileInDir(parentDirectory: File, childName: String): File? {
            if (!parentDirectory.exists()) {
                // The second isDirectory check covers a directory made by another thread or
                // process between the exists check and mkdirs.
                if (!parentDirectory.mkdirs() && !parentDirectory.isDirectory) {
                    return null
                }
                // A .nomedia marker is added only when this call creates the directory. The marker
                // tells Android's media scanner to skip the folder's images.
                try {
                    File(parentDirectory, ".nomedia").createNewFile()
                } catch (e: IOException) {
                    // the marker file is optional
                }
            }
            return File(parentDirectory, childName)

        }

        /**
         * The owner must also be an o1_2, otherwise the cast throws ClassCastException.
         */
        @JvmStatic
        fun newViewModelProvider(owner: androidx.lifecycle.x_2): LifecycleStoreManager {
            return LifecycleStoreManager(owner, (owner as o1_2).l())
        }

        /**
         * Throws IllegalStateException when the lookup chain over the view yields no z_2.
         */
        @JvmStatic
        fun findNavController(view: View): z_2 {
            return tc.h_2.b0(tc.d_2(tc.l_2(tc.i_2.a0(view, r2.c_2.z0), r2.c_2.A0, 1))) as z_2?
                ?: throw IllegalStateException("View $view does not have a NavController set")
        }

        @JvmStatic
        fun createEmptyBuilder(): b1_2 {
            return b1_2(null)
        }

        /**
         * Null becomes "", and the string is lowercased before it is trimmed; for example, "
         * Hello " gives "hello".
         */
        @JvmStatic
        fun normalizeString(str: String?): String {
            return toLowerCaseOrEmpty(str).trim()
        }

        /**
         * Looks up the element stored under x_2.Y in the context. If there is none, the call does
         * nothing.
         */
        @JvmStatic
        fun cancelContext(context: k_2, cause: CancellationException?) {
            val job = context.c(x_2.Y) as y0_2?
            if (job != null) {
                job.b(cause)
            }
        }

        /**
         * Throws the exception produced by the element's G() when its a() check is false, and
         * returns normally when the context has no such element.
         */
        @JvmStatic
        fun ensureActive(k: k_2) {
            val y0: y0_2? = k.c(x_2.Y) as y0_2?
            if (y0 != null && !y0.a()) {
                throw (y0 as h1_2).G()
            }
        }

        /**
         * Forwards each received element to the collector. When consume is true, the channel is
         * passed to b(null) after a normal end, or to b with a cancellation cause after a failure.
         */
        @JvmStatic
        suspend fun emitAllFromChannel(collector: i_2, channel: yc.p_2, consume: Boolean) {
            val receiveChannel: s_2 = channel
            try {
                val iterator: yc.a_2 = channel.s0.iterator()
                // b() fetches the next element into iterator.X; the loop ends when it reports
                // nothing left.
                while (iterator.b()) {
                    // take the element fetched by the preceding hasNext call
                    val element = iterator.X
                    val notFetched = yc.f_2.p
                    if (element === notFetched) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    // Resetting X to the marker makes a second read without a fresh fetch fail at
                    // the check above.
                    iterator.X = notFetched
                    // The closed marker means the channel ended with an error; that error is
                    // rethrown, so it goes through the consume handling below.
                    if (element === yc.f_2.l) {
                        val error = iterator.Z.t()
                        val unusedFlag = y_2.a
                        throw error
                    }
                    collector.a(element)
                }
            } catch (e: Throwable) {
                // A failure that is already a CancellationException is passed as the cause as it
                // is; any other failure is wrapped, with the original kept as its cause.
                if (consume) {
                    var cause: CancellationException? = null
                    if (e is CancellationException) {
                        cause = e
                    }
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    receiveChannel.b(cause)
                }
                // The original throwable is always rethrown after the channel has been handled.
                throw e
            }
            if (consume) {
                receiveChannel.b(null)
            }
        }

        /**
         * Any delegate that is not a bd.i_2 gets a new wc.h_2 in mode 1. For a bd.i_2, the loop
         * tries to claim a continuation stored in its atomic w0 field so it can be reused.
         */
        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: gc.e_2): wc.h_2 {
            if (delegate !is bd.i_2) {
                return wc.h_2(1, delegate)
            }
            val dispatched: bd.i_2 = delegate
            var reused: wc.h_2?
            var claimed: wc.h_2? = null
            outer@ while (true) {
                val updater = bd.i_2.w0
                val state = updater.get(dispatched)
                reused = null
                // An empty slot is marked with bd.j_2.b and nothing is reused, so a new mode 2
                // continuation is created below.
                if (state == null) {
                    updater.set(dispatched, bd.j_2.b)
                    claimed = null
                    break
                }
                // compareAndSet swaps the stored continuation for the marker so only one caller
                // claims it. If another thread changed the slot first, the outer loop reads it
                // again.
                if (state is wc.h_2) {
                    val marker = bd.j_2.b
                    do {
                        if (updater.compareAndSet(dispatched, state, marker)) {
                            claimed = state
                            break@outer
                        }
                    } while (updater.get(dispatched) === state)
                    continue
                }
                // The marker itself or a Throwable makes the loop read the slot again; any other
                // value is rejected.
                if (state !== bd.j_2.b && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (claimed != null) {
                val stateUpdater = wc.h_2.v0
                val state = stateUpdater.get(claimed)
                // A claimed continuation whose state is a q_2 with a non-null d is not reused: p()
                // is called on it and a new one is created below.
                if (state is q_2 && state.d != null) {
                    claimed.p()
                } else {
                    // Reuse resets both u0 and the state field before returning the claimed
                    // continuation.
                    wc.h_2.u0.set(claimed, 536870911)
                    stateUpdater.set(claimed, wc.b_2.X)
                    reused = claimed
                }
                if (reused != null) {
                    return reused
                }
            }
            return wc.h_2(2, delegate)
        }

        /**
         * Returns null when there is nothing to adjust: below API 31, with an undefined adjustment
         * (Int.MAX_VALUE) or a zero adjustment, or with a null typeface.
         */
        @JvmStatic
        fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val weight = typeface.weight
                // The adjusted weight is kept within 1 and 1000, the range Typeface.create accepts.
                // For example, 400 + 300 gives 700.
                return Typeface.create(
                    typeface, (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        /**
         * Each multiply is done in Long and truncated back to Int, which keeps only the low 32
         * bits of the product. The result is then rotated left by 15 bits and multiplied again.
         */
        @JvmStatic
        fun mixHash(i: Int): Int {
            return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * Reads four bytes with the lowest address as the least significant byte. Bytes 01 00 00
         * 80 give 0x80000001, a negative Int. index + 3 must be inside the buffer.
         */
        @JvmStatic
        fun readLittleEndianInt(index: Int, buffer: ByteArray): Int {
            val i0: Int = buffer[index].toInt() and 0xff
            val i1: Int = buffer[index + 1].toInt() and 0xff
            val i2: Int = buffer[index + 2].toInt() and 0xff
            return i2 shl 16 or (i1 shl 8) or i0 or (buffer[index + 3].toInt() and 0xff shl 24)
        }

        /**
         * Same order as readLittleEndianInt over eight bytes; each byte is masked with 0xff before
         * shifting so sign extension cannot spill into higher bytes.
         */
        @JvmStatic
        fun readLittleEndianLong(index: Int, buffer: ByteArray): Long {
            val l0: Long = buffer[index].toLong() and 0xffL
            val l1 = (buffer[index + 1].toLong() and 0xffL) shl 8
            val l2 = (buffer[index + 2].toLong() and 0xffL) shl 16
            val l3 = (buffer[index + 3].toLong() and 0xffL) shl 24
            val l4 = (buffer[index + 4].toLong() and 0xffL) shl 32
            val l5 = (buffer[index + 5].toLong() and 0xffL) shl 40
            val l6 = (buffer[index + 6].toLong() and 0xffL) shl 48
            return (buffer[index + 7].toLong() and 0xffL) shl 56 or l6 or l5 or l4 or l3 or l2 or l1 or l0
        }

        /**
         * Int.MIN_VALUE is used as the "absent" value: it maps to null, and every other Int is
         * returned unchanged.
         */
        @JvmStatic
        fun toNullableInt(i: Int): Int? {
            return if (i == Int.MIN_VALUE) null else i
        }

        /**
         * True for exactly the three values 2, 7 and 3.
         */
        @JvmStatic
        fun isPackedWireType(wireType: Int): Boolean {
            return wireType == 2 || wireType == 7 || wireType == 3
        }

        /**
         * Each branch compares the actual wire type with the expected one. 5 is only compatible
         * with 5, 6 is compatible with 6 or 5, and 4 is only compatible with 4. 3 clashes with 2,
         * 7, 1 and 8, and 2 clashes with 1 and 8. Any other wire type is never reported as
         * incompatible.
         */
        @JvmStatic
        fun isIncompatibleWireType(wireType: Int, expected: Int): Boolean {
            var expectedWireType = expected
            if (wireType == 5) {
                if (expectedWireType != 5) {
                    return true
                }
                expectedWireType = 5
            }
            if (wireType == 6) {
                if (expectedWireType != 6 && expectedWireType != 5) {
                    return true
                }
                expectedWireType = 6
            }
            if (wireType == 4 && expectedWireType != 4) {
                return true
            }
            if (wireType == 3 && (expectedWireType == 2 || expectedWireType == 7 || expectedWireType == 1 || expectedWireType == 8)) {
                return true
            }
            return if (wireType == 2 && (expectedWireType == 1 || expectedWireType == 8)) true else false
        }

        /**
         * Builds a fresh message with schema.b(), merges the group into it, and passes it to
         * schema.a() before leaving it in registers.Z for the caller.
         */
        @JvmStatic
        fun decodeGroupField(
            schema: g1_2,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            endGroup: Int,
            registers: v8_2
        ): Int {
            val message = schema.b()
            val pos = mergeGroupField(message, schema, buffer, position, limit, endGroup, registers)
            schema.a(message)
            registers.Z = message
            return pos
        }

        /**
         * Decodes repeated messages that share one tag. The loop reads the following tag into
         * registers.Y and keeps going only while it matches.
         */
        @JvmStatic
        fun decodeMessageList(
            schema: g1_2,
            tag: Int,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            list: j_2,
            registers: v8_2
        ): Int {
            val first = schema.b()
            var pos = mergeMessageField(first, schema, buffer, position, limit, registers)
            schema.a(first)
            registers.Z = first
            list.add(first)
            // When the tag differs, pos still points at that tag, because next is not adopted, so
            // the caller reads the differing field itself.
            while (pos < limit) {
                val next = readVarint32(buffer, pos, registers)
                if (tag != registers.Y) {
                    break
                }
                val message = schema.b()
                pos = mergeMessageField(message, schema, buffer, next, limit, registers)
                schema.a(message)
                registers.Z = message
                list.add(message)
            }
            return pos
        }

        @JvmStatic
        fun mergeGroupField(
            message: Any,
            schema: g1_2,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            endGroup: Int,
            registers: v8_2
        ): Int {
            // The schema must be a z0_2, otherwise the cast throws ClassCastException.
            val pos = (schema as z0_2).A(message, buffer, position, limit, endGroup, registers)
            registers.Z = message
            return pos
        }

        /**
         * The message is preceded by a varint length. A first byte of 0 to 127 is the whole
         * length; for example, a first byte 03 gives length 3 and end = position + 4.
         */
        @JvmStatic
        fun mergeMessageField(
            message: Any,
            schema: g1_2,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            registers: v8_2
        ): Int {
            var pos = position + 1
            var length = buffer[position].toInt()
            if (length < 0) {
                pos = readVarint32Slow(length, buffer, pos, registers)
                length = registers.Y
            }
            // Comparing against limit - pos instead of computing pos + length keeps a huge length
            // from overflowing past the check.
            if (length < 0 || length > limit - pos) {
                throw h0_2.d()
            }
            val end = length + pos
            schema.h(message, buffer, pos, end, registers)
            registers.Z = message
            return end
        }

        /**
         * Skips or records one field whose tag is already read, storing it in unknownFields under
         * the tag. The low three bits are the wire type, and the rest is the field number.
         */
        @JvmStatic
        fun readField(
            tag: Int,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: k1_2,
            registers: v8_2
        ): Int {
            // Field number 0 is not allowed, so tags 0 to 7 are rejected.
            if (tag ushr 3 == 0) {
                throw h0_2("Protocol message contained an invalid tag (zero).")
            }
            return when (tag and 7) {
                // Wire type 0 is a varint: readVarint64 leaves the value in registers.X and
                // returns the position after it.
                0 -> readVarint64(buffer, position, registers).also {unknownFields.c(tag, registers.X)}
                // Wire type 1 is a fixed 8-byte little-endian value.
                1 -> {
                    unknownFields.c(tag, readLittleEndianLong(position, buffer))
                    position + 8
                }
                // Wire type 2 is length-delimited. An empty payload is stored as the shared n_2.Y
                // rather than as a fresh copy.
                2 -> {
                    val pos1: Int = readVarint32(buffer, position, registers)
                    val len: Int = registers.Y
                    if (len < 0) {
                        throw h0_2.b()
                    }
                    if (len > buffer.size - pos1) {
                        throw h0_2.d()
                    }
                    if (len == 0) {
                        unknownFields.c(tag, n_2.Y)
                    } else {
                        unknownFields.c(tag, n_2.m(buffer, pos1, len))
                    }
                    pos1 + len
                }
                // Wire type 3 starts a group that ends at the same field number with wire type 4.
                // For example, start tag 0x0B (field 1) ends at 0x0C. Nested fields are read
                // recursively into child1.
                3 -> {
                    val expectedTag1: Int = tag and 7.inv() or 4
                    val child1: k1_2 = k1_2.b()
                    var pos2 = position
                    var lastTag = 0
                    var pos3 = 0
                    while (pos2 < limit) {
                        pos3 = readVarint32(buffer, pos2, registers)
                        lastTag = registers.Y
                        if (lastTag == expectedTag1) {
                            pos2 = pos3
                            break
                        }
                        pos3 = readField(lastTag, buffer, pos3, limit, child1, registers)
                        pos2 = pos3
                    }
                    // Reaching limit without the matching end tag means the group is truncated.
                    if (pos2 > limit || lastTag != expectedTag1) {
                        throw h0_2.c()
                    }
                    unknownFields.c(tag, child1)
                    pos2
                }
                // Wire type 5 is a fixed 4-byte little-endian value; wire types 4, 6 and 7 fall
                // through to the error below.
                5 -> {
                    unknownFields.c(tag, readLittleEndianInt(position, buffer))
                    position + 4
                }
                else -> throw h0_2("Protocol message contained an invalid tag (zero).")
            }
        }

        /**
         * Reads a length-prefixed byte run into cursor.Z and returns the position after it.
         */
        @JvmStatic
        fun readBytes(buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            var pos = readVarint32(buffer, pos, cursor)
            val len = cursor.Y
            if (len < 0) {
                throw h0_2.b()
            }
            // Bounds are checked against the whole buffer, not a field limit. An empty run reuses
            // n_2.Y.
            return if (len > buffer.size - pos) {
                throw h0_2.d()
            } else if (len == 0) {
                cursor.Z = n_2.Y
                pos
            } else {
                cursor.Z = n_2.m(buffer, pos, len)
                pos + len
            }
        }

        /**
         * The bytes are decoded by the String constructor with f0_2.a and are not validated here,
         * unlike readStringRequireUtf8. An empty string needs no bytes.
         */
        @JvmStatic
        fun readString(buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            var pos = readVarint32(buffer, pos, cursor)
            val len = cursor.Y
            if (len < 0) {
                throw h0_2.b()
            }
            return if (len == 0) {
                cursor.Z = ""
                pos
            } else {
                val str = String(buffer, pos, len, f0_2.a)
                cursor.Z = str
                pos + len
            }
        }

        /**
         * Reads a length-prefixed string, decodes the UTF-8 itself and rejects malformed input.
         * The char array sized len is always enough, since every byte yields at most one char and
         * a 4-byte sequence yields two.
         */
        @JvmStatic
        fun readStringRequireUtf8(buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            var pos = readVarint32(buffer, pos, cursor)
            val len = cursor.Y
            if (len < 0) {
                throw h0_2.b()
            }
            return if (len == 0) {
                cursor.Z = ""
                pos
            } else {
                val utf8Processor: p_2 = t1_2.a
                val length = buffer.size
                // OR-ing the three values makes the result negative if any of pos, len or the
                // remaining space is negative, so one test covers all three bounds.
                if ((length - pos - len or (pos or len)) < 0) {
                    throw ArrayIndexOutOfBoundsException(
                        String.format("buffer length=%d, index=%d, size=%d", length, pos, len)
                    )
                }
                val end = pos + len
                val result = CharArray(len)

                var bufIndex = pos
                var resultIndex = 0

                // ASCII fast path: plain bytes are copied until the first byte with the high bit
                // set.
                while (bufIndex < end) {
                    val byte = buffer[bufIndex]
                    if (byte < 0) break
                    bufIndex++
                    result[resultIndex++] = byte.toInt().toChar()
                }

                while (bufIndex < end) {
                    val byte = buffer[bufIndex++]
                    if (byte >= 0) {
                        result[resultIndex++] = byte.toInt().toChar()
                        while (bufIndex < end) {
                            val extra = buffer[bufIndex]
                            if (extra < 0) break
                            bufIndex++
                            result[resultIndex++] = extra.toInt().toChar()
                        }
                    } else if (byte < (-32).toByte()) {
                        if (bufIndex >= end) {
                            throw h0_2.a()
                        }
                        val byte2 = buffer[bufIndex++]
                        if (byte >= (-62).toByte() && !st0.f1(byte2)) {
                            result[resultIndex++] = (byte.toInt() and 31 shl 6 or (byte2.toInt() and 63)).toChar()
                        } else {
                            throw h0_2.a()
                        }
                    } else if (byte < (-16).toByte()) {
                        if (bufIndex >= end - 1) {
                            throw h0_2.a()
                        }
                        var byte2 = buffer[bufIndex++]
                        val byte3 = buffer[bufIndex++]
                        if (st0.f1(byte2) ||
                            byte == (-32).toByte() && byte2 < (-96).toByte() ||
                            byte == (-19).toByte() && byte2 >= (-96).toByte() ||
                            st0.f1(byte3)
                        ) {
                            throw h0_2.a()
                        }
                        result[resultIndex++] = (byte.toInt() and 15 shl 12 or (byte2.toInt() and 63 shl 6) or (byte3.toInt() and 63)).toChar()
                    } else {
                        // The remaining leads start a 4-byte sequence. The shift test on the lead
                        // and second byte rejects overlong forms and code points above U+10FFFF.
                        if (bufIndex >= end - 2) {
                            throw h0_2.a()
                        }
                        val byte2 = buffer[bufIndex++]
                        val byte3 = buffer[bufIndex++]
                        val byte4 = buffer[bufIndex++]
                        if (st0.f1(byte2) || (byte.toInt() shl 28) + (byte2 + 112) shr 30 != 0 || st0.f1(byte3) || st0.f1(byte4)) {
                            throw h0_2.a()
                        }
                        val codePoint = byte.toInt() and 7 shl 18 or (byte2.toInt() and 63 shl 12) or (byte3.toInt() and 63 shl 6) or (byte4.toInt() and 63)
                        // Code points above the 16-bit range do not fit in one char, so they are
                        // stored as a UTF-16 high and low surrogate pair.
                        result[resultIndex++] = ((codePoint ushr 10) + 55232).toChar()
                        result[resultIndex++] = ((codePoint and 0x3FF) + 56320).toChar()

                    }
                }
                cursor.Z = String(result, 0, resultIndex)
                end
            }
        }

        /**
         * A non-negative first byte is a complete one-byte varint. For example, bytes 96 01 take
         * the slow path and give 150.
         */
        @JvmStatic
        fun readVarint32(buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            val b0 = buffer[pos].toInt()
            return if (b0 >= 0) {
                cursor.Y = b0
                pos + 1
            } else {
                readVarint32Slow(b0, buffer, pos + 1, cursor)
            }
        }

        /**
         * head is the first, already consumed byte. Each further byte adds 7 bits until a byte has
         * its high bit clear. In the 150 example, 127 and 0x96 is 22, and 22 or (1 shl 7) is 150.
         */
        @JvmStatic
        fun readVarint32Slow(head: Int, buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            var pos = pos
            var result = 127 and head
            val b1 = buffer[pos++]
            if (b1 >= 0) {
                cursor.Y = result or (b1.toInt() shl 7)
                return pos
            }
            result = result or ((b1.toInt() and 127) shl 7)
            val b2 = buffer[pos++]
            if (b2 >= 0) {
                cursor.Y = result or (b2.toInt() shl 14)
                return pos
            }
            result = result or ((b2.toInt() and 127) shl 14)
            val b3 = buffer[pos++]
            if (b3 >= 0) {
                cursor.Y = result or (b3.toInt() shl 21)
                return pos
            }
            result = result or ((b3.toInt() and 127) shl 21)
            val b4 = buffer[pos++]
            if (b4 >= 0) {
                cursor.Y = result or (b4.toInt() shl 28)
                return pos
            }
            // After five bytes the Int is full; shl 28 keeps only the low four bits of the fifth
            // byte.
            result = result or ((b4.toInt() and 127) shl 28)

            // skip the remaining bytes of an over-long varint
            while (buffer[pos++] < 0) {
            }

            cursor.Y = result
            return pos
        }

        /**
         * Reads a varint of any length into cursor.X. For example, bytes AC 02 give 44 or (2 shl
         * 7) = 300. The loop has no byte-count limit, so a run of continuation bytes is read until
         * a clear high bit or the end of the array.
         */
        @JvmStatic
        fun readVarint64(buffer: ByteArray, pos: Int, cursor: v8_2): Int {
            var pos = pos
            val b0 = buffer[pos++].toLong()
            when {
                b0 >= 0 -> {
                    cursor.X = b0
                    return pos
                }

                else -> {
                    var result = b0 and 127
                    var shift = 7
                    var current = buffer[pos]

                    while (true) {
                        result = result or ((current.toLong() and 127) shl shift)
                        if (current >= 0) break
                        shift += 7
                        pos++
                        current = buffer[pos]
                    }
                    cursor.X = result
                    // pos points at the final byte, so pos + 1 is the first unread position.
                    return pos + 1
                }
            }
        }

        /**
         * Copies the stream into a gzip file in 8 KB chunks. The input stream is not closed here
         * and stays with the caller.
         */
        @JvmStatic
        fun writeGzipFile(file: File, inputStream: InputStream) {
            var gzipOutputStream: GZIPOutputStream? = null
            val arrayOfByte = ByteArray(8192)
            try {
                gzipOutputStream = GZIPOutputStream(FileOutputStream(file))
                while (true) {
                    val pos = inputStream.read(arrayOfByte)
                    if (pos <= 0)
                        break
                    gzipOutputStream.write(arrayOfByte, 0, pos)
                }
                // finish() writes the gzip trailer. t9.h_2.c then receives the gzip stream in the
                // finally block, even when the copy failed.
                gzipOutputStream.finish()
            } finally {
                t9.h_2.c(gzipOutputStream)
            }
        }

        /**
         * Reads to end of stream, with initial capacity max(8192, available()) so small streams
         * avoid regrowth. The stream is not closed here.
         */
        @JvmStatic
        fun readAllBytes(inputStream: InputStream): ByteArray {
            val buffer =
                ByteArrayOutputStream(Math.max(8192, inputStream.available()))
            val data = ByteArray(8192)
            var bytesRead = inputStream.read(data)

            // Only -1 ends the loop; a read of 0 writes nothing and reads again.
            while (bytesRead >= 0) {
                buffer.write(data, 0, bytesRead)
                bytesRead = inputStream.read(data)
            }

            val byteArray = buffer.toByteArray()
            return byteArray
        }
    }
}

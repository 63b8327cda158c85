/*
 * Standalone helpers that share no state and work only on their arguments. They cover byte and
 * bounds checks, a null-first comparison, view padding, density and direction helpers, coroutine
 * start and result wrapping, url path building, a depth-first tree walk, and SQLite setup that
 * verifies a table's columns and narrows the database file's permissions.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import kotlinx.coroutines.context.d_2
import kotlinx.coroutines.context.j_2
import kotlinx.coroutines.context.x_2
import com.google.android.gms.internal.measurement.l3_2
import d3.z0_2
import e8.q_2
import http.u_2
import java.io.File
import java.util.Collections
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import m7.h3_2
import p1.f0_2
import p1.h0_2
import app.io.b_2
import vd.o_2

/**
 * Does no bounds checks, so both ranges must fit their arrays. A byteCount of 0 returns true. For
 * example, a=[1,2,3] from offset 1 matches b=[2,3] from offset 0 over 2 bytes.
 */
fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount gives a negative result when either is negative, so one test
    // rejects both. size - offset avoids overflowing offset + byteCount. For example, size 10,
    // offset 8, byteCount 3 throws.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/** Compares two values where null sorts before any other value. */
fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
    // Identity is checked first, so two nulls compare equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

fun applyWindowInsetsListener(view: View, listener: e8.r_2) {
    val paddingStart = view.paddingStart
    val paddingTop = view.paddingTop
    val paddingEnd = view.paddingEnd
    val paddingBottom = view.paddingBottom
    // keeps the view's initial padding for the insets listener
    val initialPadding = z0_2(0, 0)
    initialPadding.a = paddingStart
    initialPadding.b = paddingTop
    initialPadding.c = paddingEnd
    initialPadding.d = paddingBottom
    h0_2.u(view, l3_2(listener, 18, initialPadding))
    // An attached view goes to f0_2.c at once; a detached one gets a q_2 attach-state listener
    // instead.
    if (view.isAttachedToWindow) {
        f0_2.c(view)
    } else {
        view.addOnAttachStateChangeListener(q_2())
    }
}

fun dpToPx(context: Context, dp: Int): Float {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times display density. For
    // example, 16 dp at density 3 gives 48 px.
    return TypedValue.applyDimension(1, dp.toFloat(), context.resources.displayMetrics)
}

fun Any?.checkSegment(): x_2 {
    // Throws IllegalStateException for the d_2.a instance itself. Any other value is cast to x_2,
    // which throws for null or other types.
    check(this !== d_2.a) { "Does not contain segment" }
    return this as x_2
}

fun Any?.isClosedSegment(): Boolean {
    return this === d_2.a
}

fun isLayoutRtl(view: View): Boolean {
    return view.layoutDirection == 1
}

fun toTintMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode {
    // Any value not listed, such as 0, returns defaultMode.
    return when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }
}

fun Any?.unwrapFailure(): Result<Any?> {
    // A wc.r_2 becomes a failure holding its a. Anything else, null included, becomes a success.
    return if (this is wc.r_2) Result.failure(this.a) else Result.success(this)
}

/** Returns the path of the url, followed by its query if there is one. */
fun requestPath(url: u_2): String {
    // skip the scheme and "://" to find where the path starts
    val pathStart = url.a.length + 3
    val urlString = url.h
    // For a scheme of length 5, pathStart is 8, so the search for '/' begins after the '//'.
    val pathIndex = urlString.indexOf('/', pathStart)
    val path = urlString.substring(pathIndex, id.a_2.i(urlString, pathIndex, urlString.length, "?#"))
    val query = url.e()
    return if (query != null) "$path?$query" else path
}

/** Starts the coroutine cancellably; a failure while starting is passed to the completion and rethrown. */
fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    try {
        // intercepted() wraps the coroutine with the dispatcher from completion's context before
        // it is passed to j_2.a.
        j_2.a(createCoroutineUnintercepted(receiver, completion).intercepted(), Unit, null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        // The failure reaches both the completion and the caller.
        throw e
    }
}

fun Byte.toHex(): String {
    val charArray = CharArray(2)
    val digits = b_2.a
    val toInt = toInt()
    // Masking with 0xf after the shift keeps negative bytes in range; for example, -1 gives index
    // 15 twice. digits needs at least 16 entries.
    charArray[0] = digits[toInt shr 4 and 0xf]
    charArray[1] = digits[toInt and 0xf]
    return String(charArray)
}

/** Walks the tree below obj depth first, calling head and tail of the visitor for every node. */
fun traverse(v: xd.r_2, obj: o_2) {
    // level counts how far node is below obj and stops the upward climb at obj.
    var level = 0
    var node: o_2? = obj
    while (node != null) {
        v.g(node, level)
        // When f() is positive, the walk steps down to element 0 of j(). Otherwise it calls v.k
        // while climbing through X until n() is non-null or level is 0.
        if (node.f() > 0) {
            node = node.j()[0] as o_2
            level++
        } else {
            while (node!!.n() == null && level > 0) {
                v.k(node, level)
                node = node.X
                level--
            }
            v.k(node!!, level)
            // The walk ends after obj's own v.k call, so siblings of obj are never visited.
            if (node === obj) break
            node = node.n()
        }
    }
}

fun verifyTable(
    helper: h3_2,
    db: SQLiteDatabase,
    tableName: String,
    sql: String,
    requiredColumnsList: String,
    additionalColumns: Array<String>?,
) {
    val logger = helper.x0
    var cursor: Cursor? = null
    var tableFound = false
    try {
        cursor = db.query(
            "SQLITE_MASTER", arrayOf("name"),
            "name=?", arrayOf(tableName),
            null, null, null
        )
        tableFound = cursor.moveToFirst()
    } catch (e: SQLiteException) {
        logger.d(tableName, e, "Error querying for table")
    } finally {
        if (cursor != null) cursor.close()
    }

    if (!tableFound) db.execSQL(sql)

    try {
        // This is a very simple check, it does not validate column types or anything like that,
        // it just ensures that all the required columns appear somewhere in the list of columns
        // on the table.
        val all = HashSet<String>()
        // LIMIT 0 returns no rows but still reports every column name.
        db.rawQuery("SELECT * FROM $tableName LIMIT 0", null).use { c ->
            Collections.addAll(all, *c.columnNames)
        }

        // Splitting on ',' does not trim, so a list of "id, name" would require a column named "
        // name". Each match is removed, so only unlisted columns remain in all.
        val requiredColumns = Pattern.compile(",").split(requiredColumnsList)
        for (columnName in requiredColumns) {
            if (!all.remove(columnName)) {
                throw SQLiteException("Table $tableName is missing required column: $columnName")
            }
        }
        if (additionalColumns != null) {
            // pairs of column name and the statement that adds the column when it is missing
            var i = 0
            while (i < additionalColumns.size) {
                val columnName = additionalColumns[i]
                if (!all.remove(columnName)) {
                    db.execSQL(additionalColumns[i + 1])
                }
                i += 2
            }
        }
        // Any column that remains is logged, not rejected.
        if (!all.isEmpty()) {
            logger.d(
                tableName, TextUtils.join(", ", all),
                "Table has extra columns. table, columns"
            )
        }
    } catch (e: SQLiteException) {
        // Every SQLiteException from the column checks, including a missing column, is logged and
        // rethrown.
        helper.u0.c(
            "Failed to verify columns on table that was just created",
            tableName
        )
        throw e
    }
}

fun restrictDatabaseFilePermissions(helper: h3_2, database: SQLiteDatabase) {
    val dbFile = File(database.path)

    // Passing ownerOnly as false clears the permission for everyone, and the later true calls
    // grant it back to the owner alone. Reversing the order would leave the owner without access.
    // Failures are only logged, and the remaining steps still run.
    val noPermissions = dbFile.setReadable(false, false)
    val logger = helper.x0
    if (!noPermissions) {
        logger.b("Failed to turn off database read permission")
    }
    val noGlobalWritePermissions = dbFile.setWritable(false, false)
    if (!noGlobalWritePermissions) {
        logger.b("Failed to turn off database write permission")
    }

    val ownerReadable = dbFile.setReadable(true, true)
    if (!ownerReadable) {
        logger.b("Failed to turn on database read permission for owner")
    }
    val ownerWritable = dbFile.setWritable(true, true)
    if (!ownerWritable) {
        logger.b("Failed to turn on database write permission for owner")
    }
}

package e3;

import androidx.room.RoomDatabase;

import i3.i_2;

/**
 * Stand-in for Room's RoomDatabase under the shrunk app's obfuscated name and member names; each
 * member hands on to the real RoomDatabase.
 */
public abstract class y_2 extends RoomDatabase {
    /** assertNotSuspendingTransaction */
    public final void a() {
        assertNotSuspendingTransaction();
    }

    /** assertNotMainThread */
    public final void b() {
        assertNotMainThread();
    }

    /** beginTransaction */
    public final void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful */
    public final void n() {
        setTransactionSuccessful();
    }

    /** endTransaction */
    public final void j() {
        endTransaction();
    }

    /** getOpenHelper, seen through the obfuscated chain g().U().w(sql). */
    public final y_2 g() {
        return this;
    }

    /** getWritableDatabase */
    public final y_2 U() {
        return this;
    }

    /** compileStatement */
    public final i_2 w(String sql) {
        return new i_2(compileStatement(sql));
    }
}

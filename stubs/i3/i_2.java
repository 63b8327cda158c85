package i3;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for SQLite's SupportSQLiteStatement under the shrunk app's obfuscated name and member
 * names; it hands on to the real statement.
 */
public final class i_2 {
    public final SupportSQLiteStatement statement;

    public i_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindLong, value first and index second as the callers pass them. */
    public void E(long value, int index) {
        statement.bindLong(index, value);
    }

    /** bindString */
    public void n(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindNull */
    public void A(int index) {
        statement.bindNull(index);
    }

    /** executeUpdateDelete */
    public int v() {
        return statement.executeUpdateDelete();
    }

    /** executeInsert */
    public long V() {
        return statement.executeInsert();
    }
}

package l;

import androidx.room.SharedSQLiteStatement;

import e3.y_2;
import i3.i_2;

/**
 * Stand-in for Room's SharedSQLiteStatement under the shrunk app's obfuscated name and member
 * names: m() gives the SQL, c() acquires the statement and p() releases it.
 */
public abstract class d_2 extends SharedSQLiteStatement {
    public d_2(y_2 database) {
        super(database);
    }

    public abstract String m();

    @Override
    protected final String createQuery() {
        return m();
    }

    public final i_2 c() {
        return new i_2(acquire());
    }

    public final void p(i_2 statement) {
        release(statement.statement);
    }
}

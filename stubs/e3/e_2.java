package e3;

import i3.i_2;

/**
 * Stand-in for Room's entity insertion and update adapters under the shrunk app's obfuscated name:
 * a shared statement whose s() binds one entity.
 */
public abstract class e_2 extends l.d_2 {
    public e_2(y_2 database) {
        super(database);
    }

    public abstract void s(i_2 statement, Object entity);
}

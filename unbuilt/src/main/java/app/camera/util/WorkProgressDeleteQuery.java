/*
 * Supplies delete SQL for the WorkProgress table: variant 0 removes rows matching one bound work
 * spec id, and any other variant removes every row.
 */
package app.camera.util;

import app.crop.Database;
import sql.SqlQuery;

public final class WorkProgressDeleteQuery extends SqlQuery {
    public final int variant;

    public WorkProgressDeleteQuery(Database database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}

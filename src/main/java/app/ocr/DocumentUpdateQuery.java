package app.ocr;

import e3.y_2;

public final class DocumentUpdateQuery extends l.d_2 {
    
    public final int variant;

    public DocumentUpdateQuery(y_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * 0 increments child_count, 1 sets it, 2 sets title, anything else sets ocr_text; a bound
     * value always precedes _id.
     */
    @Override
    public final String m() {
        int selected = this.variant;
        if (selected == 0) return "UPDATE documents set child_count = child_count+1 WHERE _id=?";
        if (selected == 1) return "UPDATE documents set child_count = ? WHERE _id=?";
        if (selected == 2) return "UPDATE documents set title = ? WHERE _id=(?)";
        return "UPDATE documents set ocr_text = ? WHERE _id=(?)";
    }
}

package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetia.ocr.R;

import java.util.Date;

import callbacks.DocumentListener;

/**
 * Lists documents from a cursor, showing a date, a title and a 1-based page number for each row.
 */
public final class TableOfContentsAdapter extends CursorAdapter {
    public final LayoutInflater inflater;
    public final int createdColumn;
    public final int ocrTextColumn;
    public final int titleColumn;
    public final int idColumn;
    public final DocumentListener listener;
    public final int layoutResId;

    public TableOfContentsAdapter(Activity activity, Cursor cursor, DocumentListener listener) {
        // Passing true makes the adapter requery when the cursor's content changes.
        super(activity, cursor, true);
        this.inflater = LayoutInflater.from(activity);
        this.layoutResId = R.layout.item_list_table_of_contents_element;
        Cursor localCursor = getCursor();
        // Column indexes are looked up once, against the first cursor. Any cursor used later needs
        // the same columns, and a missing column yields -1.
        this.createdColumn = localCursor.getColumnIndex("created");
        this.ocrTextColumn = localCursor.getColumnIndex("ocr_text");
        this.titleColumn = localCursor.getColumnIndex("title");
        this.idColumn = localCursor.getColumnIndex("_id");
        this.listener = listener;
    }

    /**
     * Binds data from the Cursor to the provided view.
     *
     * @param view    Existing view, returned earlier by newView
     * @param context Interface to application's global information
     * @param cursor  The cursor from which to get the data.
     */
    public void bindView(View view, Context context, Cursor cursor) {
        ListItemHolder holder = (ListItemHolder) view.getTag();

        String strTitle = cursor.getString(titleColumn);
        long created = cursor.getLong(createdColumn);
        String ocrText = cursor.getString(ocrTextColumn);
        // The created column holds milliseconds since the epoch. The pattern gives the abbreviated
        // month, the day, the year and 12-hour time with AM/PM.
        CharSequence strCreated = DateFormat.format("MMM dd, yyyy h:mmaa", new Date(created));
        int documentId = cursor.getInt(idColumn);
        int position = cursor.getPosition();
        listener.getClass();

        holder.dateView.setText(strCreated);
        holder.titleView.setText(strTitle);
        // The page number is the cursor position plus one, so the first row shows 1.
        String strPageNumber = String.valueOf(position + 1);
        holder.pageNumberView.setText(strPageNumber);
    }

    /**
     * Returns the row's OCR text rather than the cursor.
     */
    public Object getItem(int position) {

        Cursor item = (Cursor) super.getItem(position);
        return item.getString(ocrTextColumn);
    }

    public long getItemId(int position) {
        // Returns -1 when the position is out of range. The id column is looked up again on each
        // call.
        if (getCursor().moveToPosition(position)) {

            int idColumn = getCursor().getColumnIndex("_id");
            return getCursor().getLong(idColumn);

        } else {
            return -1;
        }
    }

    /**
     * Makes a new view to hold the data pointed to by cursor.
     *
     * @param context Interface to application's global information
     * @param cursor  The cursor from which to get the data. The cursor is already
     *                moved to the correct position.
     * @param parent  The parent to which the new view is attached to
     * @return the newly created view.
     */
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        int layoutResId = this.layoutResId;
        // With no parent passed, the layout_ attributes on the item's root are ignored.
        View view = this.inflater.inflate(layoutResId, null);
        ListItemHolder viewHolder = new ListItemHolder();
        viewHolder.titleView = ((TextView) view.findViewById(R.id.text));
        viewHolder.dateView = ((TextView) view.findViewById(R.id.date));
        EditText editTextDocument = ((EditText) view.findViewById(R.id.editText_document));
        viewHolder.pageNumberView = ((TextView) view.findViewById(R.id.page_number));
        // bindView reads this holder back from the tag.
        view.setTag(viewHolder);
        return view;
    }
}

package app.text;

import android.os.AsyncTask;

import java.util.Set;

/**
 * Writes one PDF of the pages of the given documents.
 */
public final class ExportPdfTask extends AsyncTask<Void, Void, Void> {
    public final TextActivity activity;
    public final Set documentIds;

    public ExportPdfTask(TextActivity activity, Set documentIds) {
        this.activity = activity;
        this.documentIds = documentIds;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}

/*
 * Runs off the main thread in three steps: doInBackground collects the photo files of each
 * document id, writePdf builds the whole PDF in memory and then writes it to the cache, and
 * onPostExecute on the main thread shares the file or shows a failure toast. A null result from
 * doInBackground, whether there were no photos or writing failed, always leads to the toast.
 * writePdf numbers its objects as it goes: the catalog is 1, the page tree 2, and each page takes
 * three more, whose byte offsets feed the cross-reference table.
 */
package app.text;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.room.RoomDatabase;


import app.crop2.FileHelper;
import com.ixnetia.ocr.R;
import ipc.ComponentFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes one PDF of the pages of the given documents: each page's photo (a JPEG) fills a PDF page,
 * the documents in the given order and each one's pages oldest first. The file is
 * exports/documents.pdf in the app's cache, handed on as a share of application/pdf.
 */
public final class ExportPdfTask extends AsyncTask<Void, Void, File> {
    public final TextActivity activity;
    public final Set documentIds;

    public ExportPdfTask(TextActivity activity, Set documentIds) {
        this.activity = activity;
        this.documentIds = documentIds;
    }

    @Override
    protected File doInBackground(Void... params) {
        RoomDatabase database = ComponentFactory.getDocumentDatabase(activity.getApplicationContext());
        List<File> photos = new ArrayList<>();
        for (Object id : documentIds) {
            // Matches the document row itself and every row whose parent_id is that id, so a
            // document brings its pages, ordered by creation time; try-with-resources closes the
            // cursor even if resolving a file throws.
            try (Cursor cursor = database.query("SELECT photo_path FROM documents WHERE _id = ? OR parent_id = ? ORDER BY created",
                    new Object[]{id, id})) {
                while (cursor.moveToNext()) {
                    // Rows without a photo path, or whose file no longer exists, are skipped
                    // without notice.
                    if (!cursor.isNull(0)) {
                        File photo = FileHelper.resolveFile(activity, cursor.getString(0));
                        if (photo.exists()) {
                            photos.add(photo);
                        }
                    }
                }
            }
        }
        if (photos.isEmpty()) {
            return null;
        }
        File out = new File(activity.getCacheDir(), "exports/documents.pdf");
        // Creates the exports folder, which FileOutputStream does not; an earlier documents.pdf is
        // overwritten.
        out.getParentFile().mkdirs();
        try {
            writePdf(photos, out);
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(activity, "PDF export failed", Toast.LENGTH_LONG).show();
            return;
        }
        // getUriForFile throws unless the cache path is one the provider with this authority is
        // configured to serve.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.export_as_pdf)));
    }

    /** A PDF with one page per JPEG, each page the image's size in points. */
    static void writePdf(List<File> jpegs, File out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        int pages = jpegs.size();
        StringBuilder kids = new StringBuilder();
        // Page i's Page object is numbered 3 + 3i, so two pages give "3 0 R 6 0 R ".
        for (int i = 0; i < pages; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        // Each offset is taken just before its object is written, so offsets.get(k) is the byte
        // position of object k + 1; the adds must keep object-number order.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>\nendobj\n");
        for (int i = 0; i < pages; i++) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the image size is read; if the JPEG cannot be decoded, outWidth and outHeight
            // are -1, and Math.max turns that into a 1 x 1 page.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(jpegs.get(i).getPath(), size);
            int w = Math.max(1, size.outWidth);
            int h = Math.max(1, size.outHeight);
            byte[] jpeg = Files.readAllBytes(jpegs.get(i).toPath());
            int page = 3 + 3 * i;
            offsets.add(pdf.size());
            // For i = 1 the Page is object 6, its image 7 and its content stream 8, matching the
            // Kids entry above.
            write(pdf, page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im"
                    + i + " " + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >>\nendobj\n");
            offsets.add(pdf.size());
            // DCTDecode embeds the JPEG bytes unchanged, so /Length is the file's byte count.
            write(pdf, (page + 1) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
            pdf.write(jpeg);
            write(pdf, "\nendstream\nendobj\n");
            // The cm matrix scales the unit square to w by h at the origin, so the image fills the
            // whole page.
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im" + i + " Do Q";
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        // The table has one entry per object plus the free object 0, each exactly 20 bytes; two
        // pages give 8 objects and a size of 9.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        try (FileOutputStream file = new FileOutputStream(out)) {
            pdf.writeTo(file);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per character, so pdf.size() stays a true byte offset for the
        // xref table.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}

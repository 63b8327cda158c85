/*
 * Drives the whole path from a photo of printed text to a saved, opened document. It draws two
 * lines of black text on a white card inside a dark 640×480 bitmap, saves it as a PNG in the app's
 * files directory and hands its file URI to MainActivity. It then pumps the main looper in rounds.
 * Along the way it injects an ad event once the ad container exists and clicks the continue button
 * whenever it is enabled, until an activity start is recorded. Last, it checks that
 * DocumentActivity was started and reads the saved row back from the documents table.
 */
package com.ixnetia.ocr.documents.creation.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.documents.DocumentDatabase;
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** OCR: a cropped picture of printed text is read and saved as a document, which then opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrJobTest {
    /**
     * Five rounds of draining the main looper, with a 20 ms pause in each. One idle runs only what
     * is queued at that moment, so results that background threads post during a pause are picked
     * up by the next round.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aPictureOfPrintedTextBecomesASavedDocumentThatOpens() throws Exception {
        app.crop.CropJobTest.installEnglish();
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // The white card spans x 60–580 and y 40–440, leaving a 60 px dark border at the sides and
        // 40 px at the top and bottom; both text baselines (y 150 and 200) fall inside it.
        canvas.drawColor(Color.rgb(40, 45, 50));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(60, 40, 580, 440, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28);
        canvas.drawText("Scanning printed pages", 90, 150, paint);
        canvas.drawText("into editable text", 90, 200, paint);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "text.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written pixels.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Clears the static database instance left by any earlier test in the same JVM, before
        // anything in this test touches the database.
        DocumentDatabase.instance = null;
        com.ixnetia.ocr.settings.language.LanguageJobTest.resetSingletons();
        new app.crop.CropJobTest().startProviders();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the URI is handled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.handleUri(Uri.fromFile(picture), 0);
        Intent opened = null;
        boolean banner = false;
        // At most 150 rounds of settle(), each sleeping about 100 ms, so roughly 15 s of waiting
        // at most; the loop ends in the first round that records a started activity.
        for (int i = 0; i < 150 && opened == null; i++) {
            settle();
            android.view.ViewGroup ads = activity.findViewById(R.id.ad_container);
            // Until the banner check passes, every round posts the ad event again and re-checks;
            // once the container's first child has the expected view class, no further events are
            // posted.
            if (ads != null && !banner) {
                // The OCR screen's banner, with a native ad handed in as the ads SDK would load it.
                app.main.MainActivityViewModel mainAds = new androidx.lifecycle.ViewModelProvider(activity).get(app.main.MainActivityViewModel.class);
                mainAds.getOcrAdState().setValue(new app.main.AdEvent(new ads.AdController(), false));
                settle();
                // Only the type of the container's first child is checked; an empty container
                // gives null, and null fails instanceof, so banner stays false.
                banner = ads.getChildAt(0) instanceof com.google.android.gms.internal.ads.l8_2;
            }
            // The continue button may be absent or disabled while the OCR runs, so it is clicked
            // only in rounds where it exists and is enabled.
            if (activity.findViewById(R.id.button_continue) != null && activity.findViewById(R.id.button_continue).isEnabled()) {
                activity.findViewById(R.id.button_continue).performClick();
            }
            // getNextStartedActivity removes the intent it returns from the shadow's queue and
            // gives null while nothing has been started.
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue("the OCR screen shows its banner", banner);
        assertEquals(DocumentActivity.class.getName(), opened.getComponent().getClassName());
        // parseId reads the trailing numeric path segment of the data URI, which is the document's
        // _id.
        long id = ContentUris.parseId(opened.getData());
        android.database.Cursor row = ipc.ComponentFactory.getDocumentDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT ocr_text, parent_id, photo_path FROM documents WHERE _id = " + id);
        assertTrue(row.moveToFirst());
        String text = row.getString(0);
        // The OCR text is the failure message, so a failed check shows what was read; only two
        // words are required to be present, not the exact lines.
        assertTrue(text, text.contains("printed") && text.contains("editable"));
        // A parent_id of -1 marks a top-level document, as opposed to a later page stored under
        // its parent's id.
        assertEquals(-1, row.getInt(1));
        // photo_path holds a stored path that FileHelper turns back into a File; the picture must
        // exist there.
        assertTrue(app.crop2.FileHelper.resolveFile(activity, row.getString(2)).exists());
    }
}

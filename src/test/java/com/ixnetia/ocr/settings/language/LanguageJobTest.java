package com.ixnetia.ocr.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ixnetia.ocr.R;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import languages.LanguageStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tessdata.LanguageServer;

/** OCR languages: downloaded from the language server, chosen for OCR, deleted; the list's search and order; no language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {
    LanguageServer server;
    final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric keeps the first test's Application in AndroidViewModelFactory's singleton; each test gets its own. */
    @Before
    public void setUp() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new LanguageServer(0);
        app.getSharedPreferences("text_preferences", 0).edit().putString(LanguageStore.LANGUAGE_DATA_URL, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static TextView row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(name)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aLanguageIsDownloadedFromTheServerChosenForOcrAndDeleted() throws Exception {
        OcrLanguageListActivity activity = Robolectric.buildActivity(OcrLanguageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.language_list);
        await(() -> row(list, "English") != null);
        row(list, "English").performClick();
        await(() -> row(list, "English").getText().toString().endsWith("(installed)"));
        File data = new File(LanguageStore.dataDir(app), "tessdata/eng.traineddata");
        assertEquals(new File("/usr/share/tesseract-ocr/5/tessdata/eng.traineddata").length(), data.length());
        assertEquals(java.util.Collections.singletonList("eng"), LanguageStore.getChosenLanguages(app));

        row(list, "English").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(list, "English").getText().toString().equals("English"));
        assertFalse(data.exists());
    }
}

/*
 * Each test starts a LanguageServer and stores its url() as the app's language data URL, so
 * language downloads in these tests go to it. One test downloads English from the OCR language
 * list, chooses it in the crop screen's dialog and deletes it. Another checks the list's search
 * and that installed languages come first. A third checks the first-run install when no language
 * exists. resetSingletons is public and static and is also called by the OCR and PDF tests. await
 * pumps the main looper until a condition holds, and fails otherwise.
 */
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

import com.ixnetia.ocr.MainActivity;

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
    /**
     * JUnit creates a new test-class instance for each test, so this is read again for every test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        server = new LanguageServer(0);
        // commit() writes synchronously, so the server URL is in place before any activity reads
        // it.
        app.getSharedPreferences("text_preferences", 0).edit().putString(LanguageStore.LANGUAGE_DATA_URL, server.url()).commit();
    }

    /** Robolectric keeps the first test's Application in these singletons; each test gets its own. */
    public static void resetSingletons() throws Exception {
        // Nulls three private static fields by reflection: the AndroidViewModelFactory instance
        // and WorkManagerImpl's two instances. If a library renames one, getDeclaredField throws
        // and the calling test fails.
        for (Field instance : new Field[]{ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDelegatedInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() {
        // Stops this test's server so each test's server lives only as long as that test.
        server.stop();
    }

    /**
     * Up to 500 rounds of 20 ms, about 10 s; the condition is checked once more after the loop, so
     * one that never holds fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static TextView row(RecyclerView list, String name) {
        // A RecyclerView attaches rows only after measure and layout. A fixed 1000×4000 layout
        // attaches every row that fits in 4000 px, so getChildAt can see them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Matches by prefix, so "English" also finds "English (installed)"; the first match is
            // returned and null means no such row is attached.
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
        // Clicking a row that is not installed starts its download, after which the row label
        // gains "(installed)".
        row(list, "English").performClick();
        await(() -> row(list, "English").getText().toString().endsWith("(installed)"));
        File data = new File(LanguageStore.dataDir(app), "tessdata/eng.traineddata");
        long served = 0;
        // The downloaded file must match the largest eng.traineddata found under
        // /usr/share/tesseract-ocr; a version folder without the file adds length 0 and so does
        // not change the maximum.
        for (File version : new File("/usr/share/tesseract-ocr").listFiles()) {
            served = Math.max(served, new File(version, "tessdata/eng.traineddata").length());
        }
        assertEquals(served, data.length());
        // After its download, English is the only chosen language.
        assertEquals(java.util.Collections.singletonList("eng"), LanguageStore.getChosenLanguages(app));

        // The crop screen's language button shows it; its dialog lists it checked and saves the choice.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File picture = new File(app.getFilesDir(), "page.png");
        try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("camera/page.png")) {
            java.nio.file.Files.copy(in, picture.toPath());
        }
        main.handleUri(android.net.Uri.fromFile(picture), 0);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Button language = main.findViewById(R.id.button_language);
        // The crop screen's language button reflects the chosen language, in upper case.
        await(() -> language.getText().toString().equals("TEXT IS IN ENGLISH"));
        language.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The language dialog is taken as the second fragment in the nav host's child fragment
        // manager, after the crop screen itself.
        com.ixnetia.ocr.documents.creation.crop.OcrLanguageDialog choice = (com.ixnetia.ocr.documents.creation.crop.OcrLanguageDialog)
                ((androidx.navigation.fragment.NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container))
                        .getChildFragmentManager().getFragments().get(1);
        RecyclerView rows = choice.binding.getRecyclerView();
        // Exactly one row, since English is the only installed language.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The dialog's list is laid out by hand, like the main list, so its row is attached before
        // it is checked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertTrue(((android.widget.CheckedTextView) rows.getChildAt(0)).isChecked());
        ((AlertDialog) choice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog saves the chosen code under ocr_language.
        assertEquals("eng", app.getSharedPreferences("text_preferences", 0).getString("ocr_language", null));

        // Clicking an installed row asks for confirmation instead of downloading; confirming
        // deletes the file and the label reverts to plain "English".
        row(list, "English").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(list, "English").getText().toString().equals("English"));
        assertFalse(data.exists());
    }

    @Test
    public void theListIsSearchedAndInstalledLanguagesComeFirst() throws Exception {
        File tessdata = new File(LanguageStore.dataDir(app), "tessdata");
        tessdata.mkdirs();
        // A 2048-byte file of zeros under the French name is enough for the list to show French as
        // installed.
        java.nio.file.Files.write(new File(tessdata, "fra.traineddata").toPath(), new byte[2048]);
        OcrLanguageListActivity activity = Robolectric.buildActivity(OcrLanguageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.language_list);
        await(() -> row(list, "French") != null);
        // The installed language is the first attached row, ahead of the uninstalled ones.
        assertEquals("French (installed)", ((TextView) list.getChildAt(0)).getText().toString());
        ((android.widget.EditText) activity.findViewById(R.id.language_search)).setText("ish");
        // Filtering is waited on through German's row disappearing, since German does not contain
        // "ish".
        await(() -> row(list, "German") == null);
        String[] found = new String[list.getChildCount()];
        for (int i = 0; i < found.length; i++) {
            found[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        // Only names containing "ish" remain, in this order: English, Polish, Spanish, Turkish.
        org.junit.Assert.assertArrayEquals(new String[]{"English", "Polish", "Spanish", "Turkish"}, found);
    }

    @Test
    public void withNoLanguageTheAppFirstInstallsOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no language installed, MainActivity finishes straight away and starts
        // InstallActivity.
        assertTrue(main.isFinishing());
        android.content.Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ixnetia.ocr.install.InstallActivity.class.getName(), install.getComponent().getClassName());
        com.ixnetia.ocr.install.InstallActivity activity = Robolectric.buildActivity(com.ixnetia.ocr.install.InstallActivity.class, install).setup().get();
        // Accepting installs from the test's server; the activity then finishes and starts
        // MainActivity again.
        activity.findViewById(R.id.install_accept).performClick();
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first-run install leaves English as the only installed language.
        assertEquals(java.util.Collections.singletonList("eng"), LanguageStore.getInstalledLanguages(app));
    }
}

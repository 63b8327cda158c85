/*
 * Drives the document grid of the running app under Robolectric, and checks the results against
 * the documents database. Rows are written on a background thread, and the grid is read back with
 * the same top-level query the app uses. Each test then polls the main looper until LiveData, the
 * RecyclerView adapter, the database or a file catches up. The tests cover the view model's sorted
 * list, joining, renaming and deleting, both through the action mode and through the jobs called
 * directly, PDF export with its share intent, and the ad cell's placement and removal once
 * remove-ads is bought. Each test instance clears the shared database instance before making its
 * view model, and every test clears the purchase entitlements when it ends.
 */
package documents.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crop2.FileHelper;
import app.ocr.Document;
import app.ocr.HocrParser;
import app.ocr.ParentDocument;
import app.purchases.AddPageEvent;
import app.main.AdEvent;
import app.main.MainActivityViewModel;
import app.purchases.GridViewModel;
import app.purchases.RestorePurchasesTaskKt;
import app.purchases.RemovePageEvent;
import app.util.Event;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid's jobs on the documents database: join, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class GridJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DocumentGridViewModel viewModel;

    public GridJobsTest() {
        // Providers are started before the database instance is cleared and the view model is
        // built, so the view model is made against a running app.
        new app.crop.CropJobTest().startProviders();
        // Clears the shared database instance before the view model is made, so this test instance
        // does not reuse the one an earlier test instance held.
        com.ixnetia.ocr.documents.DocumentDatabase.instance = null;
        viewModel = new DocumentGridViewModel(app);
    }

    @org.junit.After
    public void unpaid() {
        // The ad test adds the remove_ads entitlement. Clearing it after every test keeps a later
        // test from starting with ads already removed.
        com.revenuecat.purchases.Purchases.getSharedInstance().getEntitlements().clear();
    }

    <T> T background(Callable<T> work) throws Exception {
        // Blocks the calling thread until the work is done on a fresh single thread, so database
        // work never runs on the main looper. A failure in the work is rethrown from get wrapped
        // in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    int insert(int parentId, long created, String photo) throws Exception {
        // Returns the new row's id. A parent of -1 makes a top-level document, which is what
        // grid() selects; any other id makes a page under that document.
        return background(() -> HocrParser.insertDocument(viewModel.database, new Document(0, parentId, created, 0, photo, null, "<p>t</p>", "<div/>", null, "eng")));
    }

    List<ParentDocument> grid() throws Exception {
        // Bypasses the view model's LiveData and queries the database directly, newest first. For
        // example, rows created at 1 and 5 come back as the one at 5, then the one at 1.
        return background(() -> (List<ParentDocument>) new app.ocr.DocumentQueryCallable(viewModel.database, androidx.room.RoomSQLiteQuery.acquire("SELECT _id,created, child_count, photo_path, title FROM documents WHERE parent_id = -1 ORDER BY created DESC", 0), 0).call());
    }

    @Test
    public void theGridListsTopLevelDocumentsNewestFirstAndFollowsChanges() throws Exception {
        // An observer is what makes the LiveData active. Without one, getValue could stay null for
        // the whole loop.
        viewModel.documents.observeForever(value -> { });
        int old = insert(-1, 1, "a.jpg");
        int recent = insert(-1, 5, null);
        insert(recent, 6, null);
        List<ParentDocument> shown = null;
        // Polls up to 100 times at 20 ms, about two seconds. An early emission can come before the
        // child row is counted, so the loop also waits until the newest row shows one child.
        for (int i = 0; i < 100 && (shown == null || shown.size() < 2 || shown.get(0).childCount < 1); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            shown = (List<ParentDocument>) viewModel.documents.getValue();
        }
        assertEquals(2, shown.size());
        // The row created at 5 sorts before the one at 1. Its page, created at 6, is not
        // top-level, so it appears only as childCount 1.
        assertEquals(recent, shown.get(0).id);
        assertEquals(1, shown.get(0).childCount);
        assertEquals(old, shown.get(1).id);
        assertEquals("a.jpg", shown.get(1).photoPath);
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920. Until this runs, RecyclerView has
     * made no child views, so getChildAt would return null.
     */
    static void layOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Selects the first cell, chooses [item] in the action mode, and gives the dialog it opens. */
    static androidx.appcompat.app.AlertDialog chooseForFirstCell(androidx.recyclerview.widget.RecyclerView list,
            com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment grid, int item) {
        // Lays out the list so cell 0 exists. The long click then starts the action mode with that
        // cell selected.
        layOut(list);
        list.getChildAt(0).performLongClick();
        // Calls the action mode callback directly with the menu item, rather than clicking a menu
        // view.
        grid.getActionModeCallback().onActionItemClicked(grid.getActionMode(), grid.getActionMode().getMenu().findItem(item));
        // Idling runs the posted work that shows the dialog, so getLatestDialog finds it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void theGridScreenShowsTheDocumentsAndJoinsTheSelectedOnes() throws Exception {
        int old = insert(-1, 1, null);
        int recent = insert(-1, 5, null);
        org.robolectric.android.controller.ActivityController<com.ixnetia.ocr.MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.ixnetia.ocr.MainActivity.class).setup();
        com.ixnetia.ocr.MainActivity activity = controller.get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.ixnetia.ocr.R.id.document_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        android.view.View first = list.getChildAt(0);
        // The newest document has no pages below it, yet its cell shows 1, so the shown count
        // includes the document itself.
        assertEquals("1", ((android.widget.TextView) first.findViewById(com.ixnetia.ocr.R.id.pageCount)).getText().toString());

        com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment grid = (com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment)
                ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.ixnetia.ocr.R.id.nav_host_fragment_container))
                        .getChildFragmentManager().getPrimaryNavigationFragment();
        // The last selected cell tapped off: no cell shows its checkbox.
        first.performLongClick();
        // Each selection change rebinds the cells. Laying out again before reaching for a child
        // keeps getChildAt pointing at current views.
        layOut(list);
        list.getChildAt(0).performClick();
        layOut(list);
        // Tapping off the only selected cell ends selection, so the other cell's checkbox is
        // hidden as well.
        assertEquals(android.view.View.GONE, list.getChildAt(1).findViewById(com.ixnetia.ocr.R.id.checkbox).getVisibility());
        // Fetched again because the earlier view may have been rebound after the layouts above.
        first = list.getChildAt(0);
        first.performLongClick();
        layOut(list);
        list.getChildAt(1).performClick();
        assertTrue(grid.getActionMode() != null);
        android.view.MenuItem join = grid.getActionMode().getMenu().findItem(com.ixnetia.ocr.R.id.item_join);
        // With two documents selected, the action mode offers join.
        assertTrue(join.isVisible());
        grid.getActionModeCallback().onActionItemClicked(grid.getActionMode(), join);
        List<ParentDocument> shown = null;
        // Waits until both the database and the adapter show the single joined row, since the
        // adapter updates after the database.
        for (int i = 0; i < 100 && (shown == null || shown.size() != 1 || list.getAdapter().getItemCount() != 1); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            shown = grid();
        }
        assertEquals(1, shown.size());
        // The older document (created at 1) is kept, and the newer one becomes its only page.
        assertEquals(old, shown.get(0).id);
        assertEquals(1, shown.get(0).childCount);
        android.widget.TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Joined 2 documents", snackbar.getText().toString());

        // A second grid view does not show the join's message again.
        activity = controller.recreate().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // After recreation no snackbar exists, so the join message is shown only once.
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
        // Recreation built new views and a new fragment, so the list and grid references are
        // fetched again.
        list = activity.findViewById(com.ixnetia.ocr.R.id.document_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        grid = (com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment)
                ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.ixnetia.ocr.R.id.nav_host_fragment_container))
                        .getChildFragmentManager().getPrimaryNavigationFragment();

        // Rename, twice: select the joined document, choose rename, and give the new title.
        for (String title : new String[]{"Letters", "Bills"}) {
            androidx.appcompat.app.AlertDialog titleDialog = chooseForFirstCell(list, grid, com.ixnetia.ocr.R.id.item_edit_title);
            ((android.widget.EditText) titleDialog.findViewById(com.ixnetia.ocr.R.id.edit_title_input)).setText(title);
            titleDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // shown still holds the last query result, so each title is polled until the first row
            // carries it. The second pass renames a document that already has a title.
            for (int i = 0; i < 100 && !title.equals(shown.get(0).title); i++) {
                Thread.sleep(20);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                shown = grid();
            }
            assertEquals(title, shown.get(0).title);
        }

        // Delete: select the joined document, choose delete, and confirm in the dialog.
        androidx.appcompat.app.AlertDialog dialog = chooseForFirstCell(list, grid, com.ixnetia.ocr.R.id.item_delete);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the confirmed delete has removed the only top-level row.
        for (int i = 0; i < 100 && !shown.isEmpty(); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            shown = grid();
        }
        assertTrue(shown.isEmpty());
        // The adapter empties too, not only the database.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void exportWritesOnePdfOfTheSelectedDocumentsPages() throws Exception {
        // Three real 60 by 80 JPEGs are written where FileHelper resolves page photos, so export
        // has images to decode.
        for (String name : new String[]{"p1.jpg", "p2.jpg", "p3.jpg"}) {
            android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(FileHelper.resolveFile(app, name))) {
                page.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Gives two top-level documents holding three pages in all: p1 with its page p2, and p3
        // alone.
        int first = insert(-1, 1, "p1.jpg");
        insert(first, 2, "p2.jpg");
        insert(-1, 3, "p3.jpg");
        com.ixnetia.ocr.MainActivity activity = org.robolectric.Robolectric.buildActivity(com.ixnetia.ocr.MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.ixnetia.ocr.R.id.document_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        layOut(list);
        android.widget.ImageView thumbnail = list.getChildAt(0).findViewById(com.ixnetia.ocr.R.id.document_thumbnail);
        // Picasso hands on its decoded thumbnails in batches, after a delay on the looper clock.
        for (int i = 0; i < 100 && !(thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
            Thread.sleep(20);
            // idleFor advances the looper clock by 50 ms each round, so delayed deliveries become
            // due, which plain idle would not do.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Selects both cells so the export covers both documents.
        list.getChildAt(0).performLongClick();
        layOut(list);
        list.getChildAt(1).performClick();
        com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment grid = (com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment)
                ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.ixnetia.ocr.R.id.nav_host_fragment_container))
                        .getChildFragmentManager().getPrimaryNavigationFragment();
        grid.getActionModeCallback().onActionItemClicked(grid.getActionMode(),
                grid.getActionMode().getMenu().findItem(com.ixnetia.ocr.R.id.item_export_as_pdf));
        // The export is expected at this fixed path in the app's cache.
        File pdf = new File(app.getCacheDir(), "exports/documents.pdf");
        for (int i = 0; i < 100 && !pdf.exists(); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The file can exist before writing ends, so the test waits a little longer before reading
        // it.
        Thread.sleep(100);
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String text = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        // One page per photo across both selected documents: 2 plus 1 gives 3.
        assertTrue(text.contains("/Count 3"));
        // The images are embedded at their pixel size, 60 by 80.
        assertTrue(text.contains("/Width 60 /Height 80"));
        // The started activity carries the share intent inside EXTRA_INTENT, so the share intent
        // is read from that extra.
        android.content.Intent share = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        try (java.io.InputStream shared = app.getContentResolver().openInputStream(share.getParcelableExtra(android.content.Intent.EXTRA_STREAM))) {
            // The shared content URI gives exactly as many bytes as the cached file holds.
            assertEquals(pdf.length(), shared.readAllBytes().length);
        }
    }

    @Test
    public void theAdCellComesWithALoadedAdAfterTheSecondDocumentAndGoesOnceRemoveAdsIsBought() throws Exception {
        insert(-1, 1, null);
        insert(-1, 2, null);
        insert(-1, 3, null);
        com.ixnetia.ocr.MainActivity activity = org.robolectric.Robolectric.buildActivity(com.ixnetia.ocr.MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.ixnetia.ocr.R.id.document_list);
        // Waits for all three documents before the ad state is checked.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment grid = (com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment)
                ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.ixnetia.ocr.R.id.nav_host_fragment_container))
                        .getChildFragmentManager().getPrimaryNavigationFragment();
        selection.GridDataSourceImpl source = (selection.GridDataSourceImpl) grid.dataSource;
        // Selects the third document, at index 2, before any ad cell exists, so the test can see
        // how the selection moves.
        source.selectItem(2);
        // The ad state machine publishes the remote flags and the banner load, whose stand-in has
        // no ad; the test stands in for a filled native ad.
        MainActivityViewModel mainAds = new androidx.lifecycle.ViewModelProvider(activity).get(MainActivityViewModel.class);
        // Polls until both the ad flags and the grid's ad state have been published.
        for (int i = 0; i < 100 && (mainAds.getAdFlags().getValue() == null || mainAds.getDocumentGridAdState().getValue() == null); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(mainAds.getDocumentGridAdState().getValue().getShouldReload());
        // Setting an ad event with an ad and no reload makes the grid insert the ad cell.
        mainAds.getDocumentGridAdState().setValue(new AdEvent(new ads.AdController(), false));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The ad goes after the second document, at index 2. The selected document moves from
        // index 2 to 3, and the selection follows it.
        assertEquals(4, source.items.size());
        assertTrue(source.items.get(2) instanceof DocumentGridAd);
        assertEquals(new HashSet<>(Arrays.asList(3)), source.selection);

        // The ad cell's remove-ads button opens the purchase offer.
        layOut(list);
        ((com.google.android.gms.internal.ads.l8_2) list.getChildAt(2).findViewById(com.ixnetia.ocr.R.id.ad)).k.performClick();
        // The click navigates to the purchase destination. Idling lets the navigation run before
        // the destination is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.ixnetia.ocr.R.id.in_app_payment, androidx.navigation.fragment.NavHostFragment.findNavController(grid).getCurrentDestination().getId());

        // A loaded interstitial (handed in as the ads SDK would) is shown by the main screen.
        java.util.List<android.app.Activity> shownOn = new ArrayList<>();
        // show records the activity it is called on, instead of displaying anything.
        new app.main.NativeAdForwarder(mainAds).onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override
            public void show(android.app.Activity on) {
                shownOn.add(on);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The interstitial is shown exactly once, on this activity.
        assertEquals(Arrays.asList(activity), shownOn);

        // Bought (set by the test on the billing stand-in) and restored: the ad cell goes.
        com.revenuecat.purchases.Purchases.getSharedInstance().getEntitlements().add("remove_ads");
        GridViewModel purchases = new androidx.lifecycle.ViewModelProvider(activity).get(GridViewModel.class);
        // runBlocking calls the suspending restore from Java and returns only when it finishes, so
        // the looper idle that follows sees its result.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RestorePurchasesTaskKt.restorePurchases(purchases, continuation));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the ad cell gone there are three items again, and the selected document returns to
        // index 2.
        assertEquals(3, source.items.size());
        assertFalse(source.items.stream().anyMatch(item -> item instanceof DocumentGridAd));
        assertEquals(new HashSet<>(Arrays.asList(2)), source.selection);
    }

    @Test
    public void joinPutsEveryPageUnderTheOldestDocumentWithItsCount() throws Exception {
        int a = insert(-1, 1, null);
        int b = insert(-1, 2, null);
        insert(b, 3, null);
        insert(b, 4, null);
        // Joins every top-level document at once. invoke runs on the background thread because the
        // job writes to the database.
        background(() -> new JoinDocumentsJob(viewModel, new HashSet<>(grid()), null).invoke(null, null));
        List<ParentDocument> grid = grid();
        assertEquals(1, grid.size());
        assertEquals(a, grid.get(0).id);
        // b and its two pages all move under a, the oldest: 1 plus 2 gives childCount 3.
        assertEquals(3, grid.get(0).childCount);
        // The message is posted to the main looper, so the looper is idled before the value is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Joined 2 documents", viewModel.messages.getValue());
    }

    @Test
    public void renameAndDeleteChangeTheRowsAndDeleteThePhotos() throws Exception {
        File photo = FileHelper.resolveFile(app, "a.jpg");
        // Empty files are enough here, since delete only has to remove them.
        assertTrue(photo.createNewFile());
        File pagePhoto = FileHelper.resolveFile(app, "a2.jpg");
        assertTrue(pagePhoto.createNewFile());
        int a = insert(-1, 1, "a.jpg");
        insert(a, 3, "a2.jpg");
        int b = insert(-1, 2, null);
        // b (created at 2) is newer than a (created at 1), so index 1 is a.
        ParentDocument first = grid().get(1);
        // Renames b by id. The other fields of this ParentDocument are given only to build it.
        background(() -> new UpdateDocumentTitleJob(viewModel, new ParentDocument(b, 0, 2, null, "Bills"), null).invoke(null, null));
        assertEquals("Bills", grid().get(0).title);
        background(() -> new DeleteDocumentFilesJob(viewModel, new ArrayList<>(Arrays.asList(first)), null).invoke(null, null));
        assertEquals(1, grid().size());
        assertFalse(photo.exists());
        assertFalse(pagePhoto.exists());
        // No rows remain for a, so its page row was deleted along with it.
        assertTrue(background(() -> viewModel.database.findDocumentsWithChildren(new ArrayList<>(Arrays.asList(a)))).isEmpty());
        // A null title clears the title, which reads back as null.
        background(() -> new UpdateDocumentTitleJob(viewModel, new ParentDocument(b, 0, 2, null, null), null).invoke(null, null));
        assertNull(grid().get(0).title);
    }
}

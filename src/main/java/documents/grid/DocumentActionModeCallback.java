/*
 * Drives the contextual action bar shown while grid items are selected. Each menu item reads the
 * fragment's current selection and keeps only its ParentDocument entries. Join hands them as a set
 * to JoinDocumentsJob, edit title navigates with the first document's title, export starts
 * ExportPdfTask with their ids, and delete opens the confirmation screen. Join and export clear
 * the selection and finish the mode, and destroying the mode clears the selection as well.
 */
package documents.grid;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.ocr.ParentDocument;
import app.text.ExportPdfTask;
import app.text.TextActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment;

import java.util.ArrayList;
import java.util.Set;

import selection.DocumentDataSource;
import selection.GridDataSourceImpl;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

public final class DocumentActionModeCallback implements ActionMode.Callback {

    public final DocumentGridFragment fragment;

    public DocumentActionModeCallback(final DocumentGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(actionMode, "mode");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.item_join) {
            final DocumentGridViewModel viewModel = this.fragment.getViewModel();
            final DocumentDataSource dataSource = this.fragment.dataSource;
            // Throws if the fragment's dataSource has not been assigned yet, as Kotlin does for an
            // uninitialized lateinit property.
            if (dataSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                throw null;
            }
            final ArrayList selectedItems = ((GridDataSourceImpl) dataSource).getSelectedItems();
            final ArrayList selectedDocuments = new ArrayList<>();
            for (Object next : selectedItems) {
                if (next instanceof ParentDocument) {
                    selectedDocuments.add(next);
                }
            }
            // The selection becomes a set, so a document appears once. The job goes to jq1.n
            // together with the view model scope and the IO dispatcher.
            final Set set = CollectionsKt.toSet(selectedDocuments);
            jq1.n(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new JoinDocumentsJob(viewModel, set, null), 2);
            // The data source is read again rather than reusing the earlier local, and the same
            // uninitialized check applies.
            final DocumentDataSource dataSourceAfterJoin = this.fragment.dataSource;
            if (dataSourceAfterJoin != null) {
                ((GridDataSourceImpl) dataSourceAfterJoin).clearSelection();
                actionMode.finish();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
        else if (itemId == R.id.item_edit_title) {
            final DocumentDataSource dataSource = this.fragment.dataSource;
            if (dataSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                throw null;
            }
            final ArrayList selectedItems = ((GridDataSourceImpl) dataSource).getSelectedItems();
            final ArrayList selectedDocuments = new ArrayList<>();
            for (Object next : selectedItems) {
                if (next instanceof ParentDocument) {
                    selectedDocuments.add(next);
                }
            }
            // Uses the first selected document's title. CollectionsKt.first throws
            // NoSuchElementException when no ParentDocument is selected. This branch leaves the
            // selection and the mode as they are.
            final String title = ((ParentDocument) CollectionsKt.first(selectedDocuments)).title;
            final DocumentGridFragment fragment = this.fragment;
            final NavController findNavGraphHost = NavHostFragment.findNavController(fragment);
            findNavGraphHost.getClass();
            final Bundle bundle = new Bundle();
            // The key "currentTitle" is the one ChangeTitleDialogArgs.fromBundle requires; without
            // it that call throws.
            bundle.putString("currentTitle", title);
            findNavGraphHost.navigate(R.id.action_change_title, bundle, null);
            return true;
        }
        else if (itemId == R.id.item_export_as_pdf) {
            // The cast requires the host activity to be a TextActivity; any other activity causes
            // a ClassCastException.
            final TextActivity textActivity = (TextActivity) this.fragment.requireActivity();
            final DocumentDataSource dataSource = this.fragment.dataSource;
            if (dataSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                throw null;
            }
            final ArrayList selectedItems = ((GridDataSourceImpl) dataSource).getSelectedItems();
            final ArrayList selectedDocuments = new ArrayList<>();
            for (Object next : selectedItems) {
                if (next instanceof ParentDocument) {
                    selectedDocuments.add(next);
                }
            }
            final ArrayList documentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedDocuments, 10));
            for (final ParentDocument parentDocument : (ArrayList<ParentDocument>) selectedDocuments) {
                documentIds.add(Integer.valueOf(parentDocument.id));
            }
            // The ids are collected into a set before ExportPdfTask receives them along with the
            // activity.
            new ExportPdfTask(textActivity, CollectionsKt.toSet(documentIds)).execute(new Void[0]);
            final DocumentDataSource dataSourceAfterExport = this.fragment.dataSource;
            if (dataSourceAfterExport != null) {
                ((GridDataSourceImpl) dataSourceAfterExport).clearSelection();
                actionMode.finish();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
        else {
            // Delete only navigates to the confirmation screen and leaves the selection and the
            // mode in place. An unknown item id is still reported as handled.
            if (itemId == R.id.item_delete) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.navigation_confirm_delete_documents, null, null);
            }
            return true;
        }
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true lets the action mode start with the inflated grid_action_mode menu.
        this.fragment.requireActivity().getMenuInflater().inflate(R.menu.grid_action_mode, menu);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // However the mode ends, the selection is cleared here.
        DocumentDataSource dataSource = this.fragment.dataSource;
        if (dataSource != null) {
            ((GridDataSourceImpl) dataSource).clearSelection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning false tells the framework the menu was not changed, so it stays as it was
        // created.
        return false;
    }
}

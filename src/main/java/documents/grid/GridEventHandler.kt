package documents.grid

import ads.AdController
import androidx.lifecycle.MutableLiveData
import app.ocr.ParentDocument
import app.purchases.AddPageEvent
import app.purchases.GridEvent
import app.purchases.GridViewModel
import app.purchases.RemovePageEvent
import changes.GridChangeEvent
import com.google.android.gms.internal.ads.jq1
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment
import datasource.GridDataSourceImpl
import app.util.Event
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

/**
 * Grid callbacks chosen by kind: 0 deletes the selected documents, 1 renames the selected
 * document, 2 takes a loaded ad and returns the view model's ad events, any other kind adds
 * or removes the ad cell.
 */
class GridEventHandler(private val fragment: DocumentGridFragment, private val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                o as Boolean

                val viewModel =
                    fragment.viewModel
                val selection = fragment.dataSource as GridDataSourceImpl

                val updatedList = selection.selectedItems().filterIsInstance<ParentDocument>()
                // Only ParentDocument entries of the selection are deleted; an ad cell in the
                // selection is skipped.
                val deleteDocumentFilesJob =
                    DeleteDocumentFilesJob(viewModel, updatedList, null)
                jq1.n(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    deleteDocumentFilesJob,
                    2
                )

                val dataSource = fragment.dataSource as GridDataSourceImpl
                // The job runs in the background; the selection is cleared right away.
                dataSource.clearSelection()
                Unit
            }

            1 -> {
                val s = o as String

                val x = fragment.dataSource as GridDataSourceImpl
                val deleteList = x.selectedItems().filterIsInstance<ParentDocument>()
                // first() throws NoSuchElementException when no document is selected; only the
                // first selected document is renamed.
                val selectedItem = deleteList.first()
                val viewModel =
                    fragment.viewModel
                // The copy keeps id, child count, timestamp and photo path, and only the title
                // becomes the entered text.
                val updatedDoc = ParentDocument(
                    selectedItem.id, selectedItem.childCount, selectedItem.createdTimeStamp, selectedItem.photoPath, s
                )
                val updateDocumentTitleJob =
                    UpdateDocumentTitleJob(viewModel, updatedDoc, null)
                jq1.n(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    updateDocumentTitleJob,
                    2
                )

                val dataSource = fragment.dataSource as GridDataSourceImpl
                dataSource.clearSelection()
                Unit
            }

            2 -> {
                val consumed = o as Event<*>
                val d1 =
                    fragment.dataSource as GridDataSourceImpl
                val existingAd = d1.items.toList()
                    .firstOrNull { it is DocumentGridAd }

                // hasAd keeps a second ad cell from being accepted while one is already in the
                // list.
                val hasAd = existingAd != null
                val contextNotNull = fragment.dataSource as GridDataSourceImpl
                // An ad is taken only with at least two items and no ad cell; otherwise the event
                // stays unhandled and a new MutableLiveData is returned.
                if (contextNotNull.items.size > 1 && !hasAd) {
                    // Take the event's content only once
                    val eventData = if (!consumed.handled) {
                        consumed.handled = true
                        consumed.content
                    } else {
                        null
                    }
                    val content = eventData as AdController?
                    if (content != null) {
                        // The old controller is destroyed before the new one takes its place.
                        fragment.adController?.destroy()

                        fragment.adController = content

                        val item =
                            fragment.gridViewModelLazy.value as GridViewModel
                        // Falls back to a new MutableLiveData when the view model has no adEvents.
                        return item.events
                    }
                    MutableLiveData<GridEvent>()
                } else {
                    MutableLiveData<GridEvent>()
                }
            }

            else -> {
                val evt = o as GridEvent
                if (evt is AddPageEvent) {
                    // The ad goes to position 2, or to the end of shorter lists
                    val d1 =
                        fragment.dataSource as GridDataSourceImpl
                    // With 5 items the ad goes to index 2; with 1 item it goes to index 1, the
                    // end.
                    val insertAt = minOf(2, d1.items.size)

                    val d2 =
                        fragment.dataSource as GridDataSourceImpl
                    // Kind 2 must have stored a controller before an AddPageEvent arrives, else !!
                    // throws NullPointerException.
                    val adController = fragment.adController!!
                    val pkg = evt.pkg

                    // Create the ad holder model and insert at the chosen index.
                    val d = DocumentGridAd(adController, pkg)

                    // Selected positions at or after insertAt move down by one.
                    val positions = d2.selection
                    val shifted = positions.filter { it >= insertAt }
                        .sortedByDescending { it }
                    for (position in shifted) {
                        positions.remove(position)
                    }
                    // Selection [1, 3, 4] in a 5-item list with insertAt 2 becomes [1, 4, 5]: the
                    // list grows by the ad, so the last position stays in it.
                    val moved = shifted.map { it + 1 }
                        .filter { it <= d2.items.size }
                    for (position in moved) {
                        positions.add(position)
                    }

                    d2.items.add(insertAt, d)
                    d2.notifyChange(
                        GridChangeEvent(insertAt, 1)
                    )
                } else if (evt is RemovePageEvent) {

                    // Find the ad cell, remove it from the list and report the removal.
                    val d2 =
                        fragment.dataSource as GridDataSourceImpl
                    val existing = d2.items.toList()
                        .firstOrNull { it is DocumentGridAd }
                    if (existing != null) {
                        val d1 =
                            fragment.dataSource as GridDataSourceImpl

                        val idx = d1.items.indexOf(existing)
                        if (idx != -1) {
                            // Deselecting first keeps the removed ad's index out of the selection.
                            d1.deselect(idx)
                            d1.items.removeAt(idx)
                            // Selected positions after the ad move up by one.
                            val later = d1.selection.filter { it > idx }
                            d1.selection.removeAll(later)
                            d1.selection.addAll(later.map { it - 1 })
                            d1.notifyChange(
                                GridChangeEvent(idx, 3)
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}

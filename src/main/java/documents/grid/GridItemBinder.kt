/*
 * Fills a document grid cell from a ParentDocument each time the cell is bound. It colours the
 * title and page-count backgrounds, and loads a thumbnail through Picasso when a photo path
 * exists. It shows the title, or the creation date when there is none, and the page count.
 * Checkbox visibility and the cell's scale and opacity follow the data source's selection.
 */
package documents.grid

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import app.ocr.ParentDocument
import com.ixnetia.ocr.R
import androidx.appcompat.content.res.AppCompatResources
import app.crop2.FileHelper
import datasource.GridDataSourceImpl
import holders.HolderSelection
import com.squareup.picasso.Picasso
import java.util.Date
import java.util.Locale

/**
 * Binds a document to its grid cell: thumbnail, title or creation date, page count
 * and selection state (checkbox visibility, scale and opacity).
 */
object GridItemBinder : (DocumentItemHolder, Int, ParentDocument) -> Unit {
    override fun invoke(
        vh: DocumentItemHolder,
        pos: Int,
        document: ParentDocument
    ) {
        val binding = vh.binding
        // Both labels share the default color of this state list.
        val uiColor = AppCompatResources.getColorStateList(
            binding.root.context,
            R.color.secondary_variant_80
        ).defaultColor
        binding.title.setBackgroundColor(uiColor)
        binding.pageCount.setBackgroundColor(uiColor)

        // The stored path is resolved against the context before a file URI is built from it.
        document.photoPath?.let { photoPath ->
            val context = binding.root.context
            val imageFile = FileHelper.resolveFile(
                context,
                photoPath
            )
            val loader = Picasso.get()
            val sourceUri = Uri.fromFile(imageFile)
            val requestBuilder = loader.load(sourceUri)
            val res = context.resources

            // Request a fixed-size, center-cropped thumbnail
            val thumbnailWidth = res.getDimensionPixelSize(
                R.dimen.document_grid_item_size
            )
            val thumbnailHeight = res.getDimensionPixelSize(
                R.dimen.document_grid_item_size
            )
            // Width and height come from the same dimension, so the thumbnail is square.
            requestBuilder.resize(thumbnailWidth, thumbnailHeight)
            requestBuilder.centerCrop(Gravity.CENTER)
            requestBuilder.placeholder(ColorDrawable(Color.WHITE))
            requestBuilder.into(binding.thumbnail as ImageView?, null)
        }

        val titleText = document.title
        // A null, empty or whitespace-only title falls back to the creation date.
        if (titleText != null && !titleText.isBlank()) {
            binding.title.setText(titleText)
        } else {
            // The skeleton is turned into the default locale's own ordering of day, month, year
            // and time.
            val formatter = DateFormat.getBestDateTimePattern(
                Locale.getDefault(),
                "dd, MM yy h:mm"
            )
            binding.title.setText(
                DateFormat.format(formatter, Date(document.createdTimeStamp))
            )
        }

        // Shows childCount plus one, so a childCount of 2 displays "3".
        binding.pageCount.setText((document.childCount + 1).toString())

        val availableItems = HolderSelection.dataSource(vh)
        val checkbox = binding.checkbox as ImageButton
        // Every cell shows its checkbox while any item is selected, and hides it when the
        // selection is empty.
        checkbox.visibility =
            if ((availableItems as GridDataSourceImpl).selection.size > 0) View.VISIBLE else View.GONE

        // Visual feedback for selection: scale, opacity and checkbox state
        if (HolderSelection.isSelected(vh)) {
            // Selected cells pass the value pairs in the opposite order from unselected ones.
            vh.animateScale(1.0f, 0.95f, 1.0f, 0.6f)
            checkbox.isSelected = true
        } else {
            checkbox.isSelected = false
            vh.animateScale(0.95f, 1.0f, 0.6f, 1.0f)
        }
    }
}

package com.ixnetia.ocr.documents.viewing.grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid whose number of columns fits as many cells of [columnWidth] pixels as the width allows. */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int) : GridLayoutManager(context, 1) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (width > 0 && columnWidth > 0) {
            spanCount = maxOf(1, (width - paddingLeft - paddingRight) / columnWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}

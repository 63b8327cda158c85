/*
 * A click callback that links a BindingHost, its GridDataSourceImpl and its BindingState in mode
 * 0, and unlinks them in any other mode. Both paths set the state's dataSource and host together.
 */
package app.binding

import android.view.View
import app.binding.host.BindingHost
import app.binding.source.GridDataSource
import app.binding.source.GridDataSourceImpl

/**
 * Mode 0 attaches the host to its data source and binding state,
 * any other mode detaches it again.
 */
class ViewClickHandler(
    private val state: BindingHost,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dataSource = state.dataSource
                val impl = dataSource as GridDataSourceImpl
                // attach runs only while the source has no host, so repeated clicks attach it
                // once.
                if (impl.host == null) {
                    impl.host = state
                    impl.attach()
                }
                val bindingState = state.bindingState
                bindingState.dataSource = dataSource as? GridDataSource ?: error("$dataSource is not a ${GridDataSource::class.java.name}")
                bindingState.host = state
            }
            else -> {
                (state.dataSource as GridDataSourceImpl).host = null
                val bindingState = state.bindingState
                bindingState.dataSource = null
                bindingState.host = null
            }
        }
    }
}

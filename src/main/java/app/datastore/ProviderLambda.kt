/*
 * Builds one of several framework or app objects on demand, choosing the work by kind and casting
 * payload to the type that kind expects. Callers hold an instance as a no-argument function, and
 * every invoke redoes the chosen work without keeping the result. Some kinds leave side effects,
 * such as claiming a file path or registering saved-state providers, so running one of them twice
 * on the same payload can throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.room.RoomDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.os.Build
import android.view.View
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.y0_2
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.camera.QuadOverlayBinder
import app.compat.RoomDelegate
import app.grid.GridDataSourceImpl
import app.holder.ArrayHolder
import app.sql.SqlQuery
import app.sqlite.DatabaseOpenHelper
import app.sqlite.RoomConfig
import databinding.FragmentCameraBinding
import com.ixnetia.ocr.R
import com.ixnetia.ocr.camera.QuadProcessingLoop
import java.io.File

/**
 * Lazy initializer whose work is selected by [kind] and applied to [payload].
 */
class ProviderLambda(val kind: Int, val payload: Any?) :
    Function0<Any?> {
    /**
     * A payload whose type does not fit its kind fails with ClassCastException at the cast, and
     * any kind outside 0 to 10 returns payload unchanged.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                val dataStore = payload as FileDataStore
                // The absolute path is added to the shared activeFiles set under activeFilesLock,
                // so a second claim on the same file makes check throw IllegalStateException;
                // nothing here removes the path.
                val path = dataStore.producePath().also {
                    val absolutePath = it.absolutePath
                    synchronized(FileDataStore.activeFilesLock) {
                        check(FileDataStore.activeFiles.add(absolutePath)) {
                            "There are multiple DataStores active for the same file: $it. You " +
                                "should either maintain your DataStore as a singleton or " +
                                "confirm that there is no two DataStore's active on the same file " +
                                "(by confirming that the scope is cancelled)."
                        }
                    }
                }
                path
            }
            1 -> {
                val ownerViewModelStore = payload as ViewModelStoreOwner
                // The view model is looked up under a fixed key in the owner's store, so later
                // calls for the same owner get the instance already stored there.
                ViewModelProvider(ownerViewModelStore,
                    y0_2(0)).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
            }
            2 -> {
                val navController = payload as NavController
                // A new inflater is built on each call, using the controller's context and
                // navigator provider.
                NavInflater(navController.context, navController.navigatorProvider)
            }
            3 -> {
                val fragment = payload as NavHostFragment
                // The context is null until the fragment is attached, so this throws
                // IllegalStateException with the message below and builds no controller.
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navController: NavController = NavHostController(context)
                // The owner and the store are set before any graph, because setGraph below creates
                // back-stack entries that use them.
                navController.setLifecycleOwner(fragment)
                navController.setViewModelStore(fragment.viewModelStore)
                run {
                    val dialogContext = fragment.requireContext()
                    val dialogFragmentManager = fragment.childFragmentManager
                    val dialogNavigator = DialogFragmentNavigator(dialogContext, dialogFragmentManager)
                    val navigatorProvider = navController.navigatorProvider
                    navigatorProvider.addNavigator(dialogNavigator)
                    val fragmentContext = fragment.requireContext()
                    val fragmentManager = fragment.childFragmentManager
                    var containerId = fragment.id
                    // A fragment id of 0 or View.NO_ID means no container id was assigned, so
                    // fragment destinations use nav_host_fragment_container.
                    if (containerId == 0 || containerId == View.NO_ID) {
                        containerId = R.id.nav_host_fragment_container
                    }
                    navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))
                }
                run {
                    // State is restored before any setGraph call so that the graph set below can
                    // rebuild the saved back stack; the class loader is set so that parcelled
                    // arguments in the bundle can be read.
                    val bundle =
                        fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (bundle != null) {
                        bundle.classLoader = context.classLoader
                        navController.restoreState(bundle)
                    }
                    // The provider runs at each save and stores the controller's current state, or
                    // Bundle.EMPTY when saveState returns null.
                    fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                        navController.saveState() ?: Bundle.EMPTY
                    }
                }
                var restoredGraphId = 0
                run {
                    val graphIdState =
                        fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (graphIdState != null) {
                        restoredGraphId =
                            graphIdState.getInt("android-support-nav:fragment:graphId")
                    }
                    // The saved graph id is restoredGraphId as it stands at save time, which is 0
                    // unless a graph id was restored above.
                    fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                        Bundle().apply { putInt("android-support-nav:fragment:graphId", restoredGraphId) }
                    }
                }
                val graphId = restoredGraphId
                // A restored graph id takes priority over the arguments. For example, a restored 0
                // with an argument graph id of 5 inflates graph 5 with startDestinationArgs, while
                // 0 in both places leaves the controller with no graph.
                when {
                    graphId != 0 -> {
                        navController.setGraph(navController.navInflater.inflate(graphId), null)
                    }
                    else -> {
                        val args = fragment.arguments
                        val graphId2 = when (args) {
                            null -> 0
                            else -> args.getInt("android-support-nav:fragment:graphId")
                        }
                        val startDestinationArgs = when (args) {
                            null -> null
                            else -> args.getBundle("android-support-nav:fragment:startDestinationArgs")
                        }
                        if (graphId2 != 0) {
                            navController.setGraph(navController.navInflater.inflate(graphId2),
                                startDestinationArgs)
                        }
                    }
                }
                navController
            }
            4 -> run {
                val query = payload as SqlQuery
                val sql = query.sql()
                val database = query.database as RoomDatabase
                // The first assert throws inside a suspending transaction, and the second throws
                // on the main thread unless main-thread queries are allowed; a fresh statement is
                // compiled on every call.
                database.assertNotSuspendingTransaction()
                database.assertNotMainThread()
                val stmt = database.compileStatement(sql)
                stmt
            }
            5 -> run {
                val configuration = payload as RoomConfig
                val openHelper: SQLiteOpenHelper =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        configuration.name != null &&
                        configuration.useNoBackupDir
                    ) {
                        val file = File(configuration.context.noBackupFilesDir, configuration.name)
                        DatabaseOpenHelper(configuration.context,
                            file.absolutePath,
                            RoomDelegate(21, null),
                            configuration.migrationContainer,
                            configuration.allowMainThreadQueries)
                    } else {
                        DatabaseOpenHelper(configuration.context,
                            configuration.name,
                            RoomDelegate(21, null),
                            configuration.migrationContainer,
                            configuration.allowMainThreadQueries)
                    }
                // Write-ahead logging comes from the configuration and is applied after
                // construction, whichever branch built the helper.
                openHelper.setWriteAheadLoggingEnabled(configuration.writeAheadLoggingEnabled)
                openHelper
            }
            6 -> run {
                // Only the payload's length is used: a 3-element payload gives 3 nulls, and an
                // empty payload gives an empty array.
                val size = (payload as Array<*>).size
                val array = arrayOfNulls<ArrayHolder>(size)
                array
            }
            7 -> run {
                when (kind) {
                    7 -> {
                        // Items are cleared first, so no earlier items remain when reload runs.
                        val dataSource = payload as GridDataSourceImpl
                        dataSource.items.clear()
                        dataSource.reload()
                    }
                    else -> {
                        (payload as View).invalidate()
                    }
                }
                Unit
            }
            8 -> run {
                val state = payload as FragmentCameraBinding
                // This returns the overlay's own matrix object; no copy is made here.
                val matrix = state.graphicOverlay.transformationMatrix
                matrix
            }
            9 -> run {
                val loop = payload as QuadProcessingLoop
                val context = loop.context
                // A new binder tied to the loop and the loop's context is created on every call.
                QuadOverlayBinder(loop, context)
            }
            10 -> run {
                // With kind 10 the branch for 7 never matches, so this kind casts payload to View
                // and asks for a redraw.
                when (kind) {
                    7 -> {
                        val dataSource = payload as GridDataSourceImpl
                        dataSource.items.clear()
                        dataSource.reload()
                    }
                    else -> {
                        (payload as View).invalidate()
                    }
                }
                Unit
            }
            else -> {
                // Unknown kinds skip all work and return payload as the result.
                return payload
            }
        }
    }
}

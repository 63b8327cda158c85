package app.datastore

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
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
import app.state.StateSaver
import app.transform.TransformState
import com.ixnetia.ocr.R
import com.ixnetia.ocr.camera.QuadProcessingLoop
import java.io.File

/**
 * Lazy initializer whose work is selected by [kind] and applied to [payload].
 */
class ProviderLambda(val kind: Int, val payload: Any?) :
    Function0<Any?> {
    /**
     * The kind chooses which work runs on the payload; the payload must have the type that kind
     * casts it to, or a ClassCastException is thrown.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                val dataStore = payload as FileDataStore
                val path = dataStore.producePath().also {
                    val absolutePath = it.absolutePath
                    // The shared set is read and changed only under this lock, so two stores
                    // opening the same path at once cannot both register it.
                    synchronized(FileDataStore.activeFilesLock) {
                        // The add returns false when this absolute path is already registered, and
                        // check then throws IllegalStateException, so at most one store per file
                        // can be active.
                        check(FileDataStore.activeFiles.add(absolutePath)) {
                            "There are multiple DataStores active for the same file: $it. You " +
                                "should either maintain your DataStore as a singleton or " +
                                "confirm that there is no two DataStore's active on the same file " +
                                "(by confirming that the scope is cancelled)."
                        }
                    }
                }
                // The path is returned only after its registration has succeeded.
                path
            }
            1 -> {
                val ownerViewModelStore = payload as ViewModelStoreOwner
                a4.y_2(ownerViewModelStore,
                    y0_2(0)).p(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM")
            }
            2 -> {
                val navController = payload as NavController
                NavInflater(navController.a, navController.u)
            }
            3 -> {
                val fragment = payload as NavHostFragment
                // A context exists only once the fragment is attached; calling this earlier throws
                // IllegalStateException.
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navController: NavController = NavHostController(context)
                // The observer moves from the old holder's lifecycle to the fragment's, so it is
                // never attached to both.
                if (fragment != navController.n) {
                    val owner = navController.n
                    val observer = navController.r
                    owner?.lifecycle?.removeObserver(observer)
                    navController.n = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                val viewModelStore = fragment.viewModelStore
                val factory = NavControllerViewModel.e
                if (navController.o !=
                    a4.y_2(viewModelStore, factory, 0).o(NavControllerViewModel::class.java)
                ) {
                    // The store may be swapped only while g is empty; otherwise this throws
                    // IllegalStateException.
                    check(navController.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navController.o = a4.y_2(viewModelStore, factory, 0).o(NavControllerViewModel::class.java)
                }
                run {
                    val dialogContext = fragment.requireContext()
                    val dialogFragmentManager = fragment.childFragmentManager
                    val dialogNavigator = DialogFragmentNavigator(dialogContext, dialogFragmentManager)
                    val navigatorProvider = navController.u
                    navigatorProvider.addNavigator(dialogNavigator)
                    val fragmentContext = fragment.requireContext()
                    val fragmentManager = fragment.childFragmentManager
                    var containerId = fragment.id
                    // An id of 0 or View.NO_ID (-1) gives no usable container, so the fixed
                    // resource id is used instead.
                    if (containerId == 0 || containerId == View.NO_ID) {
                        containerId = R.id.nav_host_fragment_container
                    }
                    navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))
                }
                run {
                    // This is null on a fresh start, and a key's restored state can be consumed
                    // only once.
                    val bundle =
                        fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (bundle != null) {
                        // The bundle's class loader must be set before its parcelables are read,
                        // so app classes inside can be unmarshalled.
                        bundle.classLoader = context.classLoader
                        navController.d =
                            bundle.getBundle("android-support-nav:controller:navigatorState")
                        navController.e =
                            bundle.getParcelableArray("android-support-nav:controller:backStack")
                        val backStackStates = navController.m
                        // Old entries are cleared first so restored ones replace them instead of
                        // merging.
                        backStackStates.clear()
                        val backStackDestIds =
                            bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backStackIds =
                            bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        // Both lists are needed and pair up by position: dest ids [10, 20] with
                        // ids ["a", "b"] put 10→"a" and 20→"b".
                        if (backStackDestIds != null && backStackIds != null) {
                            var index = 0
                            for (id in backStackDestIds) {
                                navController.l.put(id, backStackIds[index++])
                            }
                        }
                        val backStackStateIds =
                            bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (backStackStateIds != null) {
                            for (id in backStackStateIds) {
                                val parcelableArray =
                                    bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                                // An id with no saved array is skipped and gets no entry.
                                if (parcelableArray != null) {
                                    val backStack = ArrayDeque<NavBackStackEntryState>(
                                        parcelableArray.size)
                                    for (parcelable in parcelableArray) {
                                        backStack.add(parcelable as NavBackStackEntryState)
                                    }
                                    backStackStates[id] = backStack
                                }
                            }
                        }
                        navController.f =
                            bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                    // The provider is registered after restoring, so each later save writes
                    // current controller state under the same key.
                    fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState",
                        StateSaver(3, navController))
                }
                run {
                    val graphIdState =
                        fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (graphIdState != null) {
                        fragment.t1 =
                            graphIdState.getInt("android-support-nav:fragment:graphId")
                    }
                    fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId",
                        StateSaver(4, fragment))
                }
                // A graph id restored from saved state wins over the arguments; 0 means none.
                val graphId = fragment.t1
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
                        // With no graph id in the arguments no graph is set, and the controller is
                        // returned without one.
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
                val database = query.database as e3.y_2
                database.a()
                database.b()
                val stmt = database.g().U().w(sql)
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
                // Write-ahead logging is applied whichever branch built the helper.
                openHelper.setWriteAheadLoggingEnabled(configuration.writeAheadLoggingEnabled)
                openHelper
            }
            6 -> run {
                // Only the length is taken; the result is all nulls, and an empty payload gives an
                // empty array.
                val size = (payload as Array<*>).size
                val array = arrayOfNulls<ArrayHolder>(size)
                array
            }
            7 -> run {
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
            8 -> run {
                val state = payload as TransformState
                val matrix = state.matrixSource.transformationMatrix
                matrix
            }
            9 -> run {
                val loop = payload as QuadProcessingLoop
                val context = loop.context
                QuadOverlayBinder(loop, context)
            }
            10 -> run {
                // Here kind is always 10, so the else branch runs and the payload must be a View.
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
                // Any other kind returns the payload unchanged.
                return payload
            }
        }
    }
}

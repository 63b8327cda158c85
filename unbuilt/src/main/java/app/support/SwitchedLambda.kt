package app.support

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.async.DispatchRunnable
import app.tracking.TrackerClient
import app.tracking.TrackerListener
import java.io.File
import androidx.navigation.NavBackStackEntry

/**
 * Zero-argument lambda whose body is chosen by [kind].
 */
public class SwitchedLambda(
  val first: Any?,
  val kind: Int,
  val second: Any?,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    // File-based DataStore path.
    0 -> {
      val ctx = first as Context
      val config = second as PreferencesStore
      // A store named "settings" maps to datastore/settings.preferences_pb under the app files
      // directory.
      val fileName = "${config.name}.preferences_pb"
      File(ctx.applicationContext.filesDir, "datastore/$fileName")
    }

    // Starts the transition of the entry inside the given container.
    1 -> {
      if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
        Log.v("FragmentManager", "Animating to start")
      }
      val entry = first as NavBackStackEntry
      val controller = entry.controller
      // Throws NullPointerException if the entry has no transition set.
      val transition = entry.transition!!
      val group = second as ViewGroup
      controller.startTransition(DispatchRunnable(entry, 7, group), transition)
      Unit
    }

    // Removes the listener and stops tracking once no listener is left.
    else -> {
      val registry = (first as TrackerClient).tracker
      val observer = second as TrackerListener
      // The removal and the emptiness check run under one lock, so other holders of the lock never
      // see them split.
      synchronized(registry.lock) {
        val removed = registry.listeners.remove(observer)
        // Tracking stops only when this call removed a listener; removing an absent one changes
        // nothing.
        if (removed && registry.listeners.isEmpty()) {
          registry.stopTracking()
        }
      }
      Unit
    }
  }
}

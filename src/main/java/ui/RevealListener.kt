package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.FragmentCameraBinding

/** Kind 10: hides the camera's reveal view once it has faded out. */
class RevealListener(val kind: Int, val binding: FragmentCameraBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.revealView.visibility = View.GONE
    }
}

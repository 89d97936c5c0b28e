/*
 * Every method commits with commitAllowingStateLoss. The change is scheduled rather than done by
 * the time the call returns, and the call does not throw when made after the host has saved its
 * state.
 */
package app.analytics

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts a fragment into a container of a screen: an activity's own fragments or a fragment's
 * children. State loss is allowed, as these panels are rebuilt with their host.
 */
object ChatSendHelper {
    fun addFragment(host: FragmentActivity, fragment: Fragment, @IdRes containerId: Int) {
        // add stacks the fragment over whatever the container already holds.
        host.supportFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }

    fun addFragment(host: Fragment, fragment: Fragment, @IdRes containerId: Int) {
        host.childFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }

    fun <T : Fragment> replaceFragment(host: FragmentActivity, fragment: T, @IdRes containerId: Int) {
        // replace removes the fragments already in that container before adding this one.
        host.supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    fun <T : Fragment> replaceFragment(host: Fragment, fragment: T, @IdRes containerId: Int) {
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * Only the host's child fragments can be removed this way.
     */
    fun removeFragment(host: Fragment, fragment: Fragment) {
        host.childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** The tool panel under the chat input. */
    fun addPanel(host: Fragment, fragment: Fragment, @IdRes containerId: Int) = addFragment(host, fragment, containerId)
}

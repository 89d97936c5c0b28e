/*
 * Single-method listener that is told when a watched lifecycle owner is destroyed.
 */
package com.talvetra.svgaplayer.lifecycle

/**
 * Told by ObserveWrapper when the owner it watches is destroyed.
 */
interface OnLifecycleEventObserver {
    fun onDestroy()
}

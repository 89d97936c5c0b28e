/*
 * Registers itself on the owner's lifecycle when built; on destroy it calls onDestroy on a weakly
 * held observer and then unregisters, so the observer can still be garbage-collected.
 */
package com.talvetra.svgaplayer.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * Desc :     生命周期回调包装，便于移除观察者
 **/
class ObserveWrapper(owner: LifecycleOwner, observer: OnLifecycleEventObserver) :
    LifecycleObserver {

    var owner: LifecycleOwner = owner
    private val observeRef = WeakReference<OnLifecycleEventObserver>(observer)

    init {
        owner.lifecycle.addObserver(this)
    }

    fun detachObserve() {
        owner.lifecycle.removeObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent() {
        // If the observer has already been collected, the call is skipped but detaching still
        // runs.
        observeRef.get()?.onDestroy()
        detachObserve()
    }

}

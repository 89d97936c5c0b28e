package com.talvetra.miraimind.message.msg

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model factory: the owner's default factory when it has one,
 * otherwise the fragment's own default factory.
 */
class ChatPanelTipsFragmentSpecialViewModelFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner here, at factory creation, so the owner must be ready
        // before the first view model is requested.
        return ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) {
                this.defaultViewModelProviderFactory
            } else {
                // A null from an owner without a default factory falls through to the fragment's
                // factory.
                null
            }
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}

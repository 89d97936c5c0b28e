/*
 * Gives each fragment a view-binding base with lifecycle hooks, a loading dialog and view-model
 * lookups. onAttach records the context and any FragmentActivity host and fires
 * onFragmentAttached, then onFragmentReady. onCreateView builds the binding, and onViewCreated
 * runs the view-model, view, log and lazy-init hooks in order. onDestroy dismisses the dialog and
 * clears this fragment's view models unless the host is changing configuration, and onDetach drops
 * the dialog.
 */
package com.dd.base.im.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import app.analytics.ProgressDialog
import com.dd.base.log.ShowLogLifecycleObserver
import showlog.ShowLogData

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Null when attached to a context that is not a FragmentActivity; getActivityViewModel needs
     * it to be set.
     */
    var hostActivity: FragmentActivity? = null
    lateinit var mContext: Context
    /**
     * Made on the first showProgressDialog call that passes its checks, and reused until onDetach
     * sets it back to null.
     */
    var loadingDialog: ProgressDialog? = null
        private set
    /**
     * Each provider is created on first use and then reused.
     */
    private var activityViewModelProvider: ViewModelProvider? = null
    private var fragmentViewModelProvider: ViewModelProvider? = null

    open fun getLogConfig(): ShowLogData? = null

    private fun addLogObserver() {
        getLogConfig()?.let {
            // Tied to the view lifecycle, so it must run after the view exists, as it does in
            // onViewCreated, and it ends with the view rather than the fragment.
            viewLifecycleOwner.lifecycle.addObserver(ShowLogLifecycleObserver(it))
        }
    }

    open fun onFragmentAttached() {}

    /** The context this fragment was attached to; valid from onAttach on. */
    fun getHostContext(): Context = mContext

    fun showProgressDialog(content: String = "") {
        // Shows only when the fragment is added with a live view and the host is not finishing;
        // otherwise the call is ignored and no dialog is built.
        if (isAdded && context != null && view != null) {
            if (hostActivity == null || !hostActivity!!.isFinishing) {
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog(requireContext())
                }
                loadingDialog?.showWithMessage(content) // 每次都更新文案
            }
        }
    }

    fun dismissProgressDialog() {
        // A dialog that was never made, or is not showing, is left alone.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before the hooks so that onFragmentAttached and onFragmentReady can already use
        // mContext and hostActivity.
        this.mContext = context
        if (context is FragmentActivity) {
            this.hostActivity = context
        }
        onFragmentAttached()
        onFragmentReady()
    }

    open fun onFragmentReady() {}

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    abstract fun initView()

    open fun initViewModel() {}

    open fun observeViewModel() {}

    open fun onLazyInit() {}

    lateinit var binding: VB
    /**
     * Lets callers check before touching binding, which is only set from onCreateView on.
     */
    val isBindingInitialized get() = ::binding.isInitialized

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
        // Runs after super, clearing the view models scoped to this fragment unless the host is
        // changing configuration.
        if (activity?.isChangingConfigurations != true) {
            viewModelStore.clear()
        }
    }

    override fun onDetach() {
        loadingDialog = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order: view models and their observers, initView, then the log observer, then onLazyInit.
        initViewModel()
        observeViewModel()
        initView()
        addLogObserver()
        onLazyInit()
    }

    open fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        modelClass: Class<T>
    ): T {
        // Builds a new provider on each call; the owner sets the scope, so the same owner and
        // class give the same instance.
        return ViewModelProvider(owner).get(modelClass)
    }

    fun <T : ViewModel> getActivityViewModel(
        modelClass: Class<T>
    ): T {
        if (activityViewModelProvider == null) {
            // Throws if the fragment is not attached to a FragmentActivity; once created, the
            // provider keeps using that host's store.
            activityViewModelProvider = ViewModelProvider(hostActivity!!)
        }
        return activityViewModelProvider!!.get(modelClass)
    }

    open fun <T : ViewModel> getFragmentViewModel(
        modelClass: Class<T>
    ): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!!.get(modelClass)
    }

    // 递归查找父 Fragment 的通用封装
    open fun <T : Fragment> findParentFragment(parentClass: Class<T>): T? {
        return findParentOfType(parentFragment, parentClass)
    }

    /**
     * Checks the given fragment itself, then climbs through parentFragment and returns the nearest
     * match. Example: for this fragment inside A, which is inside B, asking for B's class tests A,
     * fails, recurses with B and returns it. A null parent or no match gives null.
     */
    private fun <T : Fragment> findParentOfType(parent: Fragment?, parentClass: Class<T>): T? {
        return when {
            parentClass.isInstance(parent) -> parentClass.cast(parent)
            parent?.parentFragment != null -> findParentOfType(parent.parentFragment, parentClass)
            else -> null
        }
    }
}

/*
 * Gives bottom sheet dialogs a shared setup in which the subclass builds its view binding in
 * onCreateView. onViewCreated then clears the window background and calls setupViews and
 * onViewReady, in that order. onStart finds the Material sheet container, opens it expanded with
 * the constructor's hideable flag and an optional draggable override, and keeps its behavior so
 * the peek height posted after layout can reach it. ViewModels come from lazily built providers
 * scoped either to this fragment or to the host activity captured in onAttach.
 */
package com.dd.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.dd.base.im.base.BaseActivity
import com.example.baselibrary.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(
    private val hideable: Boolean = false
) : BottomSheetDialogFragment() {
    lateinit var mContext: Context
    var bhHostActivity: FragmentActivity? = null
    private var fragmentVmProvider: ViewModelProvider? = null
    private var activityVmProvider: ViewModelProvider? = null
    lateinit var binding: VB

    /**
     * Lets callers check before reading binding, which stays unset until onCreateView runs and
     * throws if read earlier.
     */
    val isBindingInitialized: Boolean get() = ::binding.isInitialized

    protected var behavior: BottomSheetBehavior<*>? = null

    /**
     * Null leaves the sheet's default drag setting alone, while true or false overrides it in
     * onStart.
     */
    protected open fun isDraggable(): Boolean? = null

    protected open val peekHeight: Int get() = 0

    @StyleRes
    protected open fun getThemeResId(): Int = R.style.CustomBottomSheetDialogTheme

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun setupViews()

    protected open fun onViewReady() {}

    protected open fun onAttachStart() {}

    protected open fun onAttachEnd() {}

    protected fun showActivityDialog() {
        (activity as? BaseActivity<*>)?.showProgressDialog()
    }

    protected fun dismissActivityDialog() {
        (activity as? BaseActivity<*>)?.dismissProgressDialog()
    }

    protected fun closeActivityDialog() {
        (activity as? BaseActivity<*>)?.dismissProgressDialog()
    }

    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentVmProvider == null) {
            fragmentVmProvider = ViewModelProvider(this)
        }
        return fragmentVmProvider!!.get(modelClass)
    }

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityVmProvider == null) {
            // Relies on onAttach having received a FragmentActivity context; otherwise
            // bhHostActivity is still null and this throws.
            activityVmProvider = ViewModelProvider(bhHostActivity!!)
        }
        return activityVmProvider!!.get(modelClass)
    }

    protected open fun <T : Fragment> findParentFragment(parentClass: Class<T>): T? {
        return findFragmentOfType(parentFragment, parentClass)
    }

    /**
     * Climbs from the given fragment through parentFragment links and returns the first one of the
     * requested type, or null when the chain ends. findParentFragment starts at the parent, so
     * this fragment itself is never matched.
     */
    private fun <T> findFragmentOfType(fragment: Fragment?, type: Class<T>): T? {
        return when {
            type.isInstance(fragment) -> type.cast(fragment)
            fragment?.parentFragment != null -> findFragmentOfType(fragment.parentFragment, type)
            else -> null
        }
    }

    protected open fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        modelClass: Class<T>
    ): T {
        // Builds a new provider on every call instead of caching one, but the same owner still
        // returns its stored ViewModel instance.
        return ViewModelProvider(owner).get(modelClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        if (context is FragmentActivity) bhHostActivity = context
        onAttachStart()
        onAttachEnd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getThemeResId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its sheet container is missing, behavior stays null and the posted peek
        // height assignment does nothing.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let {
                behavior = BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = hideable
                }
                isDraggable()?.let {
                    behavior?.isDraggable = it
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A peek height of 0 means the full height of the laid-out content
        binding.root.post {
            // For example, a root laid out 600 px tall with peekHeight 0 gets a 600 px peek;
            // posting waits for layout, since height reads 0 before it.
            behavior?.peekHeight = if (peekHeight == 0) binding.root.height else peekHeight
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupViews()
        onViewReady()
    }

}

/*
 * A base bottom-sheet dialog fragment whose subclasses supply a ViewBinding through createBinding
 * and their setup through initView. onAttach stores the host context, then runs initBeforeAttach
 * and initAfterAttach. onCreate applies the theme, and onCreateView builds the binding.
 * onViewCreated posts the peek-height step, clears the window background, then runs initView and
 * onViewReady. onStart finds Material's design_bottom_sheet container and stores its
 * BottomSheetBehavior in behavior, which the posted applyPeekHeight writes through. The ViewModel
 * helpers create their providers lazily and reuse them on later calls.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.dd.base.im.base.BaseActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 提供一个通用的 BaseBottomSheetDialogFragment，支持 ViewBinding
 */
abstract class NewBaseBottomSheetDialogFragment<VB : ViewBinding>(
    protected val hideable: Boolean = false
) : BottomSheetDialogFragment() {

    /**
     * Filled only by onCreateView; its root is the view handed to the dialog, and applyPeekHeight
     * measures that root.
     */
    lateinit var binding: VB
    /**
     * Check this before reading binding; it is only set in onCreateView, and reading it earlier
     * throws.
     */
    fun hasBinding() = this::binding.isInitialized
    /**
     * Stays null unless the attach context is a FragmentActivity; getActivityViewModel uses it
     * with !!, so it throws otherwise.
     */
    var hostActivity: FragmentActivity? = null
    lateinit var hostContext: Context
    // 子类需要提供 binding 的创建方式
    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    /**
     * 是否允许拖动，不设置则走 Behavior 默认
     */
    protected open fun isDraggable(): Boolean? = null

    /**
     * 控制面板最大高度（像素）。
     * - 设为非0 时：面板会在 [behavior.peekHeight] 中展开到此高度（half-expanded 上限）。
     * - 设为 0 时：跟随内容自适应。
     * 默认返回 0。
     */
    protected open fun getDialogHeight(): Int = 0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
        if (context is FragmentActivity) {
            hostActivity = context
        }
        // Both hooks run after hostContext and hostActivity are set but before any view exists, so
        // they must not touch binding.
        initBeforeAttach()
        initAfterAttach()
    }

    /**
     * 在 onAttach 中先调用，用于初始化数据
     */
    protected open fun initBeforeAttach() {

    }

    /**
     * 在 onAttach 中 initBeforeAttach() 之后调用，用于初始化数据
     */
    protected open fun initAfterAttach() {

    }


    /**
     * Set only in onStart when the sheet container is found; while it is null, applyPeekHeight's
     * peekHeight write does nothing.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    protected open fun getThemeResId(): Int {
        return com.example.baselibrary.R.style.CustomBottomSheetDialogTheme
    }

    /**
     * 自定义主题
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the theme from getThemeResId
        // to reach it.
        setStyle(STYLE_NORMAL, getThemeResId()) // 应用自定义主题
    }

    /**
     * Builds a new provider on each call; the owner's store still returns the same instance for a
     * given class.
     */
    open fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner).get(modelClass)
    }

    private var fragmentViewModelProvider: ViewModelProvider? = null
    /**
     * Scoped to this fragment's store, so the ViewModel lives only as long as this dialog
     * fragment.
     */
    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!!.get(modelClass)
    }

    private var activityViewModelProvider: ViewModelProvider? = null
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance; call
     * this only after onAttach.
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(hostActivity!!)
        }
        return activityViewModelProvider!!.get(modelClass)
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
        // 自定义 BottomSheet 样式
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                // 设置展开状态
                state = BottomSheetBehavior.STATE_EXPANDED
                // 是否允许隐藏
                this.isHideable = hideable
            }
            // 是否允许拖动
            this.isDraggable()?.let { behavior?.isDraggable = it }

            //设置高度
            val dialogHeight: Int = this.getDialogHeight()
            // Only positive values fix the container height, for example 800 gives an 800 px
            // sheet; 0 leaves it wrapping its content.
            if (dialogHeight > 0) {
                val params = bottomSheet.layoutParams
                params.height = dialogHeight
                bottomSheet.layoutParams = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 等视图完成布局（这样 binding.root.height 才准）后，再设置 behavior 的 peekHeight，否则 root.height 可能是 0
        binding.root.post { applyPeekHeight(this) }

        // Clears the window background so only the sheet layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The binding is ready here, so both hooks may read it; onViewReady always runs after
        // initView.
        initView()
        onViewReady()
    }

    /**
     * 在 initView() 后调用，方便子类做数据绑定或监听等
     */
    protected open fun onViewReady() {

    }

    /**
     * 让子类初始化 View (绑定点击事件、观察数据等)
     */
    protected abstract fun initView()


    /**
     * The search starts at the parent fragment, not at this one.
     */
    protected open fun <T : Fragment?> findParentFragment(parentClass: Class<T>): T? {
        return findParentOfType<T>(getParentFragment(), parentClass)
    }

    private fun <T> findParentOfType(fragment: Fragment?, clazz: Class<T>): T? {
        // A null fragment never matches, so the walk ends at the top fragment. If parent A is not
        // T but A's parent B is, B is returned.
        if (clazz.isInstance(fragment)) {
            return clazz.cast(fragment)
        }
        if (fragment != null && fragment.getParentFragment() != null) {
            return findParentOfType<T>(fragment.getParentFragment(), clazz)
        }
        return null
    }

    protected fun showProgress(content: String = "") {
        // Only a BaseActivity host can show the progress dialog; under any other host this call
        // does nothing.
        if (activity is BaseActivity<*>){
            (activity as BaseActivity<*>).showProgressDialog(content)
        }
    }
    protected fun hideProgress() {
        if (activity is BaseActivity<*>){
            (activity as BaseActivity<*>).dismissProgressDialog()
        }
    }
    /**
     * 把 peekHeight 的设置逻辑放这里。
     */
    companion object {
        /**
         * With desired 0 and a root height of 600, peek becomes 600 and the container is left
         * alone. With desired 900, peek and container height are both 900.
         */
        private fun <VB2 : ViewBinding> applyPeekHeight(fragment: NewBaseBottomSheetDialogFragment<VB2>) {
            // 1) 读取业务层给的“最大高度”
            val desired = fragment.getDialogHeight()
            // 2) 兜底：如果业务没给（为 0），用当前内容的高度做 peek
            val peek = if (desired != 0) desired else fragment.binding.root.height
            // 3) 把 peekHeight 设给 behavior（这就是“半展开最大高度”）
            fragment.behavior?.peekHeight = peek
            // 4) 如果业务指定了高度，把容器强制固定
            //    只有 desired > 0 时才固定；否则保持自适应高度。
            if (desired > 0) {
                // This repeats onStart's sizing of the same container, using the same desired
                // value.
                fragment.getDialog()?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val params = bottomSheet.layoutParams
                    params.height = desired
                    bottomSheet.layoutParams = params
                }
            }
        }
    }

}

package com.dd.base.weight

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.example.baselibrary.R

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    // 持有视图绑定实例
    lateinit var viewBinding: VB

    override fun getTheme(): Int {
        return R.style.fragment_dialog_style
    }

    /**
     * 根据类型查找父 Fragment
     *
     * @param parentClass 要查找的父 Fragment 的类型
     * @return 如果找到则返回父 Fragment，否则返回 null
     */
    fun <T : Fragment?> findParentFragmentOf(parentClass: Class<T>): T? {
        // The search starts at the direct parent, not at this dialog. Returns null when no
        // ancestor matches.
        return findFragmentOfType(parentFragment, parentClass)
    }

    /**
     * 递归查找特定类型的 Fragment
     *
     * @param parentFragment 当前 Fragment 的父 Fragment
     * @param parentClass    要查找的 Fragment 类型
     * @return 如果找到则返回指定类型的 Fragment，否则递归向上查找
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> findFragmentOfType(parentFragment: Fragment?, parentClass: Class<T>): T? {
        // Climbs one parent per call until a match or the top of the chain. The unchecked cast
        // holds because isInstance passed first.
        return if (parentFragment == null) {
            // 如果没有父 Fragment，返回 null
            null
        } else if (parentClass.isInstance(parentFragment)) {
            // 如果父 Fragment 类型匹配，返回该父 Fragment
            parentFragment as T
        } else {
            // 递归向上查找父 Fragment
            findFragmentOfType(parentFragment.parentFragment, parentClass)
        }
    }

    /**
     * 当 Fragment 的视图首次被创建时调用
     *
     * @param inflater           用于展开布局的 LayoutInflater
     * @param container          视图将被附加到的父视图
     * @param savedInstanceState 如果不为 null，此 Fragment 正在从先前保存的状态重新创建
     * @return 返回 Fragment 的根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 使用抽象方法 getViewBinding 获取视图绑定实例
        viewBinding = getViewBinding(inflater, container)
        // viewBinding is assigned only here, so reading it before onCreateView throws.
        return viewBinding.root  // 返回根视图
    }


    open override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists. Size and background set here apply over
        // the window that the theme set up.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    // 抽象方法，由子类实现，用于创建并返回视图绑定实例
    abstract fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): VB

    /**
     * 在视图创建后初始化视图
     *
     * @param view               视图对象
     * @param savedInstanceState 可选的 Bundle 对象，用于恢复状态
     */
    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews runs after onCreateView has assigned viewBinding, so subclasses can use the
        // binding there.
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        initViews()
    }

    abstract fun initViews()


    /**
     * 创建一个新的 ViewModel 实例
     *
     * @param owner FragmentActivity 或 Fragment 实例，提供 ViewModelStoreOwner
     * @param modelClass 要创建的 ViewModel 类
     * @return 新创建的 ViewModel 实例
     */
    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        // Builds a new provider on every call. The ViewModel is scoped to owner, so the same owner
        // and class give back the same instance.
        val viewModelProvider = ViewModelProvider(owner)
        return viewModelProvider[modelClass]
    }

    // ViewModelProvider 实例，用于获取 ViewModel
    private var viewModelProvider: ViewModelProvider? = null

    /**
     * 获取当前 Fragment 的 ViewModel 实例
     *
     * @param modelClass 要获取的 ViewModel 类
     * @return 当前 Fragment 的 ViewModel 实例
     */
    fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        // The provider is built on first use and reused after that. ViewModels are scoped to this
        // dialog and cleared with it.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!![modelClass]
    }

}

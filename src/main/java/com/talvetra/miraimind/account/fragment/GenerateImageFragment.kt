/*
 * Shows one of two child pages in a single frame and switches them when a tab is tapped, bolding
 * the tab of the page on show. The options decide whether the title bar and tab row appear, which
 * page opens first and which view model is shared. The options must be set before the view is
 * built, because initView and both lazily built pages read them. A web host drives the page
 * through refresh, onExtraChanged and getDraft, and each of these acts on the AI page only once
 * that page has been attached.
 */
package com.talvetra.miraimind.account.fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import account.viewmodel.CreateCharactersViewModel
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft
import lifecycle.PageIndexEvent

/**
 * A character image page: the AI generation page and the upload page under two tabs, sharing one
 * [CreateCharactersViewModel] (the creation screen's, or the page's own when a web page hosts it).
 */
class GenerateImageFragment : BaseFragment<ViewBinding>() {
    companion object {
        /**
         * The options go into a plain field and not into the arguments, so they belong to this
         * instance alone and must be in place before initView runs.
         */
        fun newInstance(options: GenerateImageOptions) = GenerateImageFragment().apply { this.options = options }
    }

    var options = GenerateImageOptions()
    /**
     * Both view model delegates are lazy, so only the one that sharedViewModel actually reads is
     * ever created.
     */
    private val ownViewModel: CreateCharactersViewModel by viewModels()
    private val hostViewModel: CreateCharactersViewModel by activityViewModels()
    /**
     * This is evaluated on each read. Flipping useFragmentViewModel after localPage has been built
     * would make this value differ from the view model that page was given.
     */
    val sharedViewModel: CreateCharactersViewModel
        get() = if (options.useFragmentViewModel) ownViewModel else hostViewModel

    /**
     * Each page is built once, with the options as they stand on first access. The same instance
     * is kept so that showPage can compare pages by identity.
     */
    private val aiPage by lazy {
        AiGenerateImageFragment.newInstance(
            options.hasShowAdvancedBtn, options.showGender, options.selectGender, options.from, options.source, options.draft
        )
    }
    private val localPage by lazy {
        // Only the upload page gets the shared view model passed in directly. The AI page is built
        // from option values alone.
        LocalImageFragment.newInstance(false, getString(R.string.UploadImageTips1), options.source, sharedViewModel)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_generate_image, container, false)
        // ViewBinding has one method, so this lambda returns the inflated root and every view is
        // then looked up by id.
        return ViewBinding { root }
    }

    override fun initView() {
        val root = binding.root
        root.findViewById<View>(R.id.flTitleBar)!!.visibility = if (options.hasShowTitleBar) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.ivBack)!!.setSafeClickListener { options.hideSelf?.invoke() }
        root.findViewById<View>(R.id.llTabs)!!.visibility = if (options.hasShowAiTab) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.tvTabAi)!!.setSafeClickListener { showPage(aiPage) }
        root.findViewById<View>(R.id.tvTabLocal)!!.setSafeClickListener { showPage(localPage) }
        // With the AI tab hidden, the upload page is the only page this fragment ever shows unless
        // a tab view is tapped.
        showPage(if (options.hasShowAiTab) aiPage else localPage)
    }

    private fun showPage(page: Fragment) {
        // commitAllowingStateLoss lets the switch go through even after the fragment's state has
        // been saved, at the risk that the switch is not restored later.
        childFragmentManager.beginTransaction().replace(R.id.flPage, page).commitAllowingStateLoss()
        // The two identity checks touch both lazy pages, so the first call to showPage creates the
        // AI page and the upload page even though only one is shown.
        binding.root.findViewById<TextView>(R.id.tvTabAi)!!.typeface = if (page === aiPage) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.root.findViewById<TextView>(R.id.tvTabLocal)!!.typeface = if (page === localPage) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** Shows the character's current avatar images again when the page is opened anew. */
    fun refresh() {
        // Before the AI page is attached there are no avatar images on screen, so nothing is
        // redrawn.
        if (aiPage.isAdded) aiPage.applyAvatarTheme()
    }

    /** The web page chose a gender for the page it shows again. */
    fun onExtraChanged(event: PageIndexEvent) {
        // Only the themeList entry whose theme is "gender" changes, and it changes in place. If no
        // such entry exists, nothing changes, but resetLive is still posted.
        sharedViewModel.themeList.value?.find { it.theme == "gender" }?.gender = event.index
        sharedViewModel.resetLive.postValue(Unit)
    }

    /** The generated images and prompt so far, which the web page keeps for the next opening. */
    fun getDraft(): CharacterImagePickerDraft? = if (aiPage.isAdded) aiPage.buildDraft() else options.draft
}

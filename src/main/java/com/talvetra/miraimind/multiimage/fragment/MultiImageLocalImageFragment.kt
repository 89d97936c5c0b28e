/*
 * Lets the user upload a local image to the album. It passes the same values through arguments as
 * the generated tab, minus source. When the base class reports a finished upload, the returned URL
 * is handed to publishAlbumImage together with the activity's view model.
 */
package com.talvetra.miraimind.multiimage.fragment

import androidx.core.os.bundleOf
import com.dd.base.bean.UploadImageBean
import com.talvetra.miraimind.account.fragment.BaseLocalImageFragment
import multiimage.viewmodel.MultiImageViewModel

/** The album page's upload tab: a cropped local image, once uploaded, is published to the album. */
class MultiImageLocalImageFragment : BaseLocalImageFragment() {
    companion object {
        fun newInstance(botId: String, jumpFrom: Int, awardLevel: Int, awardSourcePage: String) =
            MultiImageLocalImageFragment().apply {
                this.botId = botId
                this.jumpFrom = jumpFrom
                this.awardLevel = awardLevel
                this.awardSourcePage = awardSourcePage
                arguments = bundleOf(
                    "botId" to botId, "jumpFrom" to jumpFrom, "awardLevel" to awardLevel, "awardSourcePage" to awardSourcePage
                )
            }
    }

    private var botId = ""
    private var jumpFrom = 0
    /**
     * -1 is the default when no award level is given.
     */
    private var awardLevel = -1
    private var awardSourcePage = ""

    override fun initView() {
        arguments?.let {
            // Each getter falls back to the current field, so a missing key keeps the value set in
            // newInstance.
            botId = it.getString("botId", botId)
            jumpFrom = it.getInt("jumpFrom", jumpFrom)
            awardLevel = it.getInt("awardLevel", awardLevel)
            awardSourcePage = it.getString("awardSourcePage", awardSourcePage)
        }
        super.initView()
    }

    override fun onImageUploaded(imageUrl: String, bean: UploadImageBean?) {
        // The URL comes from the upload bean, not the imageUrl parameter; a null bean or a null
        // url publishes nothing.
        val url = bean?.url ?: return
        // Source and generateId are always sent empty from this tab, including for a level-reward
        // publish.
        publishAlbumImage(getActivityViewModel(MultiImageViewModel::class.java), "", "", botId, url, jumpFrom, awardLevel, awardSourcePage)
    }
}

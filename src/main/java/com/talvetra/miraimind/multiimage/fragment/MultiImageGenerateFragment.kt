/*
 * Lets the user pick a generated image for the album page. newInstance sets the fields and also
 * mirrors them into arguments. initView reads the arguments back before super.initView, so a
 * re-created fragment has the same values. onImageReady hands the chosen image to
 * publishAlbumImage, using the view model scoped to the activity.
 */
package com.talvetra.miraimind.multiimage.fragment

import androidx.core.os.bundleOf
import com.dd.base.bean.UploadImageBean
import com.talvetra.miraimind.account.bean.AdvancedImageBean
import com.talvetra.miraimind.advancedimage.BaseGeneratedFragment
import multiimage.viewmodel.MultiImageViewModel

/** The album page's "generated" tab: picks one of the user's generated images for the album. */
class MultiImageGenerateFragment : BaseGeneratedFragment() {
    companion object {
        fun newInstance(botId: String, jumpFrom: Int, awardLevel: Int, awardSourcePage: String, refreshPageTimeName: String) =
            MultiImageGenerateFragment().apply {
                this.botId = botId
                this.jumpFrom = jumpFrom
                this.awardLevel = awardLevel
                this.awardSourcePage = awardSourcePage
                // source is a property inherited from BaseGeneratedFragment. Here it takes
                // refreshPageTimeName, which publishAlbumImage later receives as the album source.
                source = refreshPageTimeName
                arguments = bundleOf(
                    "botId" to botId, "jumpFrom" to jumpFrom, "awardLevel" to awardLevel,
                    "awardSourcePage" to awardSourcePage, "source" to refreshPageTimeName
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
            // Each getter falls back to the current field, so a missing key keeps the value from
            // newInstance or the initializer.
            botId = it.getString("botId", botId)
            jumpFrom = it.getInt("jumpFrom", jumpFrom)
            awardLevel = it.getInt("awardLevel", awardLevel)
            awardSourcePage = it.getString("awardSourcePage", awardSourcePage)
            source = it.getString("source", source)
        }
        // The fields are filled before super.initView runs, so whatever the base does there
        // already sees the restored values.
        super.initView()
    }

    override fun getPageTag(): String? = null

    override fun onImageReady(bean: UploadImageBean?, crop: Boolean, advancedBean: AdvancedImageBean, isEdit: Boolean) {
        // Only advancedBean's generateId and imageUrl are forwarded, null ones as empty strings.
        // The view model is the activity's instance, shared by every fragment of that activity.
        publishAlbumImage(getActivityViewModel(MultiImageViewModel::class.java), source, advancedBean.generateId.orEmpty(),
            botId, advancedBean.imageUrl.orEmpty(), jumpFrom, awardLevel, awardSourcePage)
    }
}

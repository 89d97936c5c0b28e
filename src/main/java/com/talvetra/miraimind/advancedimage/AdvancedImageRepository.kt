/*
 * Wraps the advanced image service for listing, deleting, fetching the result of and regenerating
 * generated images, passing each call's arguments as a map inside CommonParam and returning the
 * response's data. Listing is cursor-paged: each call sends the stored transmit cursor, then keeps
 * the cursor and remaining count from the reply, so repeated calls walk forward one page at a
 * time. The other methods share no state.
 */
package com.talvetra.miraimind.advancedimage

import android.text.TextUtils
import app.common2.intOrDefault
import app.common2.stringOrDefault
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.account.bean.AdvancedImageBean
import com.talvetra.miraimind.account.bean.AdvancedImageWrapper
import com.talvetra.miraimind.advancedimage.detail.AdvancedGenerateImageResult
import com.talvetra.miraimind.advancedimage.detail.RegenerateImageResult

/**
 * Paging state lives in the instance, so a new repository, or a call for the first page, starts
 * again from the first page.
 */
class AdvancedImageRepository {

    private val api: AdvancedImageApi by lazy {
        createApi()
    }

    private var transmit = ""
    /**
     * Starts at 1 rather than 0 so the first call is not stopped by the empty-page check below.
     */
    private var remainCount = 1

    private fun createApi(): AdvancedImageApi {
        return NetLib.getService(AdvancedImageApi::class.java)
    }

    suspend fun getGeneratedImage(source: String, firstPage: Boolean = false): List<AdvancedImageBean> {
        if (firstPage) {
            transmit = ""
            remainCount = 1
        }
        // Nothing left to page through
        if (remainCount == 0) {
            return emptyList()
        }
        // Asks for 20 entries per page.
        val result = api.generateImageList(
            CommonParam(
                mapOf(
                    "transmit" to transmit,
                    "count" to 20,
                    "pageSource" to source
                )
            )
        )
        val wrapper: AdvancedImageWrapper = result.data
        transmit = wrapper.transmit.stringOrDefault()
        remainCount = wrapper.remain.intOrDefault()
        val data = mutableListOf<AdvancedImageBean>()
        // Each entry expands into one bean per URL sharing its generateId, so a page of 20 entries
        // can give more or fewer than 20 beans; a null list or urlList adds nothing.
        wrapper.list?.forEach {
            it.urlList?.forEach { url ->
                data.add(
                    AdvancedImageBean(
                        false, url, it.generateId,
                        imagePromptAvailable = it.imagePromptAvailable,
                        generateSource = it.generateSource
                    )
                )
            }
        }
        return data
    }

    suspend fun deleteAdvancedImage2(generateId: String) {
        api.deleteAdvancedImage(CommonParam(mapOf("generateId" to generateId)))
    }

    suspend fun generateImageResult(generateId: String): AdvancedGenerateImageResult {
        return api.generateImageResult(CommonParam(mapOf("generateId" to generateId))).data
    }

    suspend fun regenerateAdvancedImage(
        generateId: String,
        referenceImage: String,
        botId: String
    ): RegenerateImageResult {
        val map = mutableMapOf<String, String>()
        map["generateId"] = generateId
        map["referenceImage"] = referenceImage
        // botId is sent only when it is non-empty; otherwise the key is left out of the request.
        if (!TextUtils.isEmpty(botId)) {
            map["botId"] = botId
        }
        return api.regenerateAdvancedImage(CommonParam(map)).data
    }
}

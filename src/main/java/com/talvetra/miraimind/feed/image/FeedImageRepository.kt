/*
 * Loads the artwork and model image feeds through FeedApi and converts the raw responses into
 * ArtworksBeanWrapper and ModelBeanWrapper pages for display. Paging uses two cursor fields,
 * artworksTransmit and modelTransmit. Each request sends the current cursor and stores the one the
 * server returns, so a first*Page call, which clears its cursor, must come before the matching
 * loadMore* calls. For the discovery source, the raw first page is also saved as JSON in
 * KvDelegate. getCachedArtworks and getCachedModels read that JSON back synchronously and pass it
 * through the same converters. Feed detail, like, and create or edit requests are passed straight
 * through.
 */
package com.talvetra.miraimind.feed.image

import app.common2.safeInt
import app.common2.nullToEmpty
import app.netlib.NetLib
import app.storage.KvDelegate
import app.util.JsonUtils
import app.util7.ResourceUtils
import com.dd.base.CommonParam
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.cache.FeedCacheKeys

class FeedImageRepository {

    /**
     * Used only to write the raw discovery first page to the key-value cache and to read it back.
     */
    private val gson = Gson()

    /**
     * Paging cursor for artworks, where empty means the first page. All three artwork sources
     * share it, so switching source without calling firstArtworksPage sends the previous source's
     * cursor.
     */
    private var artworksTransmit: String = ""
    /**
     * Paging cursor for models, kept apart from the artwork cursor so the two lists page
     * independently.
     */
    private var modelTransmit: String = ""

    /**
     * Values accepted as pageSource. Any value other than sourceDiscovery or sourceCreator,
     * including sourceMine, falls through to the user's own lists.
     */
    companion object {

        const val sourceDiscovery = "source_discovery"

        const val sourceMine = "source_mine"

        const val sourceCreator = "source_creator"
    }

    /**
     * Returns the response's data field as is, with no mapping or caching.
     */
    suspend fun feedDetail(feedId: String):ArtworksFeedDetail {

        val data = NetLib.getService(FeedApi::class.java).feedDetail(
            CommonParam(
                mapOf(
                    "feedId" to feedId
                )
            )
        ).data

        return data
    }

    /**
     * Starts an artwork list from the top and routes to discovery, creator or the user's own
     * artworks by pageSource.
     */
    suspend fun firstArtworksPage(
        sort:String,
        pageSource:String,
        category:String,
        creatorId:String
    ): ArtworksBeanWrapper? {

        // Clearing must happen before dispatch: the helpers send this value as the cursor, and
        // getDiscoveryArtwork only writes the cache when it is empty.
        artworksTransmit = ""

        val resp =
            when (pageSource) {

                sourceDiscovery -> getDiscoveryArtwork(sort,category,creatorId)

                sourceCreator -> getCreatorArtworksList(sort, creatorId, category)

                else -> {
                    getUserArtworksList(category)
                }
            }

        // For creator and user sources, this is the only place the cursor advances. For discovery
        // it repeats the assignment made inside getDiscoveryArtwork.
        artworksTransmit = resp.transmit

        return resp
    }

    /**
     * Starts a model list from the top. There is no creator branch, so sourceCreator loads the
     * user's own models here.
     */
    suspend fun firstModelPage(
        sort:String,
        reselect:String,
        pageSource:String,
        ):ModelBeanWrapper?{

        modelTransmit = ""

        val resp =
            when (pageSource) {

                sourceDiscovery -> getDiscoveryModel(sort,reselect)

                else -> {
                    getUserModelList()
                }
            }

        modelTransmit = resp.transmit

        return resp
    }

    /**
     * Requests another user's artworks with type "home". sortType is "Trend" only when sort equals
     * the TREND text and "Latest" otherwise, without going through mapSortParam. The category is
     * sent unchanged as feedType.
     */
    private suspend fun getCreatorArtworksList(
        sort: String,
        creatorId: String,
        category: String,
    ): ArtworksBeanWrapper{

        val resp = NetLib.getService(FeedApi::class.java).getUserArtworksFeed(
            CommonParam(
                mapOf(
                    "transmit" to artworksTransmit,
                    "sortType" to if (sort == PopParamsEnum.TREND.text) "Trend" else "Latest",
                    "remoteUserId" to creatorId,
                    "type" to "home",
                    "feedType" to category
                )
            )
        ).data

        val artworksList:MutableList<ArtworksBean> = mutableListOf()
        // Each imageRatio "W:H" becomes width and height, with "3:4" used when it is missing. For
        // example, "16:9" gives 16 and 9, and "1" (one part) gives 1 and 1. A part that is not an
        // integer, such as "1.5:2", makes toInt throw and fails the whole page.
        resp.list.forEach { imgFeedsBean ->

            val ratios = nullToEmpty(imgFeedsBean.imageRatio).ifEmpty {
                "3:4"
            }.split(":")

            val artworksBean = ArtworksBean(
                feedId=imgFeedsBean.feedId,
                background = imgFeedsBean.imageThumbnail,
                backgroundColor = nullToEmpty(imgFeedsBean.themeColor).ifEmpty {
                    "#000000"
                },
                creatorId = nullToEmpty(imgFeedsBean.creatorInfo.userId),
                avatar = nullToEmpty(imgFeedsBean.creatorInfo.avatar),
                creatorName = nullToEmpty(imgFeedsBean.creatorInfo.userName),
                likeCount = imgFeedsBean.likeCount,
                width = if (ratios.size == 2) ratios[0].toInt() else 1,
                height = if (ratios.size == 2) ratios[1].toInt() else 1,
                likeStatus = imgFeedsBean.likeStatus,
                source = "creator_artworks",
                clickGoto = imgFeedsBean.clickGoto,
                displayType = imgFeedsBean.displayType,
                category = category,
                feedName = nullToEmpty(imgFeedsBean.feedName),
                feedDescription = nullToEmpty(imgFeedsBean.feedDescription)
            )
            artworksList.add(artworksBean)
        }

        // A null remain becomes a number through safeInt, and a null transmit becomes an empty
        // string, so the cursor stored by the caller is never null.
        val artworksWrapper = ArtworksBeanWrapper(
            remain = safeInt(resp.pageInfo.remain),
            transmit = nullToEmpty(resp.pageInfo.transmit),
            list = artworksList,
            createInfo = resp.publishInfo
        )

        return artworksWrapper
    }

    /**
     * creatorId only takes part in the cache key. The request's category is "1" for "1" and "3"
     * for every other value.
     */
    private suspend fun getDiscoveryArtwork(
        sort: String,
        category: String,
        creatorId:String="",
    ): ArtworksBeanWrapper {

        val resp = NetLib.getService(FeedApi::class.java).getImageFeeds(
            CommonParam(
                mapOf(
                    "transmit" to artworksTransmit,
                    "category" to  if ( category == "1") "1" else "3",
                    "sortType" to mapSortParam(sort),
                )
            )
        ).data


        // Only the first page (empty cursor) is cached, so the stored copy is always the top of
        // the feed. The key uses the raw category, not the normalised one. Storage or
        // serialisation errors are ignored, so caching never fails the fetch.
        if (artworksTransmit.isEmpty()) {
            try {
                KvDelegate.getInstance().saveValue(
                    FeedCacheKeys.artworkCacheKey(
                        sort,
                        sourceDiscovery, category, creatorId
                    ), gson.toJson(resp)
                )
            } catch (ignore: Exception) {
            }
        }

        // Advances the cursor. Caching must happen before this line, because the check above reads
        // the old value.
        artworksTransmit = resp.transmit

        return toArtworksBeanWrapper(resp, category)
    }

    /**
     * Model discovery always sends category "2". Both the sort and the reselect choice are turned
     * into request values by mapSortParam.
     */
    private suspend fun getDiscoveryModel(
        sort: String,
        reselect: String,
    ): ModelBeanWrapper {

        val resp = NetLib.getService(FeedApi::class.java).getImageFeeds(
            CommonParam(
                mapOf(
                    "transmit" to modelTransmit,
                    "category" to "2",
                    "sortType" to mapSortParam(sort),
                    "modelType" to mapSortParam(reselect)
                )
            )
        ).data

        // Caches the first page under a key built from sort, reselect and the discovery source,
        // the same arguments getCachedModels uses to read it.
        if (modelTransmit.isEmpty()) {
            try {
                KvDelegate.getInstance().saveValue(
                    FeedCacheKeys.modelCacheKey(sort, reselect, sourceDiscovery), gson.toJson(resp)
                )
            } catch (ignore: Exception) {
            }
        }

        modelTransmit = resp.transmit

        return toModelBeanWrapper(resp)
    }

    /**
     * Matches the selected option against the display text of each PopParamsEnum entry and returns
     * its request value. A text that matches none, such as an empty selection, yields an empty
     * string.
     */
    private fun mapSortParam(popSelected: String):String{

        return if(popSelected == PopParamsEnum.TREND.text){
            PopParamsEnum.TREND.httpParam
        }
        else if(popSelected == PopParamsEnum.LATEST.text){
            PopParamsEnum.LATEST.httpParam
        }
        else if(popSelected == PopParamsEnum.ALL.text){
            PopParamsEnum.ALL.httpParam
        }
        else if(popSelected == PopParamsEnum.MODEL.text){
            PopParamsEnum.MODEL.httpParam
        }
        else if(popSelected == PopParamsEnum.LORA.text) {
            PopParamsEnum.LORA.httpParam
        }
        else {
            ""
        }
    }

    /**
     * Requests the signed-in user's artworks with type "detail" and no sort. feedType is "1" for
     * category "1" and "3" otherwise.
     */
    private suspend fun getUserArtworksList(category: String): ArtworksBeanWrapper{

        return NetLib.getService(FeedApi::class.java).getUserArtworksFeed(
            CommonParam(
                mapOf(
                    "transmit" to artworksTransmit,
                    "type" to "detail",
                    "feedType" to if (category == "1") "1" else "3"
                )
            )
        ).data.let { artWorkResp ->

            val artworksList:MutableList<ArtworksBean> = mutableListOf()
            // Same mapping as the creator list, including the ratio parsing and the "#000000"
            // default colour, but each item is tagged with source "mine_artworks".
            artWorkResp.list.forEach { imgFeedsBean ->

                val ratios = nullToEmpty(imgFeedsBean.imageRatio).ifEmpty {
                     "3:4"
                }.split(":")

                val artworksBean = ArtworksBean(
                    feedId=imgFeedsBean.feedId,
                    background = imgFeedsBean.imageThumbnail,
                    backgroundColor = nullToEmpty(imgFeedsBean.themeColor).ifEmpty {
                        "#000000"
                    },
                    creatorId = nullToEmpty(imgFeedsBean.creatorInfo.userId),
                    avatar = nullToEmpty(imgFeedsBean.creatorInfo.avatar),
                    creatorName = nullToEmpty(imgFeedsBean.creatorInfo.userName),
                    likeCount = imgFeedsBean.likeCount,
                    width = if (ratios.size == 2) ratios[0].toInt() else 1,
                    height = if (ratios.size == 2) ratios[1].toInt() else 1,
                    likeStatus = imgFeedsBean.likeStatus,
                    source = "mine_artworks",
                    clickGoto = imgFeedsBean.clickGoto,
                    displayType = imgFeedsBean.displayType,
                    category = category,
                    feedName = nullToEmpty(imgFeedsBean.feedName),
                    feedDescription = nullToEmpty(imgFeedsBean.feedDescription)
                )
                artworksList.add(artworksBean)
            }

            val artworksWrapper = ArtworksBeanWrapper(
                remain = safeInt(artWorkResp.pageInfo.remain),
                transmit = nullToEmpty(artWorkResp.pageInfo.transmit),
                list = artworksList,
                createInfo = artWorkResp.publishInfo
            )

            artworksWrapper
        }
    }

    /**
     * Requests the user's own models with only the cursor as a parameter.
     */
    private suspend fun getUserModelList(): ModelBeanWrapper{

        return NetLib.getService(FeedApi::class.java).getUserModelFeed(
            CommonParam(
                mapOf(
                    "transmit" to modelTransmit,
                )
            )
        ).data.let { resp ->

            val modelList:MutableList<ModelBean> = mutableListOf()
            resp.list.forEach { feedsBean ->

                val ratios = nullToEmpty(feedsBean.imageRatio).ifEmpty {
                    "3:4"
                }.split(":")

                // The model's modelId becomes feedId. The usage text is formatted with
                // R.string.used only when usedCount is non-empty, and is empty otherwise.
                val artworksBean = ModelBean(
                    feedId=feedsBean.modelId,
                    background = feedsBean.cover,
                    backgroundColor = nullToEmpty(feedsBean.themeColor).ifEmpty {
                        "#000000"
                    },
                    name = feedsBean.modelName,
                    used = if(feedsBean.usedCount.isNullOrEmpty()) "" else ResourceUtils.getString(R.string.used,feedsBean.usedCount),
                    width = if (ratios.size == 2) ratios[0].toInt() else 1,
                    height = if (ratios.size == 2) ratios[1].toInt() else 1,
                    clickGoto = feedsBean.clickGoto,
                    labels = feedsBean.labels.map {
                        // Each plain label string is wrapped in a FeedLabel, with the first and
                        // third arguments left empty.
                        FeedLabel("", it, "")
                    },
                    newBadge = feedsBean.newBadge
                )
                modelList.add(artworksBean)
            }

            // For this list, createInfo comes from the response's modelInfo rather than
            // publishInfo.
            val modelWrapper = ModelBeanWrapper(
                remain = safeInt(resp.pageInfo.remain),
                transmit = nullToEmpty(resp.pageInfo.transmit),
                list = modelList,
                createInfo = resp.modelInfo
                )

            modelWrapper
        }
    }

    /**
     * Sends the feed id with the action code as actionEnumCode and returns the response data.
     */
    suspend fun like(
        id:String,
        likeType:String
    ):LikeBean {

        val result =
            NetLib.getService(FeedApi::class.java).like(
                CommonParam(
                    mapOf(
                        "feedId" to id,
                        "actionEnumCode" to likeType
                    )
                )
            )

        return result.data
    }

    /**
     * Returns null for any non-discovery source, for a missing entry, or when reading, parsing or
     * converting the cache throws. The key arguments must match the ones getDiscoveryArtwork used
     * to write it.
     */
    fun getCachedArtworks(sort:String,pageSource:String, category:String,creatorId: String): ArtworksBeanWrapper? {
        if (pageSource != sourceDiscovery) return null
        return try {
            val cacheJson = KvDelegate.getInstance().getString(FeedCacheKeys.artworkCacheKey(sort,pageSource, category,creatorId), "")
            if (cacheJson.isEmpty()) return null
            // Decodes into ApiFeedBeanWrapper, the type that was serialised, so the cached page
            // goes through the same converter as a live one.
            val cached = gson.fromJson(cacheJson, ApiFeedBeanWrapper::class.java) ?: return null
            toArtworksBeanWrapper(cached, category)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Mirror of getCachedArtworks for models. Any failure yields null instead of an exception.
     */
    fun getCachedModels(sort:String,reselect:String,pageSource:String): ModelBeanWrapper? {
        if (pageSource != sourceDiscovery) return null
        return try {
            val cacheJson = KvDelegate.getInstance().getString(FeedCacheKeys.modelCacheKey(sort, reselect, pageSource), "")
            if (cacheJson.isEmpty()) return null
            val cached = gson.fromJson(cacheJson, ApiFeedBeanWrapper::class.java) ?: return null
            toModelBeanWrapper(cached)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Does not touch the cursor before fetching, so the next page follows whatever the last first
     * or loadMore call stored. The dispatch must use the same pageSource as that call.
     */
    suspend fun loadMoreArtworks(
        sort: String,
        pageSource: String,
        category: String,
        creatorId: String
    ):ArtworksBeanWrapper?{

        val resp =
            when (pageSource) {

                sourceDiscovery -> getDiscoveryArtwork(sort,category,creatorId)

                sourceCreator -> getCreatorArtworksList(sort, creatorId, category)

                else -> {
                    getUserArtworksList(category)
                }
            }

        artworksTransmit = resp.transmit

        return resp
    }

    /**
     * Fetches the next model page using the cursor left by the previous model call.
     */
    suspend fun loadMoreModel(
        sort: String,
        reselect:String,
        pageSource: String
    ):ModelBeanWrapper?{

        val resp =
            when (pageSource) {

                sourceDiscovery -> getDiscoveryModel(sort,reselect)

                else -> {
                    getUserModelList()
                }
            }

        modelTransmit = resp.transmit

        return resp
    }

    /**
     * Keeps themes 1 and 3 as ArtworksBean and theme 4 as a parsed ApiFeedTheme4Bean, and drops
     * every other theme. The resulting list therefore mixes item types.
     */
    private fun toArtworksBeanWrapper(
        apiWrapper: ApiFeedBeanWrapper,
        tab: String
    ): ArtworksBeanWrapper {

        val artworksList:MutableList<Any> = mutableListOf()
        apiWrapper.list.forEach { feedBean ->

            if (feedBean.theme == 1 || feedBean.theme == 3) {
                // The item's source is re-serialised with toString and parsed again. A null parse
                // result throws through the non-null assertion, and getCachedArtworks catches that
                // while live fetches do not.
                val apiFeedBean = JsonUtils.fromJson(
                    feedBean.source.toString(),
                    ApiFeedBean::class.java
                )!!

                val ratios = nullToEmpty(apiFeedBean.imageRatio).ifEmpty {
                    "3:4"
                }.split(":")

                val artworksBean = ArtworksBean(
                    feedId = apiFeedBean.feedId,
                    background = apiFeedBean.feedImage,
                    backgroundColor = nullToEmpty(apiFeedBean.themeColor).ifEmpty {
                        "#000000"
                    },
                    creatorId = apiFeedBean.creatorId,
                    avatar = apiFeedBean.creatorAvatar,
                    creatorName = apiFeedBean.creatorName,
                    likeCount = apiFeedBean.feedLikeCount,
                    width = if (ratios.size == 2) ratios[0].toInt() else 1,
                    height = if (ratios.size == 2) ratios[1].toInt() else 1,
                    likeStatus = apiFeedBean.userLikeStatus,
                    source = "discovery_artworks",
                    logMap = apiFeedBean.logMap,
                    clickGoto = apiFeedBean.clickGoto,
                    category = tab,
                    feedName = nullToEmpty(apiFeedBean.feedName),
                    feedDescription = nullToEmpty(apiFeedBean.feedDescription),
                    activityTag = apiFeedBean.activityTag
                )

                artworksList += artworksBean
            }
            else if(feedBean.theme == 4){
                artworksList += JsonUtils.fromJson(
                    feedBean.source.toString(),
                    ApiFeedTheme4Bean::class.java
                )!!
            }
        }

        // remain and transmit are copied directly, and no createInfo is set for discovery pages.
        return ArtworksBeanWrapper(
            remain = apiWrapper.remain,
            transmit = apiWrapper.transmit,
            list = artworksList
        )
    }

    /**
     * Builds a model page from a discovery response, parsing each kept item's source the same way
     * as the artwork converter.
     */
    private fun toModelBeanWrapper(apiWrapper: ApiFeedBeanWrapper): ModelBeanWrapper {

        val modelList = mutableListOf<ModelBean>()
        apiWrapper.list.forEach { feedBean ->
            //只存model
            if(feedBean.theme == 2) {
                val apiFeedBean = JsonUtils.fromJson(
                    feedBean.source.toString(),
                    ApiFeedBean::class.java
                )!!

                val ratios = nullToEmpty(apiFeedBean.imageRatio).ifEmpty {
                    "3:4"
                }.split(":")

                val modelBean = ModelBean(
                    feedId = apiFeedBean.feedId,
                    background = apiFeedBean.feedImage,
                    backgroundColor = nullToEmpty(apiFeedBean.themeColor).ifEmpty {
                        "#000000"
                    },
                    name = apiFeedBean.feedName,
                    used = if(apiFeedBean.feedUsedCount.isNullOrEmpty()) "" else ResourceUtils.getString(R.string.used,apiFeedBean.feedUsedCount),
                    width = if (ratios.size == 2) ratios[0].toInt() else 1,
                    height = if (ratios.size == 2) ratios[1].toInt() else 1,
                    logMap = apiFeedBean.logMap,
                    clickGoto = apiFeedBean.clickGoto,
                    labels = apiFeedBean.labels,
                    newBadge = apiFeedBean.newBadge
                )

                modelList += modelBean
            }
        }

        return ModelBeanWrapper(
            remain = apiWrapper.remain,
            transmit = apiWrapper.transmit,
            list = modelList
        )
    }

    /**
     * Returns the response data asserted non-null, so an empty data field throws rather than
     * returning null.
     */
    suspend fun saveArtworks(param: SaveArtworksParam):SaveArtworksBean?{
        return param.run {
            // A null or empty feedId creates a new artwork and sends the image URL, size and
            // generation fields. Otherwise only the editable text, tag, prompt-visibility and type
            // fields are sent for the existing feed.
            if(feedId.isNullOrEmpty()){
                //新建作品
                NetLib.getService(FeedApi::class.java).saveArtworks(
                    CommonParam(
                        mapOf(
                            "imageUrl" to nullToEmpty(imageUrl),
                            "imageWidth" to safeInt(width),
                            "imageHeight" to safeInt(height),
                            "title" to title,
                            "description" to description,
                            "tagIds" to tagIds,
                            "customTags" to customTags,
                            "generateId" to nullToEmpty(generateId),
                            "generateImageUrl" to nullToEmpty(generateImageUrl),
                            "hideImagePrompt" to nullToEmpty(hideImagePrompt),
                            "feedType" to nullToEmpty(feedType)
                        )
                    )
                ).data!!
            }
            else{
                //编辑作品信息
                NetLib.getService(FeedApi::class.java).editArtworks(
                    CommonParam(
                        mapOf(
                            "feedId" to nullToEmpty(feedId),
                            "title" to title,
                            "description" to description,
                            "tagIds" to tagIds,
                            "customTags" to customTags,
                            "hideImagePrompt" to nullToEmpty(hideImagePrompt),
                            "feedType" to nullToEmpty(feedType)
                        )
                    )
                ).data!!
            }
        }
    }
}

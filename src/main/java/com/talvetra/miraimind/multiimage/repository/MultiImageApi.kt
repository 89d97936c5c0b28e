/*
 * Declares suspend Retrofit calls, each a POST with a CommonParam body that returns an
 * ApiResponseEntity envelope. Paths start with a slash, so Retrofit resolves them against the host
 * of the base URL and replaces any path the base URL has. The calls fall into generation, album,
 * bot detail and level list groups. Album writes reply with untyped data, while reads reply with
 * their own bean types.
 */
package com.talvetra.miraimind.multiimage.repository

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.multiimage.bean.AlbumCount
import com.talvetra.miraimind.multiimage.bean.AlbumsPreviewInfo
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationListBean
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean
import com.talvetra.miraimind.multiimage.bean.LevelUnlockListBean
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumsBean
import com.talvetra.miraimind.multiimage.bean.MultiImageResBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints for multi-image generation, albums and bot detail pages. Each method is a
 * Kotlin suspend function.
 */
interface MultiImageApi {
    /*
    * 拉取数据
    * */
    @POST("/miraimind-server/api/app/generateImage/ipGenerateSetting")
    suspend fun getDetail(@Body body: CommonParam): ApiResponseEntity<MultiImageResBean>

    /**
     * Starts a generation with the settings returned by getDetail; the GenerateImageBean type is
     * shared with the account package.
     */
    @POST("/miraimind-server/api/app/generateImage/ipGenerate")
    suspend fun generate(@Body body: CommonParam): ApiResponseEntity<GenerateImageBean>

    /**
     * Polls the count of generations still running, which a floating view reads.
     */
    @POST("/miraimind-server/api/app/generateImage/generatingCount")
    suspend fun getDataForFloatView(@Body body: CommonParam): ApiResponseEntity<GenerateFloatBean>

    /**
     * The MultiImageAlbumsBean reply carries albums, owner and emptyAlbumsInfo, which the bot
     * page's album tab reads when it builds its cards.
     */
    @POST("/miraimind-server/api/app/album/getBotAlbums")
    suspend fun getBotAlbums(@Body body: CommonParam): ApiResponseEntity<MultiImageAlbumsBean>

    /**
     * The response data is untyped as Object, so callers can only check the envelope status, not
     * read a payload.
     */
    @POST("/miraimind-server/api/app/album/update")
    suspend fun updateAlbum(@Body body: CommonParam): ApiResponseEntity<Any>

    /**
     * Returns a Boolean inside the envelope, so callers must read both the envelope status and the
     * flag.
     */
    @POST("/miraimind-server/api/app/album/setAlbumAsBackground")
    suspend fun setAlbumAsBackground(@Body body: CommonParam): ApiResponseEntity<Boolean>

    /**
     * Reads the album counter into AlbumCount.
     */
    @POST("/miraimind-server/api/app/album/getCounter")
    suspend fun getAlbumCount(@Body body: CommonParam): ApiResponseEntity<AlbumCount>

    /**
     * The publish fields, such as type, price, level and source, are whatever the caller puts into
     * the body. The reply data is untyped.
     */
    @POST("/miraimind-server/api/app/album/publish")
    suspend fun publishImage(@Body body: CommonParam): ApiResponseEntity<Any>

    /**
     * Returns AlbumsPreviewInfo instead of a plain flag, so a denial can still carry preview data.
     */
    @POST("/miraimind-server/api/app/album/checkPermissionForSettingBackground")
    suspend fun checkPermissionForSettingBackground(@Body body: CommonParam): ApiResponseEntity<AlbumsPreviewInfo>

    /*
    * 拉取详情页相关
    * */
    @POST("/miraimind-server/api/app/createBot/information")
    suspend fun getBotInformation(@Body body: CommonParam): ApiResponseEntity<BotInfoInformationListBean>

    /**
     * Level unlock data is served by the relation service path, not the generateImage or album
     * paths.
     */
    @POST("/miraimind-server/api/app/relation/level/levelList")
    suspend fun getLevelUnlockList(@Body body: CommonParam): ApiResponseEntity<LevelUnlockListBean>
}

/*
 * Declares the Retrofit endpoints for multi-image generation, albums and bot detail data as Kotlin
 * suspend calls. Each method posts a CommonParam as the request body to a fixed server path.
 * Retrofit treats the trailing Continuation as a suspend call and resumes it with an
 * ApiResponseEntity that wraps the typed bean for that path. The methods share no state and need
 * no call order. The caller builds each body and reads each result on its own.
 */
package com.talvetra.miraimind.multiimage.repository;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.account.bean.GenerateImageBean;
import com.talvetra.miraimind.multiimage.bean.AlbumCount;
import com.talvetra.miraimind.multiimage.bean.AlbumsPreviewInfo;
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationListBean;
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean;
import com.talvetra.miraimind.multiimage.bean.LevelUnlockListBean;
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumsBean;
import com.talvetra.miraimind.multiimage.bean.MultiImageResBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. A base URL ending in /v1/ still yields
 * /miraimind-server/... on the same host.
 */
public interface MultiImageApi {
    /*
    * 拉取数据
    * */
    @POST("/miraimind-server/api/app/generateImage/ipGenerateSetting")
    @Nullable
    Object getDetail(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<MultiImageResBean>> continuation);

    /**
     * Resumes with GenerateImageBean from the account package, so generation results here share
     * that model rather than a multi-image bean.
     */
    @POST("/miraimind-server/api/app/generateImage/ipGenerate")
    @Nullable
    Object generate(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<GenerateImageBean>> continuation);

    /**
     * Each call makes one request. A caller that wants a live count has to call again, since
     * nothing here keeps state or schedules repeats.
     */
    @POST("/miraimind-server/api/app/generateImage/generatingCount")
    @Nullable
    Object getDataForFloatView(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<GenerateFloatBean>> continuation);

    /**
     * The album list comes back as one MultiImageAlbumsBean inside the wrapper. Whatever paging or
     * filtering applies is carried in the posted CommonParam.
     */
    @POST("/miraimind-server/api/app/album/getBotAlbums")
    @Nullable
    Object getBotAlbums(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<MultiImageAlbumsBean>> continuation);

    /**
     * The data type is Object, so callers can rely only on the wrapper's own fields and not on a
     * typed payload. The same holds for publishImage.
     */
    @POST("/miraimind-server/api/app/album/update")
    @Nullable
    Object updateAlbum(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Resumes with a Boolean payload rather than a bean, so the outcome is a single flag inside
     * the wrapper.
     */
    @POST("/miraimind-server/api/app/album/setAlbumAsBackground")
    @Nullable
    Object setAlbumAsBackground(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<Boolean>> continuation);

    /**
     * The counter arrives as an AlbumCount bean, not a bare number.
     */
    @POST("/miraimind-server/api/app/album/getCounter")
    @Nullable
    Object getAlbumCount(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<AlbumCount>> continuation);

    @POST("/miraimind-server/api/app/album/publish")
    @Nullable
    Object publishImage(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Resumes with AlbumsPreviewInfo, not a Boolean, so the answer to the check is carried inside
     * that bean.
     */
    @POST("/miraimind-server/api/app/album/checkPermissionForSettingBackground")
    @Nullable
    Object checkPermissionForSettingBackground(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<AlbumsPreviewInfo>> continuation);

    /*
    * 拉取详情页相关
    * */
    @POST("/miraimind-server/api/app/createBot/information")
    @Nullable
    Object getBotInformation(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<BotInfoInformationListBean>> continuation);

    /**
     * The path sits under relation/level rather than generateImage or album, so this call depends
     * on a separate server route.
     */
    @POST("/miraimind-server/api/app/relation/level/levelList")
    @Nullable
    Object getLevelUnlockList(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<LevelUnlockListBean>> continuation);
}

/*
 * Three Retrofit suspend calls, each taking a CommonParam body that the caller fills with the
 * story, character or chapter ids. Each returns its bean wrapped in ApiResponseEntity, and
 * failures reach the caller as Retrofit suspend calls throw them.
 */
package com.talvetra.miraimind.world.repository

import com.dd.base.CommonParam
import com.talvetra.miraimind.world.bean.ChapterUnlockCondBean
import com.talvetra.miraimind.world.bean.CharacterInfoBean
import com.talvetra.miraimind.world.bean.WorldDetailResponseBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A story world's detail page: its chapters (paged by transmit), one character's card, and what
 * unlocks a chapter. The paths sit beside the world list's (story/page).
 */
interface WorldDetailApi {

    @POST("/miraimind-server/api/app/story/detail")
    suspend fun getWorldDetail(@Body param: CommonParam): ApiResponseEntity<WorldDetailResponseBean>

    /**
     * Returns one character's card as CharacterInfoBean.
     */
    @POST("/miraimind-server/api/app/story/characterInfo")
    suspend fun getCharacterInfo(@Body param: CommonParam): ApiResponseEntity<CharacterInfoBean>

    @POST("/miraimind-server/api/app/story/chapterUnlockCond")
    suspend fun getChapterUnlockCond(@Body param: CommonParam): ApiResponseEntity<ChapterUnlockCondBean>
}

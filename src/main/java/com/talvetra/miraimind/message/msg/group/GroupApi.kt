/*
 * Retrofit declarations for the group chat's server calls. Each one posts a CommonParam body and
 * suspends until the ApiResponseEntity envelope arrives, so it must be called from a coroutine.
 * Group info and copy share one result type, while speaker choice, the goto target and page
 * exposure each have their own.
 */
package com.talvetra.miraimind.message.msg.group

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspend endpoints.
 */
interface GroupApi {
  @POST("/miraimind-server/api/app/groupchat/getGroupChatInfo")
  suspend fun groupInfo(@Body arg: CommonParam): ApiResponseEntity<GroupInfoBean>

  /**
   * Returns a GroupInfoBean like groupInfo, so the same parsing applies to both responses.
   */
  @POST("/miraimind-server/api/app/groupchat/copyGroupChatInfo")
  suspend fun copyGroup(@Body arg: CommonParam): ApiResponseEntity<GroupInfoBean>

  /**
   * Posted under getBotSpeech, and the result arrives as a GroupSpeakAfterBean.
   */
  @POST("/miraimind-server/api/app/groupchat/getBotSpeech")
  suspend fun selectMemberToSpeak(@Body arg: CommonParam): ApiResponseEntity<GroupSpeakAfterBean>

  /**
   * Shares the common goto path and uses ChatGotoBeanBean, whose target may be null.
   */
  @POST("/miraimind-server/api/app/common/getChatGoto")
  suspend fun getChatGoto(@Body arg: CommonParam): ApiResponseEntity<ChatGotoBeanBean>

  /**
   * The response body is untyped Object, so callers can rely only on the envelope status.
   */
  @POST("/miraimind-server/api/app/chat/chatPageExposed")
  suspend fun exposure(@Body arg: CommonParam): ApiResponseEntity<Any>
}

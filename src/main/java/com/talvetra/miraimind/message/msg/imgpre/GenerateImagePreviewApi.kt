/*
 * Retrofit declarations for one image moment: unbinding it, fetching its share info, and reading,
 * liking, disliking or deleting its behavior records. Every call posts a CommonParam body and must
 * be called from a coroutine.
 */
package com.talvetra.miraimind.message.msg.imgpre

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspending endpoints; each returns the server's response wrapper.
 */
interface GenerateImagePreviewApi {
  /**
   * The unbind result comes back typed as an UnbindResultBean.
   */
  @POST("/miraimind-server/api/app/convoMoment/unbind")
  suspend fun unbindImage(@Body req: CommonParam): ApiResponseEntity<UnbindResultBean>

  /**
   * The share details arrive as a ShareInfoBean.
   */
  @POST("/miraimind-server/api/app/convoMoment/shareInfo")
  suspend fun getShareInfo(@Body req: CommonParam): ApiResponseEntity<ShareInfoBean>

  /**
   * like, dislike and delete return an untyped Object body, so only the envelope status can be
   * checked.
   */
  @POST("/miraimind-server/api/app/convoMoment/behavior/like")
  suspend fun like(@Body req: CommonParam): ApiResponseEntity<Any>

  @POST("/miraimind-server/api/app/convoMoment/behavior/dislike")
  suspend fun dislike(@Body req: CommonParam): ApiResponseEntity<Any>

  /**
   * Posts to the parent path of like, dislike and delete, and is the only call here that returns
   * typed behavior data.
   */
  @POST("/miraimind-server/api/app/convoMoment/behavior")
  suspend fun getBehavior(@Body req: CommonParam): ApiResponseEntity<GenerateImageBehaviorBean>

  @POST("/miraimind-server/api/app/convoMoment/behavior/delete")
  suspend fun deleteBehavior(@Body req: CommonParam): ApiResponseEntity<Any>
}

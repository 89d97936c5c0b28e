/*
 * Retrofit declarations for the convoMoment endpoints: unbinding an image, fetching share info,
 * recording a like or dislike, reading the current behavior and deleting it. Every call POSTs a
 * CommonParam body and hands an ApiResponseEntity to the continuation; like, dislike and
 * deleteBehavior declare an Object payload, so their callers receive only the wrapper with an
 * untyped body.
 */
package com.talvetra.miraimind.message.msg.imgpre;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenerateImagePreviewApi {
  @POST("/miraimind-server/api/app/convoMoment/unbind")
  @Nullable
  Object unbindImage(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<UnbindResultBean>> continuation);

  @POST("/miraimind-server/api/app/convoMoment/shareInfo")
  @Nullable
  Object getShareInfo(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<ShareInfoBean>> continuation);

  @POST("/miraimind-server/api/app/convoMoment/behavior/like")
  @Nullable
  Object like(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

  @POST("/miraimind-server/api/app/convoMoment/behavior/dislike")
  @Nullable
  Object dislike(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

  /**
   * Shares the path prefix of the like, dislike and delete writes; this read returns a typed
   * GenerateImageBehaviorBean.
   */
  @POST("/miraimind-server/api/app/convoMoment/behavior")
  @Nullable
  Object getBehavior(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<GenerateImageBehaviorBean>> continuation);

  @POST("/miraimind-server/api/app/convoMoment/behavior/delete")
  @Nullable
  Object deleteBehavior(@Body @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);
}

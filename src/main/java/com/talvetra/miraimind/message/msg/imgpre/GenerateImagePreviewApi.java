package com.talvetra.miraimind.message.msg.imgpre;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import coroutines.Continuation2;

import http.BodyParam;
import http.PostEndpoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style endpoints; the result arrives through the continuation parameter.
 */
public interface GenerateImagePreviewApi {
  @PostEndpoint("/miraimind-server/api/app/convoMoment/unbind")
  @Nullable
  Object unbindImage(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<UnbindResultBean>> continuation);

  @PostEndpoint("/miraimind-server/api/app/convoMoment/shareInfo")
  @Nullable
  Object getShareInfo(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<ShareInfoBean>> continuation);

  /**
   * like, dislike and delete return an untyped Object body, so only the envelope status can be
   * checked.
   */
  @PostEndpoint("/miraimind-server/api/app/convoMoment/behavior/like")
  @Nullable
  Object like(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

  @PostEndpoint("/miraimind-server/api/app/convoMoment/behavior/dislike")
  @Nullable
  Object dislike(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

  /**
   * Posts to the parent path of like, dislike and delete, and is the only call here that returns
   * typed behavior data.
   */
  @PostEndpoint("/miraimind-server/api/app/convoMoment/behavior")
  @Nullable
  Object getBehavior(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<GenerateImageBehaviorBean>> continuation);

  @PostEndpoint("/miraimind-server/api/app/convoMoment/behavior/delete")
  @Nullable
  Object deleteBehavior(@BodyParam @NotNull CommonParam req,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);
}

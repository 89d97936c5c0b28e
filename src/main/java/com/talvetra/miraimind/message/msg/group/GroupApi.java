package com.talvetra.miraimind.message.msg.group;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean;

import coroutines.Continuation2;

import http.BodyParam;
import http.PostEndpoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style endpoints; each returns its result through the continuation, and the Object return
 * may be a suspension marker.
 */
public interface GroupApi {
  @PostEndpoint("/miraimind-server/api/app/groupchat/getGroupChatInfo")
  @Nullable
  Object groupInfo(@BodyParam @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupInfoBean>> arg2);

  /**
   * Returns a GroupInfoBean like groupInfo, so the same parsing applies to both responses.
   */
  @PostEndpoint("/miraimind-server/api/app/groupchat/copyGroupChatInfo")
  @Nullable
  Object copyGroup(@BodyParam @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupInfoBean>> arg2);

  @PostEndpoint("/miraimind-server/api/app/groupchat/getBotSpeech")
  @Nullable
  Object selectMemberToSpeak(@BodyParam @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupSpeakAfterBean>> arg2);

  /**
   * Shares the common goto path and uses ChatGotoBeanBean, whose target may be null.
   */
  @PostEndpoint("/miraimind-server/api/app/common/getChatGoto")
  @Nullable
  Object getChatGoto(@BodyParam @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<ChatGotoBeanBean>> arg2);

  /**
   * The response body is untyped Object, so callers can rely only on the envelope status.
   */
  @PostEndpoint("/miraimind-server/api/app/chat/chatPageExposed")
  @Nullable
  Object exposure(@BodyParam @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> arg2);
}

/*
 * Retrofit declarations for group-chat and chat-page calls: fetching and copying group info,
 * requesting a bot speech, getting a chat jump target, and reporting a page exposure. Each method
 * POSTs a CommonParam as the request body and delivers an ApiResponseEntity through the
 * continuation argument.
 */
package com.talvetra.miraimind.message.msg.group;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupApi {
  /**
   * The leading slash makes Retrofit resolve each path from the base URL's host, dropping any path
   * segment of the base URL.
   */
  @POST("/miraimind-server/api/app/groupchat/getGroupChatInfo")
  @Nullable
  Object groupInfo(@Body @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupInfoBean>> arg2);

  @POST("/miraimind-server/api/app/groupchat/copyGroupChatInfo")
  @Nullable
  Object copyGroup(@Body @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupInfoBean>> arg2);

  @POST("/miraimind-server/api/app/groupchat/getBotSpeech")
  @Nullable
  Object selectMemberToSpeak(@Body @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<GroupSpeakAfterBean>> arg2);

  @POST("/miraimind-server/api/app/common/getChatGoto")
  @Nullable
  Object getChatGoto(@Body @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<ChatGotoBeanBean>> arg2);

  /**
   * The payload type is Object, so only the wrapper itself is typed here.
   */
  @POST("/miraimind-server/api/app/chat/chatPageExposed")
  @Nullable
  Object exposure(@Body @NotNull CommonParam arg,
      @NotNull Continuation2<? super ApiResponseEntity<Object>> arg2);
}

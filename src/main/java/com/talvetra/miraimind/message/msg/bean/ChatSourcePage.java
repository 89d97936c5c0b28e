/*
 * Source-page labels, each bound to the string returned by getPage(). Several strings differ from
 * the constant names, for example CREATOR gives "creator_infopage" and CHAT_PAGE_SWITCH gives
 * "chatpage_switch", so use getPage() rather than name() or toString().
 */
package com.talvetra.miraimind.message.msg.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatSourcePage {
  MAIN("main"),
  SEARCH("search"),
  ROLE_LABEL("role_label"),
  SEARCH_RESULT("search_result"),
  MESSAGE("message"),
  PROFILE("profile"),
  CHATTED("chatted"),
  CREATE("create"),
  CREATOR("creator_infopage"),
  CHAT_PAGE_SWITCH("chatpage_switch"),
  SEARCH_PREMIUM("search_premium"),
  RANKING_CREATOR("ranking_creator"),
  RANKING_BOT("ranking_bot"),
  BOT_DETAIL("bot_detail");

  private static final EnumEntries entries;

  @NotNull
  private final String page;

  static {
    // Built once from values(), so getEntries() returns the same list in declaration order.
    entries = EnumEntriesKt.enumEntries(values());
  }

  ChatSourcePage(String page) {
    this.page = page;
  }

  @NotNull
  public static EnumEntries<ChatSourcePage> getEntries() {
    return entries;
  }

  @NotNull
  public final String getPage() {
    return page;
  }
}

/*
 * Immutable wrapper that passes one NoticeInfoBean, which may be null, to whoever receives the
 * event.
 */
package com.talvetra.miraimind.event;

import com.talvetra.miraimind.bean.NoticeInfoBean;

import org.jetbrains.annotations.Nullable;

public final class NoticeInfoEvent {
   @Nullable
   private final NoticeInfoBean noticeInfoBean;

   @Nullable
   public final NoticeInfoBean getNoticeInfoBean() {
      return this.noticeInfoBean;
   }

   /**
    * No null check is done, so receivers must handle a null bean.
    */
   public NoticeInfoEvent(@Nullable NoticeInfoBean noticeInfoBean) {
      this.noticeInfoBean = noticeInfoBean;
   }
}

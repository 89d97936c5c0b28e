/*
 * Describes one chat session in 23 final fields that the constructor fills and the getters return
 * unchanged, while toString lists every field in declaration order. Besides flat copies of the
 * latest message's type, id, sender, recipient, content, time and status, it can carry the whole
 * MessageCross in xLastMsg, and the constructor does not check that the two agree.
 */
package com.galravan.photon.im.core.gen;

public final class SessionCross {
	final String xChatWith;
	final ChatTypeCross xChatType;
	final boolean xIgnoreAlert;
	final boolean xSticky;
	/**
	 * Stored as given; a negative count is not rejected.
	 */
	final int xUnreadCount;
	final MessageTypeCross xLastMsgType;
	final String xLastMsgId;
	/**
	 * These flat xLastMsg* values are separate from xLastMsg; nothing here derives one from the
	 * other, so a caller that changes the last message has to build a new SessionCross with both
	 * sides updated.
	 */
	final String xLastMsgFr;
	final String xLastMsgTo;
	final String xLastMsgContent;
	final long xLastMsgTime;
	final MessageStatusCross xLastMsgStatus;
	final String xExtra;
	final long xOrderId;
	final String xDraft;
	final int xLastMsgArg1;
	final int xLastMsgArg2;
	final int xCustomArg1;
	final int xCustomArg2;
	final AtTypeCross xAtType;
	final long xCreateTime;
	/**
	 * Only a reference is stored; the object keeps whatever array or list contents that
	 * MessageCross itself shares with its creator.
	 */
	final MessageCross xLastMsg;
	final int xFtsResultCount;

	/**
	 * Arguments must come in field order; same-typed runs such as xLastMsgId, xLastMsgFr,
	 * xLastMsgTo and xLastMsgContent (all String) or xLastMsgArg1, xLastMsgArg2, xCustomArg1 and
	 * xCustomArg2 (all int) still compile when swapped and then fill the wrong fields.
	 */
	public SessionCross(String xChatWith,
						ChatTypeCross xChatType,
						boolean xIgnoreAlert,
						boolean xSticky,
						int xUnreadCount,
						MessageTypeCross xLastMsgType,
						String xLastMsgId,
						String xLastMsgFr,
						String xLastMsgTo,
						String xLastMsgContent,
						long xLastMsgTime,
						MessageStatusCross xLastMsgStatus,
						String xExtra,
						long xOrderId,
						String xDraft,
						int xLastMsgArg1,
						int xLastMsgArg2,
						int xCustomArg1,
						int xCustomArg2,
						AtTypeCross xAtType,
						long xCreateTime,
						MessageCross xLastMsg,
						int xFtsResultCount) {
		this.xChatWith = xChatWith;
		this.xChatType = xChatType;
		this.xIgnoreAlert = xIgnoreAlert;
		this.xSticky = xSticky;
		this.xUnreadCount = xUnreadCount;
		this.xLastMsgType = xLastMsgType;
		this.xLastMsgId = xLastMsgId;
		this.xLastMsgFr = xLastMsgFr;
		this.xLastMsgTo = xLastMsgTo;
		this.xLastMsgContent = xLastMsgContent;
		this.xLastMsgTime = xLastMsgTime;
		this.xLastMsgStatus = xLastMsgStatus;
		this.xExtra = xExtra;
		this.xOrderId = xOrderId;
		this.xDraft = xDraft;
		this.xLastMsgArg1 = xLastMsgArg1;
		this.xLastMsgArg2 = xLastMsgArg2;
		this.xCustomArg1 = xCustomArg1;
		this.xCustomArg2 = xCustomArg2;
		this.xAtType = xAtType;
		this.xCreateTime = xCreateTime;
		this.xLastMsg = xLastMsg;
		this.xFtsResultCount = xFtsResultCount;
	}
	/**
	 * Getters are listed alphabetically rather than in field order, and each returns its field
	 * without copying.
	 */
	public final AtTypeCross getAtType() { return this.xAtType;}
	public final ChatTypeCross getChatType() { return this.xChatType;}
	public final String getChatWith() { return this.xChatWith;}
	public final long getCreateTime() { return this.xCreateTime;}
	public final int getCustomArg1() { return this.xCustomArg1;}
	public final int getCustomArg2() { return this.xCustomArg2;}
	public final String getDraft() { return this.xDraft;}
	public final String getExtra() { return this.xExtra;}
	public final int getFtsResultCount() { return this.xFtsResultCount;}
	public final boolean getIgnoreAlert() { return this.xIgnoreAlert;}
	public final MessageCross getLastMsg() { return this.xLastMsg;}
	public final int getLastMsgArg1() { return this.xLastMsgArg1;}
	public final int getLastMsgArg2() { return this.xLastMsgArg2;}
	public final String getLastMsgContent() { return this.xLastMsgContent;}
	public final String getLastMsgFr() { return this.xLastMsgFr;}
	public final String getLastMsgId() { return this.xLastMsgId;}
	public final MessageStatusCross getLastMsgStatus() { return this.xLastMsgStatus;}
	public final long getLastMsgTime() { return this.xLastMsgTime;}
	public final String getLastMsgTo() { return this.xLastMsgTo;}
	public final MessageTypeCross getLastMsgType() { return this.xLastMsgType;}
	public final long getOrderId() { return this.xOrderId;}
	public final boolean getSticky() { return this.xSticky;}
	public final int getUnreadCount() { return this.xUnreadCount;}
	/**
	 * A non-null xLastMsg is printed through MessageCross.toString, so one session line embeds all
	 * 33 message fields as well, while a null xLastMsg prints as null.
	 */
	@Override
	public final String toString() {
		return "SessionCross{xChatWith=" + this.xChatWith + 
			",xChatType=" + this.xChatType + 
			",xIgnoreAlert=" + this.xIgnoreAlert + 
			",xSticky=" + this.xSticky + 
			",xUnreadCount=" + this.xUnreadCount + 
			",xLastMsgType=" + this.xLastMsgType + 
			",xLastMsgId=" + this.xLastMsgId + 
			",xLastMsgFr=" + this.xLastMsgFr + 
			",xLastMsgTo=" + this.xLastMsgTo + 
			",xLastMsgContent=" + this.xLastMsgContent + 
			",xLastMsgTime=" + this.xLastMsgTime + 
			",xLastMsgStatus=" + this.xLastMsgStatus + 
			",xExtra=" + this.xExtra + 
			",xOrderId=" + this.xOrderId + 
			",xDraft=" + this.xDraft + 
			",xLastMsgArg1=" + this.xLastMsgArg1 + 
			",xLastMsgArg2=" + this.xLastMsgArg2 + 
			",xCustomArg1=" + this.xCustomArg1 + 
			",xCustomArg2=" + this.xCustomArg2 + 
			",xAtType=" + this.xAtType + 
			",xCreateTime=" + this.xCreateTime + 
			",xLastMsg=" + this.xLastMsg + 
			",xFtsResultCount=" + this.xFtsResultCount + 
	    "}";
	}
}

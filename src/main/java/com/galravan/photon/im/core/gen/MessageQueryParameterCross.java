/*
 * Bundles the values of one message query: sender and recipient, lists of message types and
 * statuses, an extra key and value, a begin and end timestamp, an anchor message id with a
 * before-anchor flag, and a size. The constructor stores all eleven arguments in final fields, and
 * each getter returns one of them unchanged.
 */
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;

public final class MessageQueryParameterCross {
	final String xFrom;
	final String xTo;
	/**
	 * Both lists are kept by reference: final fixes only the reference, so a caller that adds to
	 * or clears a list after construction changes what getMessageTypeList or getMessageStatusList
	 * returns.
	 */
	final ArrayList<MessageTypeCross> xMessageTypeList;
	final ArrayList<MessageStatusCross> xMessageStatusList;
	final String xExtraKey;
	final String xExtraValue;
	/**
	 * Nothing checks that xBeginTimeStamp is at most xEndTimeStamp or that xSize is positive; any
	 * long and int values pass through as given.
	 */
	final long xBeginTimeStamp;
	final long xEndTimeStamp;
	final String xAnchorMsgId;
	final boolean xBeforeAnchor;
	final int xSize;

	public MessageQueryParameterCross(String xFrom,
									  String xTo,
									  ArrayList<MessageTypeCross> xMessageTypeList,
									  ArrayList<MessageStatusCross> xMessageStatusList,
									  String xExtraKey,
									  String xExtraValue,
									  long xBeginTimeStamp,
									  long xEndTimeStamp,
									  String xAnchorMsgId,
									  boolean xBeforeAnchor,
									  int xSize) {
		this.xFrom = xFrom;
		this.xTo = xTo;
		this.xMessageTypeList = xMessageTypeList;
		this.xMessageStatusList = xMessageStatusList;
		this.xExtraKey = xExtraKey;
		this.xExtraValue = xExtraValue;
		this.xBeginTimeStamp = xBeginTimeStamp;
		this.xEndTimeStamp = xEndTimeStamp;
		this.xAnchorMsgId = xAnchorMsgId;
		this.xBeforeAnchor = xBeforeAnchor;
		this.xSize = xSize;
	}
	public final String getAnchorMsgId() { return this.xAnchorMsgId;}
	public final boolean getBeforeAnchor() { return this.xBeforeAnchor;}
	public final long getBeginTimeStamp() { return this.xBeginTimeStamp;}
	public final long getEndTimeStamp() { return this.xEndTimeStamp;}
	public final String getExtraKey() { return this.xExtraKey;}
	public final String getExtraValue() { return this.xExtraValue;}
	public final String getFrom() { return this.xFrom;}
	public final ArrayList<MessageStatusCross> getMessageStatusList() { return this.xMessageStatusList;}
	public final ArrayList<MessageTypeCross> getMessageTypeList() { return this.xMessageTypeList;}
	public final int getSize() { return this.xSize;}
	public final String getTo() { return this.xTo;}
	/**
	 * The lists print through ArrayList.toString, so their elements appear in order, for example
	 * [A, B], and a null list prints as null.
	 */
	@Override
	public final String toString() {
		return "MessageQueryParameterCross{xFrom=" + this.xFrom + 
			",xTo=" + this.xTo + 
			",xMessageTypeList=" + this.xMessageTypeList + 
			",xMessageStatusList=" + this.xMessageStatusList + 
			",xExtraKey=" + this.xExtraKey + 
			",xExtraValue=" + this.xExtraValue + 
			",xBeginTimeStamp=" + this.xBeginTimeStamp + 
			",xEndTimeStamp=" + this.xEndTimeStamp + 
			",xAnchorMsgId=" + this.xAnchorMsgId + 
			",xBeforeAnchor=" + this.xBeforeAnchor + 
			",xSize=" + this.xSize + 
	    "}";
	}
}

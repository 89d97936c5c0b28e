/*
 * Holds one outgoing message's id, chat partner, chat type and a byte payload with a separate
 * size, in final fields set by the constructor and returned as is by the getters.
 */
package com.galravan.photon.im.core.gen;

public final class SendingMessageCross {
	final String xId;
	final String xChatWith;
	final ChatTypeCross xChatType;
	/**
	 * Kept by reference; getPbData returns this same array, and xPbDatasize is stored
	 * independently, never compared with its length.
	 */
	final byte [] xPbData;
	final long xPbDatasize;

	public SendingMessageCross(String xId,
							   String xChatWith,
							   ChatTypeCross xChatType,
							   byte[] xPbData,
							   long xPbDatasize) {
		this.xId = xId;
		this.xChatWith = xChatWith;
		this.xChatType = xChatType;
		this.xPbData = xPbData;
		this.xPbDatasize = xPbDatasize;
	}
	public final ChatTypeCross getChatType() { return this.xChatType;}
	public final String getChatWith() { return this.xChatWith;}
	public final String getId() { return this.xId;}
	public final byte[] getPbData() { return this.xPbData;}
	public final long getPbDatasize() { return this.xPbDatasize;}
	@Override
	public final String toString() {
		return "SendingMessageCross{xId=" + this.xId + 
			",xChatWith=" + this.xChatWith + 
			",xChatType=" + this.xChatType + 
			",xPbData=" + this.xPbData + 
			",xPbDatasize=" + this.xPbDatasize + 
	    "}";
	}
}

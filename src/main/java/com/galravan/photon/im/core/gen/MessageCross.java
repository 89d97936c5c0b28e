/*
 * Holds one message record: the constructor copies each of its 33 arguments into a final field,
 * each getter returns one field unchanged, and toString lists all of them. No argument is
 * validated, so nulls, negative sizes or mismatched lengths pass straight through to whoever reads
 * the record.
 */
package com.galravan.photon.im.core.gen;

public final class MessageCross {
	/**
	 * Fields are package-private, so other classes in com.galravan.photon.im.core.gen can read
	 * them directly without the getters; being final, each is assigned exactly once, in the
	 * constructor.
	 */
	final String xId;
	final String xChatWith;
	final String xFrom;
	final String xTo;
	final long xTime;
	final MessageTypeCross xMessageType;
	final MessageStatusCross xStatus;
	final ChatTypeCross xChatType;
	final String xContent;
	final String xSnippetContent;
	final String xNotic;
	final long xMediaTime;
	final double xWhRatio;
	final String xFileurl;
	final String xThumbUrl;
	final String xLocalFile;
	final long xFileSize;
	final FileHashAlgCross xFileHashAlg;
	final String xFileHash;
	final boolean xLocalMediaPlayed;
	final String xExtra;
	final boolean xRemainHistory;
	final CoordSystemCross xCoordSystem;
	final String xAddress;
	final String xDetailedAddress;
	/**
	 * Longitude and latitude are stored as given next to xCoordSystem; no range check or
	 * conversion between coordinate systems happens here.
	 */
	final double xLng;
	final double xLat;
	final int xCustomArg1;
	final int xCustomArg2;
	/**
	 * The constructor keeps the caller's array itself, not a copy, and getCustomData returns that
	 * same array, so a later change to its bytes by either side shows through this object.
	 */
	final byte [] xCustomData;
	/**
	 * Held separately from xCustomData; nothing here compares it with xCustomData.length.
	 */
	final long xCustomDataSize;
	final boolean xUnSavemsg;
	final AtTypeCross xAtInfo;

	/**
	 * Arguments must come in field order, and runs of the same type, such as xChatWith, xFrom and
	 * xTo (all String) or xCustomArg1 and xCustomArg2 (both int), still compile when swapped and
	 * then land in the wrong fields.
	 */
	public MessageCross(String xId,
						String xChatWith,
						String xFrom,
						String xTo,
						long xTime,
						MessageTypeCross xMessageType,
						MessageStatusCross xStatus,
						ChatTypeCross xChatType,
						String xContent,
						String xSnippetContent,
						String xNotic,
						long xMediaTime,
						double xWhRatio,
						String xFileurl,
						String xThumbUrl,
						String xLocalFile,
						long xFileSize,
						FileHashAlgCross xFileHashAlg,
						String xFileHash,
						boolean xLocalMediaPlayed,
						String xExtra,
						boolean xRemainHistory,
						CoordSystemCross xCoordSystem,
						String xAddress,
						String xDetailedAddress,
						double xLng,
						double xLat,
						int xCustomArg1,
						int xCustomArg2,
						byte[] xCustomData,
						long xCustomDataSize,
						boolean xUnSavemsg,
						AtTypeCross xAtInfo) {
		this.xId = xId;
		this.xChatWith = xChatWith;
		this.xFrom = xFrom;
		this.xTo = xTo;
		this.xTime = xTime;
		this.xMessageType = xMessageType;
		this.xStatus = xStatus;
		this.xChatType = xChatType;
		this.xContent = xContent;
		this.xSnippetContent = xSnippetContent;
		this.xNotic = xNotic;
		this.xMediaTime = xMediaTime;
		this.xWhRatio = xWhRatio;
		this.xFileurl = xFileurl;
		this.xThumbUrl = xThumbUrl;
		this.xLocalFile = xLocalFile;
		this.xFileSize = xFileSize;
		this.xFileHashAlg = xFileHashAlg;
		this.xFileHash = xFileHash;
		this.xLocalMediaPlayed = xLocalMediaPlayed;
		this.xExtra = xExtra;
		this.xRemainHistory = xRemainHistory;
		this.xCoordSystem = xCoordSystem;
		this.xAddress = xAddress;
		this.xDetailedAddress = xDetailedAddress;
		this.xLng = xLng;
		this.xLat = xLat;
		this.xCustomArg1 = xCustomArg1;
		this.xCustomArg2 = xCustomArg2;
		this.xCustomData = xCustomData;
		this.xCustomDataSize = xCustomDataSize;
		this.xUnSavemsg = xUnSavemsg;
		this.xAtInfo = xAtInfo;
	}
	/**
	 * Getters are listed alphabetically rather than in field order, and each returns the stored
	 * value or reference without copying.
	 */
	public final String getAddress() { return this.xAddress;}
	public final AtTypeCross getAtInfo() { return this.xAtInfo;}
	public final ChatTypeCross getChatType() { return this.xChatType;}
	public final String getChatWith() { return this.xChatWith;}
	public final String getContent() { return this.xContent;}
	public final CoordSystemCross getCoordSystem() { return this.xCoordSystem;}
	public final int getCustomArg1() { return this.xCustomArg1;}
	public final int getCustomArg2() { return this.xCustomArg2;}
	public final byte[] getCustomData() { return this.xCustomData;}
	public final long getCustomDataSize() { return this.xCustomDataSize;}
	public final String getDetailedAddress() { return this.xDetailedAddress;}
	public final String getExtra() { return this.xExtra;}
	public final String getFileHash() { return this.xFileHash;}
	public final FileHashAlgCross getFileHashAlg() { return this.xFileHashAlg;}
	public final long getFileSize() { return this.xFileSize;}
	public final String getFileurl() { return this.xFileurl;}
	public final String getFrom() { return this.xFrom;}
	public final String getId() { return this.xId;}
	public final double getLat() { return this.xLat;}
	public final double getLng() { return this.xLng;}
	public final String getLocalFile() { return this.xLocalFile;}
	public final boolean getLocalMediaPlayed() { return this.xLocalMediaPlayed;}
	public final long getMediaTime() { return this.xMediaTime;}
	public final MessageTypeCross getMessageType() { return this.xMessageType;}
	public final String getNotic() { return this.xNotic;}
	public final boolean getRemainHistory() { return this.xRemainHistory;}
	public final String getSnippetContent() { return this.xSnippetContent;}
	public final MessageStatusCross getStatus() { return this.xStatus;}
	public final String getThumbUrl() { return this.xThumbUrl;}
	public final long getTime() { return this.xTime;}
	public final String getTo() { return this.xTo;}
	public final boolean getUnSavemsg() { return this.xUnSavemsg;}
	public final double getWhRatio() { return this.xWhRatio;}
	/**
	 * Concatenates every field in declaration order; null fields print as null, and xCustomData
	 * prints as the array's type and identity hash rather than its bytes, so two messages holding
	 * distinct arrays with equal bytes still print differently.
	 */
	@Override
	public final String toString() {
		return "MessageCross{xId=" + this.xId + 
			",xChatWith=" + this.xChatWith + 
			",xFrom=" + this.xFrom + 
			",xTo=" + this.xTo + 
			",xTime=" + this.xTime + 
			",xMessageType=" + this.xMessageType + 
			",xStatus=" + this.xStatus + 
			",xChatType=" + this.xChatType + 
			",xContent=" + this.xContent + 
			",xSnippetContent=" + this.xSnippetContent + 
			",xNotic=" + this.xNotic + 
			",xMediaTime=" + this.xMediaTime + 
			",xWhRatio=" + this.xWhRatio + 
			",xFileurl=" + this.xFileurl + 
			",xThumbUrl=" + this.xThumbUrl + 
			",xLocalFile=" + this.xLocalFile + 
			",xFileSize=" + this.xFileSize + 
			",xFileHashAlg=" + this.xFileHashAlg + 
			",xFileHash=" + this.xFileHash + 
			",xLocalMediaPlayed=" + this.xLocalMediaPlayed + 
			",xExtra=" + this.xExtra + 
			",xRemainHistory=" + this.xRemainHistory + 
			",xCoordSystem=" + this.xCoordSystem + 
			",xAddress=" + this.xAddress + 
			",xDetailedAddress=" + this.xDetailedAddress + 
			",xLng=" + this.xLng + 
			",xLat=" + this.xLat + 
			",xCustomArg1=" + this.xCustomArg1 + 
			",xCustomArg2=" + this.xCustomArg2 + 
			",xCustomData=" + this.xCustomData + 
			",xCustomDataSize=" + this.xCustomDataSize + 
			",xUnSavemsg=" + this.xUnSavemsg + 
			",xAtInfo=" + this.xAtInfo + 
	    "}";
	}
}

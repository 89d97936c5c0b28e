/*
 * Carries comment-area data for an item: target, icon, count, title and on/off switch.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

/**
 * 评论信息
 */
@Keep
class CommentInfo : Serializable {
    var commentGoto: String = ""

    /**
     * icon url
     */
    val iconUrl: String = ""

    /**
     * 评论数量
     */
    var commentNum: String? = null
        /**
         * Outside this class commentNum is read-only.
         */
        private set

    /**
     * 评论标题
     */
    var title: String = ""

    /**
     * 评论区开关
     */
    var commentAreaSwitch = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so a subclass instance never equals a CommentInfo.
        if (other == null || CommentInfo::class.java != other.javaClass) {
            return false
        }
        val another = other as CommentInfo
        return ((Objects.equals(title, another.title)
                && Objects.equals(iconUrl, another.iconUrl)
                && Objects.equals(commentGoto, another.commentGoto)
                && Objects.equals(commentNum, another.commentNum)
                && (java.lang.Boolean.valueOf(commentAreaSwitch)
            .equals(another.commentAreaSwitch))))
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(commentGoto, iconUrl, commentNum, title, commentAreaSwitch)
    }
}

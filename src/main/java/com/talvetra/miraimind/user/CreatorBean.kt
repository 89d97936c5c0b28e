/*
 * Holds a creator's profile in a serializable bean whose equality is by value: equals and hashCode
 * both cover all nine fields, so two instances with the same data count as the same.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class CreatorBean : Serializable{

    var userId =""
    val userName =""
    val avatar =""
    val pronoun = 1
    val intro =""
    var avatarFrameUrl =""
    var bio =""
    var followStatus = 2//作者和用户的关系
    var clickGoto =""//点击头像跳转地址

    /**
     * Equal only when the other object is exactly a CreatorBean, since the class check rules out
     * subclasses, and every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatorBean) return false
        if (javaClass != other.javaClass) return false
        return userId == other.userId &&
                userName == other.userName &&
                avatar == other.avatar &&
                pronoun == other.pronoun &&
                intro == other.intro &&
                avatarFrameUrl == other.avatarFrameUrl &&
                bio == other.bio &&
                followStatus == other.followStatus &&
                clickGoto == other.clickGoto
    }

    /**
     * Hashes the same nine fields that equals compares, so equal instances always get the same
     * hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            userId,
            userName,
            avatar,
            pronoun,
            intro,
            avatarFrameUrl,
            bio,
            followStatus,
            clickGoto
        )
    }

}

/*
 * Holds the data for a preview as one mutable, serializable object. Each constructor argument is
 * copied into a var of the same name. Several fields pair a value with a Boolean, and this class
 * never reads those flags itself. Kotlin's Pair and java.util.ArrayList are both Serializable, so
 * the whole object can go through Java serialization.
 */
package com.talvetra.miraimind.account.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * The list inside labels is stored by reference and not copied, so changes made through the
 * caller's list also show up here.
 */
class PreviewBean(botName: String, avatar: String, backgroundUrl: String, imageGenerateId: String,
                  backgroundDesc: String, longDesc: Pair<String,Boolean>, helloText: Pair<String,Boolean>,
                  cardDesc: String, styleId: Pair<String,Boolean>, voiceId: String,labels: Pair<ArrayList<String>,Boolean>,
                  voiceText: String, gender: Int,backgroundColor: String,
                  uploadUrl: Pair<String,Boolean>, uploadGuid: Pair<String,Boolean>, uploadImagePrompt: Pair<String,Boolean>,
                  styleText: Pair<String,Boolean>, uploadImageGuid: String):Serializable {

    var botName :String = botName
    var avatar :String = avatar
    var backgroundUrl :String = backgroundUrl
    var imageGenerateId : String = imageGenerateId
    var backgroundDesc :String = backgroundDesc
    var longDesc : Pair<String,Boolean> = longDesc
    var helloText : Pair<String,Boolean> = helloText
    var cardDesc :String = cardDesc
    var styleId : Pair<String,Boolean> = styleId

    var voiceId : String = voiceId
    var labels:Pair<ArrayList<String>,Boolean> = labels
    var voiceText:String = voiceText
    var gender:Int = gender

    var backgroundColor:String = backgroundColor
    var uploadUrl:Pair<String,Boolean> = uploadUrl
    var uploadGuid:Pair<String,Boolean> = uploadGuid
    var uploadImagePrompt:Pair<String,Boolean> = uploadImagePrompt
    var styleText:Pair<String,Boolean> = styleText
    var uploadImageGuid:String = uploadImageGuid
    /**
     * voiceUrl and playVoice are not constructor parameters. They start as an empty string and
     * false, and any other value must be set after construction.
     */
    var voiceUrl: String = ""
    var playVoice: Boolean = false
}

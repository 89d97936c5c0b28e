/*
 * Holds an optional id, avatar and click action, all defaulting to null. @Keep holds the class
 * through code shrinking.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

@Keep
data class BotBean (val botId: String? = null, val avatar: String? = null, val clickAction: String? = null )

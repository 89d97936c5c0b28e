/*
 * Keep-annotated data holder for a bot's user name, pronoun code and intro.
 */
package com.talvetra.miraimind.profile

import androidx.annotation.Keep

@Keep
data class BotBean(val userName: String,val pronoun: Int,val intro: String)

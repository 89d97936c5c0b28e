package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One label of a bot, as the bot's info carries it and the profile shows it by name.
 */
@Keep
data class LabelInfo(val name: String? = null) : Serializable

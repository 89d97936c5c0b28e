package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable

/** One label of a character: its display name. */
@Keep
data class LabelInfo(val name: String? = null) : Serializable

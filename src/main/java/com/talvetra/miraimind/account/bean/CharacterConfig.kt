/*
 * Holds a language and level list; being Serializable, it can be passed through Java
 * serialization.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CharacterConfig(val language: String?,val levelList: List<InputLevelBean>?): Serializable{

}

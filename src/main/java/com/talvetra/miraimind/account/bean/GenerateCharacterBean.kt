/*
 * Carries one non-null id as a LongFetchResponse subclass.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.dd.base.LongFetchResponse

@Keep
data class GenerateCharacterBean(val id: String) :
    LongFetchResponse()

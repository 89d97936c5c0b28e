/*
 * Keep-annotated data holder carrying a single bot session id string.
 */
package com.talvetra.miraimind.profile

import androidx.annotation.Keep

@Keep
data class NewConversationBean(val botSessionId: String)

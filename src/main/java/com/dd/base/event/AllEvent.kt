/*
 * An event with a name that can be changed and an optional message.
 */
package com.dd.base.event

import androidx.annotation.Keep

@Keep
class AllEvent(var name: String,val msg:String?)

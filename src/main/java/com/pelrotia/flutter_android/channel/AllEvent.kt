/*
 * Holds one event: a changeable name and an optional, read-only message.
 */
package com.pelrotia.flutter_android.channel

import androidx.annotation.Keep

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
class AllEvent constructor(var name: String, val msg: String?)

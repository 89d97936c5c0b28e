/*
 * A data-class event holding a single connect flag, compared by value.
 */
package com.dd.base.event

data class NetChangeEvent(val connect: Boolean)

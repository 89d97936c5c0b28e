/*
 * getUserId's type allows null, while getArea must always return a String.
 */
package com.dd.base.router.profile

import android.content.Context

/**
 * The account module's service ("/account/service"): the signed-in user's id and area.
 */
interface ProfileService {
    fun init(context: Context)
    fun getUserId(): String?
    fun getArea(): String
}

/*
 * Implements ProfileService, registered with ARouter under a route path. User id lookups go to the
 * UserManager singleton, and the area comes from LocaleUtils.
 */
package com.talvetra.biz.module_accout_api.routers

import android.content.Context
import androidx.annotation.Keep
import app.analytics.LocaleUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.router.profile.ProfileService
import com.dd.base.user.UserManager

@Route(path = "/account/service")
@Keep
class ProfileServiceImp : ProfileService {
    override fun init(context: Context) {
        // 提前初始化 UserManager
        UserManager.getInstance()
    }

    override fun getUserId() = UserManager.getInstance().userId
    override fun getArea(): String {
        return LocaleUtils.getAreaLocale()
    }
}

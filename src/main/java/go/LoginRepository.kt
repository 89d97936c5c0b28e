/*
 * Wraps the LoginApi service in suspend calls for signing in, signing out, deleting the account,
 * and reading or saving gender preferences. Each login variant builds a string map of request
 * fields, adds the visitor id and region code, and merges the caller's extras. It then wraps the
 * map in CommonParam and passes the api.login response through ApiResponses.unwrap to get a
 * LoginBean. Some calls switch to Dispatchers.IO themselves, while the rest run in the caller's
 * coroutine context. All of them share the single api instance held by this object.
 */
package go

import com.dd.base.CommonParam
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.logic.AgeTipsListData
import com.talvetra.logic.api.LoginApi
import com.talvetra.logic.bean.VisitorPreferenceLabelBean
import com.talvetra.logic.fragments.PreferenceData
import com.talvetra.logic.fragments.PreferenceListData
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import kotlinx.coroutines.withContext

import org.json.JSONArray

import kotlinx.coroutines.Dispatchers

import app.netlib.NetLib

import app.net4.ApiResponses

import app.log3.EventTracker

import app.params.EventParams

import config.AppConfig

object LoginRepository {

    /**
     * Created from NetLib once, when LoginRepository is first initialised, and reused by every
     * call below.
     */
    @JvmStatic
    val api: LoginApi =
        NetLib.getService(LoginApi::class.java)

    @JvmStatic
    suspend fun appleLogin(
        thirdUid: String,
        identifier: String,
        extra: Map<String, String>
    ): LoginBean = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["mdpLoginType"] = "6"
        map["thirdUid"] = thirdUid
        map["identifier"] = identifier
        map["chatUserId"] = UserManager.getInstance().visitorId
        map["regionCode"] = AppConfig.getInstance().regionCode
        // putAll runs last, so any key in extra replaces the fixed field of the same name, such as
        // regionCode or chatUserId.
        map.putAll(extra)

        ApiResponses.unwrap(api.login(CommonParam(map)))
    }


    @JvmStatic
    suspend fun deleteAccount(): ApiResponseEntity<Any> = withContext(Dispatchers.IO) {
        api.deleteAccount()
    }


    @JvmStatic
    suspend fun login(
        loginType: String,
        thirdUid: String,
        identifier: String,
        extra: Map<String, String>,
        extra2: Map<String, String>
    ): LoginBean = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["mdpLoginType"] = loginType
        map["thirdUid"] = thirdUid
        map["identifier"] = identifier
        map["chatUserId"] = UserManager.getInstance().visitorId
        map["regionCode"] = AppConfig.getInstance().regionCode
        map.putAll(extra)
        // extra2 is merged after extra, so if both hold a key the value from extra2 wins; for
        // example extra {a=1} and extra2 {a=2} send a=2.
        map.putAll(extra2)
        ApiResponses.unwrap(api.login(CommonParam(map)))
    }


    @JvmStatic
    suspend fun logout(): ApiResponseNonDataWareEntity = withContext(Dispatchers.IO) {
        api.logout()
    }

    /**
     * Unlike the login calls, this does not switch dispatcher and runs in the caller's context.
     */
    suspend fun ageRangeTips(): AgeTipsListData {
        return ApiResponses.unwrap(api.ageRangeTips())
    }

    /**
     * A preference that is not an integer string is sent as 0; for example "2" becomes 2 and "abc"
     * becomes 0.
     */
    suspend fun getGenderPreferenceLabelList(preference: String): List<VisitorPreferenceLabelBean> {
        return ApiResponses.unwrap(
            api.getGenderPreferenceConfig(
                CommonParam(
                    mapOf(
                        "preference" to (preference.toIntOrNull() ?: 0)
                    )
                )
            )
        )
    }


    /**
     * The login state is read when the function runs, and both branches return the preference
     * field of their unwrapped response, so callers get the same type either way.
     */
    suspend fun getSexList(): List<PreferenceData> {
        // Without a user or visitor session the list comes from the setting config
        return if (
            !UserManager.getInstance().isUserLogin && !UserManager.getInstance().isVisitorLogin
        ) {
            ApiResponses.unwrap(api.settingConfig()).preference
        } else {
            ApiResponses.unwrap(api.sexList()).preference
        }
    }

    suspend fun loginByPhone(
        phoneNumber: String,
        code: String,
        extra: Map<String, String>
    ): LoginBean = withContext(Dispatchers.IO) {
        // Here identifier carries the phone number and code carries the verification code; extra
        // is merged last and can overwrite any of these fixed fields.
        val map = HashMap<String, String>()
        map["mdpLoginType"] = "5"
        map["area"] = "zh"
        map["areaCode"] = "86"
        map["identifier"] = phoneNumber
        map["country"] = "japan"
        map["code"] = code
        map["regionCode"] = AppConfig.getInstance().regionCode
        map["chatUserId"] = UserManager.getInstance().visitorId
        map.putAll(extra)

        ApiResponses.unwrap(api.login(CommonParam(map)))
    }

    suspend fun loginByVisitor(ageRange: String, preference: String): LoginBean {

        // The event is recorded before the request is made, so it is tracked whatever the
        // request's outcome.
        EventTracker.tracker("MiraiMind-basic").event("visitorLogin")
            .module("api").params(
                EventParams.of("visitorId:${UserManager.getInstance().visitorId}")
            ).track()
        // gender is always sent as the string "0", while ageRange and preference pass through
        // unparsed, unlike in getGenderPreferenceLabelList.
        return ApiResponses.unwrap(
            api.loginByVisitor(
                CommonParam(
                    mapOf(
                        "ageRange" to ageRange,
                        "gender" to "0",
                        "preference" to preference,
                        "regionCode" to AppConfig.getInstance().regionCode
                    )
                )
            )
        )
    }

    suspend fun setPreference(preference: String) {
        // The unwrapped value is discarded, so this only returns once the request has completed.
        ApiResponses.unwrap(
            api.upSetting(
                CommonParam(
                    mapOf(
                        "preference" to preference,
                    )
                )
            )
        )
    }

    suspend fun updateGenderPreference(preference: String, labelIds: List<String>) {
        // labelIds is sent as a JSONArray, e.g. ["3","7"], and preference is parsed as an integer
        // with 0 as the fallback.
        ApiResponses.unwrap(
            api.updateGenderPreference(
                CommonParam(
                    hashMapOf(
                        "preference" to (preference.toIntOrNull() ?: 0),
                        "labelIds" to JSONArray(labelIds)
                    )
                )
            )
        )
    }
}

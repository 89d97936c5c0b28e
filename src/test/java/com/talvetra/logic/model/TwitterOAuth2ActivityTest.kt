/*
 * Follows web OAuth sign-in from the login screen. With the terms box checked, tapping the second
 * secondary-login button launches TwitterOAuth2Activity for a result. The code and verifier it
 * hands back are then posted to user/loginWeb. The rule replies with a session for user u9, and
 * the test waits until UserManager reports that id.
 */
package com.talvetra.logic.model

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import com.dd.base.user.UserManager
import com.talvetra.logic.LoginActivity
import com.talvetra.vchat.module_login_logic.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class TwitterOAuth2ActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("user/loginWeb" to
        """{"sessionId":"s9","imToken":"t9","chatUserId":"u9","userId":"u9","nickname":"Xu","register":false,"userType":2}"""))

    @Test
    fun theCodeTheXSignInHandsBackSignsTheUserIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.tv_login_tip_check)!!.isChecked = true

        // getChildAt(1) picks the button by its position inside ll_secondary_logins, so reordering
        // that layout changes which sign-in is started.
        server.tap(login.findViewById<LinearLayout>(R.id.ll_secondary_logins)!!.getChildAt(1))
        val signIn = shadowOf(login).nextStartedActivityForResult
        assertEquals(TwitterOAuth2Activity::class.java.name, signIn.intent.component?.className)
        // The result carries code c1 and challenge v1; the request must send them back as
        // oauthCode and oauthCodeVerifier, next to mdpLoginType 11.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("code", "c1").putExtra("challenge", "v1"))
        server.waitFor { UserManager.instance.getUserId() == "u9" }

        val sent = JSONObject(server.bodyOf("user/loginWeb")!!).getJSONObject("param")
        assertEquals(listOf("11", "c1", "v1"), listOf(sent.getString("mdpLoginType"), sent.getString("oauthCode"), sent.getString("oauthCodeVerifier")))
        assertEquals("u9", UserManager.instance.getUserId())
    }
}

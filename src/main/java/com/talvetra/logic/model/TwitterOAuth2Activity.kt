package com.talvetra.logic.model

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the X (Twitter) OAuth2 sign-in screen: the sign-in service can't be had here, so
 * the screen closes at once as cancelled, and the login page ignores a result other than RESULT_OK.
 */
class TwitterOAuth2Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

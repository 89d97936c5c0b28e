/*
 * Shows no screen: it finishes as soon as it is created and returns RESULT_OK with fixed "code"
 * and "challenge" extras. The caller must start it for a result to receive them.
 */
package com.talvetra.logic.model

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Stand-in for the X (Twitter) OAuth2 sign-in screen: X can't be reached here, so the screen answers
 * at once as X does for a user who signs in, with the stand-in's one X account's authorization code
 * and its code verifier, which the login page hands to the server; the server stand-in knows that
 * account (stubs/server/data.json, "signInAccounts").
 */
class TwitterOAuth2Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra("code", "x-standin-code").putExtra("challenge", "x-standin-verifier"))
        finish()
    }
}

/*
 * Builds its whole layout in code as one selectable TextView with five labelled lines joined by
 * newlines. The values are read once in onCreate from Build, the generated BuildConfig, AppConfig
 * and UserManager, so the page shows them as they were when it opened.
 */
package com.dd.base.stage

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dd.base.user.UserManager
import com.talvetra.miraimind.BuildConfig
import config.AppConfig

/**
 * Device info page of the stage test panel: device, system, app version, environment and user as
 * selectable text.
 */
class StageInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setTextIsSelectable(true)
            // orEmpty leaves the user line blank instead of printing "null" when no user id is
            // set.
            text = listOf(
                "device: ${Build.MANUFACTURER} ${Build.MODEL}",
                "android: ${Build.VERSION.RELEASE} (sdk ${Build.VERSION.SDK_INT})",
                "app: ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}) ${BuildConfig.FLAVOR}",
                "env: ${if (AppConfig.getInstance().isInPublicEnv) "public" else "stage"}",
                "user: ${UserManager.getInstance().getUserId().orEmpty()}"
            ).joinToString("\n")
        })
    }
}

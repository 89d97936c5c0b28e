/*
 * Opens CreateEntranceDialog over an empty activity, carrying the tag list, the source and an
 * optional image result through the intent.
 */
package com.talvetra.miraimind.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.miraimind.account.bean.GenerateImageResult

/**
 * The Create tab's entrance: a host with no content of its own that shows CreateEntranceDialog,
 * which finishes this activity when it is dismissed.
 */
class CreateHandleActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, tagList: String = "", source: String = "", result: GenerateImageResult? = null) {
            val intent = Intent(context, CreateHandleActivity::class.java)
                .putExtra("tagList", tagList)
                .putExtra("source", source)
                .putExtra("result", result)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown only on a first creation, not when the activity is recreated from
        // saved state. A missing result extra becomes null through the safe cast.
        if (savedInstanceState == null) {
            CreateEntranceDialog.show(
                supportFragmentManager,
                intent.getStringExtra("source").orEmpty(),
                intent.getStringExtra("tagList").orEmpty(),
                intent.getSerializableExtra("result") as? GenerateImageResult
            )
        }
    }
}

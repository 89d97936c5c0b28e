/*
 * Shows a bottom dialog with a private-scenario option and a cancel button, running the caller's
 * callBack only when the option is tapped. The init block inflates the layout with no parent,
 * binds it, sets it as content, and only then styles the window and wires the listeners.
 */
package app.chat.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvetra.vchat.module_login_logic.R
import app.analytics.ClickThrottle
import app.binding2.ChangeScenarioPermissionBinding

class ChangeScenarioPermissionDialog(
    activity: Activity,
    val callBack: () -> Unit
) : Dialog(activity, R.style.cardDialog) {

    private var binding: ChangeScenarioPermissionBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(com.talvetra.miraimind.R.layout.dialog_change_scenario_permission, null)
        binding = ChangeScenarioPermissionBinding.bind(view)
        setContentView(view)
        
        setupWindow()
        setupClickListeners()
    }

    /**
     * Pins the dialog to the bottom at full width and content height, dims what is behind by half,
     * and lets an outside tap cancel it.
     */
    fun setupWindow() {
        window?.apply {
            val params = attributes
            setGravity(Gravity.BOTTOM)
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            setDimAmount(0.5f)
        }
        setCanceledOnTouchOutside(true)
    }

    /**
     * Both buttons ignore a tap when ClickThrottle.isFastClick() returns true; the option runs
     * callBack before dismiss, cancel only dismisses.
     */
    fun setupClickListeners() {
        binding.scenarioPrivate.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callBack.invoke()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }
}

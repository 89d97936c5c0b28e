/*
 * The style list loads in the context's lifecycle scope, so nothing opens when the context is not
 * a LifecycleOwner, and the load stops with that owner. The pick is posted as the JSON
 * {"selectedId": id}, and the dialog then closes.
 */
package style

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.mine.MineRepository
import com.dd.base.event.AllEvent
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Shows every image style of the gender (the list the style row loads) to pick from; the pick comes back as the
 * event AI_GENERATE_STYPE_CHANGED, which the generate screen handles.
 */
object StyleMoreRouter {
    fun open(context: Context, gender: String, selectedId: String) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Any failure or a null list ends quietly, with no dialog.
            val styles = runCatching { MineRepository().getImageStyle(gender).list }.getOrNull() ?: return@launch
            // indexOfFirst gives -1 when no style has selectedId, and the dialog then opens with
            // nothing checked.
            AlertDialog.Builder(context)
                .setSingleChoiceItems(styles.map { it.title }.toTypedArray(), styles.indexOfFirst { it.styleId == selectedId }) { dialog, which ->
                    EventBus.getDefault().post(AllEvent("AI_GENERATE_STYPE_CHANGED", Gson().toJson(mapOf("selectedId" to styles[which].styleId))))
                    dialog.dismiss()
                }.show()
        }
    }
}

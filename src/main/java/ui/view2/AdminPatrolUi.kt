/*
 * Shows or hides the admin patrol badge, filling its count text as completed over quota.
 */
package ui.view2

import android.view.View
import android.widget.TextView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.main.bean.AdminCountData

object AdminPatrolUi {
    fun updateBadge(
        container: View?,
        data: AdminCountData?,
        isAdmin: Boolean = AdminPatrolSession.isPatrolAdmin,
    ) {
        if (container == null) return
        // Both admin status and data are needed; for example, completed 3 and quota 10 shows
        // "3/10", otherwise the badge is gone.
        if (isAdmin && data != null) {
            container.visibility = View.VISIBLE
            container.findViewById<TextView>(R.id.tvAdminCount)?.text =
                "${data.completed}/${data.quota}"
        } else {
            container.visibility = View.GONE
        }
    }
}

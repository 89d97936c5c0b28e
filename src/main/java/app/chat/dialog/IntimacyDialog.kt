/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding a horizontal
 * RecyclerView of IntimacyBean entries. The constructor inflates and binds the layout, sets it as
 * content, then sets up the window and the list, so the binding is ready before any other call.
 * Callers pass data through submitList, which wraps each bean in an IntimacyItem and gives the new
 * list to the adapter. Each show resets the circle to 10 of 100 before displaying.
 */
package app.chat.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.binding2.IntimacyDialogBinding
import com.talvetra.miraimind.bean.IntimacyBean
import com.talvetra.vchat.module_login_logic.R
import session.cell.IntimacyItem

class IntimacyDialog(activity: Activity) : Dialog(activity, R.style.cardDialog) {
    private lateinit var binding: IntimacyDialogBinding
    private val adapter = ItemAdapter()

    init {
        // With a null parent the root's layout params are not applied, so configureWindow sets the
        // size.
        val view = LayoutInflater.from(context).inflate(com.talvetra.miraimind.R.layout.dialog_intimacy, null)
        binding = IntimacyDialogBinding.bind(view)
        setContentView(view)
        configureWindow()
        setupList()
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, list updates appear without add, remove or change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.ivClose.setOnClickListener {
            // Clicks that ClickThrottle flags as too fast are ignored.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }

    private fun configureWindow() {
        // The attributes are changed and then assigned back, which applies the new size; if there
        // is no window, these steps do nothing.
        val params = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setCanceledOnTouchOutside(true)
    }

    fun submitList(list: List<IntimacyBean>) {
        adapter.setModels(list.toItemList())
    }

    /**
     * Builds a new list in the same order as the input; empty input gives an empty list.
     */
    private fun List<IntimacyBean>.toItemList(): ArrayList<IntimacyItem> {
        val out = ArrayList<IntimacyItem>()
        for (bean in this) {
            out.add(IntimacyItem(bean))
        }
        return out
    }

    /**
     * The circle is reset before super.show, so reopening the dialog always starts at 10 of 100.
     */
    override fun show() {
        binding.circle.setMax(100f)
        binding.circle.setProgress(10f)
        super.show()
    }
}

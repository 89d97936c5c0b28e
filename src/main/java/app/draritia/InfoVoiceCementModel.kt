/*
 * A row that shows a theme's title, voice text and voice tag text, hiding whichever text is
 * missing. A throttled click on the row calls callBack, which receives no arguments.
 */
package app.draritia

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.InfoVoiceItemBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class InfoVoiceCementModel(createTheme: CreateTheme, val callBack: () -> Unit) : BaseItem<InfoVoiceCementModel.Holder>(createTheme) {

    override fun getLayoutId(): Int = R.layout.item_info_voice

    override fun getViewHolderCreator(): ViewHolderCreator<Holder> = object : ViewHolderCreator<Holder> {
        override fun create(view: View) = Holder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: Holder) {
        super.bindHolder(holder)
        with(holder.binding) {
            // Each text line shows only when its text is non-empty. The spacer shows only when
            // both are present, and the container shows when either is. For example, voiceText "a"
            // with a null tag shows the dialogue and the container but hides the tag line and the
            // spacer.
            tvDialogue.isVisible = !theme.voiceText.isNullOrEmpty()
            tvDialogueDes.isVisible = !theme.voiceTagText.isNullOrEmpty()
            viewSpace.isVisible = !theme.voiceTagText.isNullOrEmpty() && !theme.voiceText.isNullOrEmpty()
            tvDialogue.text = theme.voiceText
            tvDialogueDes.text = theme.voiceTagText
            llTv.isVisible = theme.voiceTagText.isNullOrEmpty().not() || theme.voiceText.isNullOrEmpty().not()

            root.setOnClickListener{
                // Rapid repeat clicks are dropped here before they reach callBack.
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                callBack()
            }
            tvTitle.text = theme.title
        }
    }

    inner class Holder(itemView: View) : BaseItem.BaseHolder(itemView) {

        val binding = InfoVoiceItemBinding.bind(itemView)

        override fun getRootView(): View = binding.root
    }
}

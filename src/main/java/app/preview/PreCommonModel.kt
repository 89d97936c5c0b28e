/*
 * Builds a preview card model that hosts a nested vertical list of child items and an optional
 * warning-text block. On each bind, bindHolder attaches the same adapter to the card's
 * RecyclerView and picks the first "voice" theme and the "helloText" input from lists. It then
 * replaces the adapter's models with the output of buildItems. buildItems maps each supported
 * theme to a voice, worldview-group or text item. The voice item's callback either sends a
 * personalised greeting to playCallback or flags the voice bean for playback and refreshes the
 * list.
 */
package app.preview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.disableChangeAnimation
import app.binding2.ItemPreivewCommonBinding
import app.util4.orEmpty
import app.util7.ResourceUtils
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class PreCommonModel(
    val lists: List<CreateTheme>,
    val warmingText: String,
    val playCallback: (themeText: String, voiceId: String, voiceModel: String) -> Unit

) : CementModel<PreCommonModel.PreviewHolder>() {
    override fun getLayoutId(): Int = R.layout.item_preivew_common

    override fun getViewHolderCreator(): ViewHolderCreator<PreviewHolder> {
        return holderCreator
    }

    /**
     * One adapter per model instance, reused across every bind, so its models must be cleared
     * before new ones are added.
     */
    private val adapter = ItemAdapter()

    private val holderCreator = object : ViewHolderCreator<PreviewHolder> {
        override fun create(view: View): PreviewHolder {
            return PreviewHolder(view)
        }

    }


    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: PreviewHolder) {
        super.bindHolder(holder)
        val vc = holder.binding
        vc.recyclerView.layoutManager =
            LinearLayoutManager(vc.root.context, RecyclerView.VERTICAL, false)
        vc.recyclerView.adapter = adapter
        vc.recyclerView.disableChangeAnimation()
        // Only the first theme with kind "voice" is used. It is null when there is none, and then
        // the voice callback does nothing.
        val voice = lists.find { it.theme == "voice" }
        // Falls back to "" when no "helloText" entry exists or its inputContent is null.
        val helloText = lists.find { it.key == "helloText" }?.inputContent ?: ""
        // Without this, each rebind would append a second copy of every item.
        adapter.clearModels()
        adapter.addModels(buildItems(voice,helloText))
        // The text is still assigned when empty; only the container is hidden.
        vc.llWarmingText.visibility =
            if (TextUtils.isEmpty(warmingText)) View.GONE else View.VISIBLE
        vc.tvContent.text = warmingText
    }

    fun buildItems(voice: CreateTheme?, helloText: String): MutableList<CementModel<*>> {
        val models = mutableListOf<CementModel<*>>()
        // Themes of any other kind are dropped before indexing, so isLast refers to the last kept
        // theme, not the last entry in lists.
        val visibleThemes = lists.filter {
            it.theme == "voice" || it.theme == "select"
                    || it.theme == "age" || it.theme == "birthday"
                    || it.theme == "worldviewItems"
                    || it.theme == "input"
                    || it.theme == "inputAI"
                    || it.theme == "longDesc"
                    || it.theme == "inputNoToken"
        }
        // With three kept themes, only index 2 gets isLast = true, which hides that item's
        // divider.
        visibleThemes.forEachIndexed { index, theme ->
            val isLast = index == visibleThemes.size - 1
            when {
                // A voice theme that is not shown as a voice item falls through to the text item below
                theme.theme == "voice" &&
                        (theme.required==1||(theme.required==0&&!theme.voiceId.isNullOrEmpty())) -> {
                    // For example, a voice theme with required = 0 and no voiceId skips this
                    // branch and becomes a text item in the else branch.
                    VoiceItem(
                        bean = theme,
                        hideLine = isLast,
                        callback = {
                            if (TextUtils.isEmpty(voice?.voiceUrl)) {
                                // The callback reads the first voice theme found in bindHolder,
                                // not necessarily this item's theme. With no voiceUrl, it builds
                                // the greeting text for synthesis.
                                if (voice != null) {
                                    // Replace every nickname placeholder in the greeting
                                    var newHello = helloText
                                    // Each placeholder is replaced in turn, case-sensitively, with
                                    // the same display name.
                                    PreviewTextModel.PLACEHOLDERS.forEach {
                                        newHello = newHello.replace(
                                            it,
                                            if (UserManager.getInstance().isVisitorLogin) {
                                                // Visitors are addressed with a localised "you"
                                                // string; logged-in users get their nickname.
                                                ResourceUtils.getString(
                                                    R.string.you,
                                                )
                                            } else {
                                                UserManager.getInstance().loginInfo?.nickname.orEmpty()
                                            },
                                            ignoreCase = false
                                        )
                                    }
                                    // A null voiceId or voiceModel is sent as an empty string.
                                    playCallback.invoke(
                                        newHello,
                                        voice.voiceId ?: "",
                                        voice.voiceModel ?: ""
                                    )
                                }
                            } else {
                                // When a voice URL exists, the shared bean is marked for playback
                                // and the whole list is rebound so items can see the flag.
                                voice?.playVoice = true
                                adapter.notifyDataSetChanged()
                            }
                        }
                    ).apply { models.add(this) }
                }

                theme.theme == "worldviewItems" -> {
                    // A null or empty list adds no item at all, even if this theme was the one
                    // marked last.
                    if(!theme.worldviewList.isNullOrEmpty()){
                        var title = theme.title.orEmpty()
                        // An absent or blank title falls back to the localised "worldview" label.
                        if (title.isEmpty()){
                            title = ResourceUtils.getString(R.string.worldview)
                        }
                        WorldviewGroupItem(
                            title,
                            theme.worldviewList!!
                        ).apply { models.add(this) }
                    }
                }

                theme.theme == "select" -> {
                    // A null selectBean passes null for both title and subtitle.
                    val selectBean = theme.selectBean
                    PreviewTextModel(
                        selectBean?.title,
                        selectBean?.subTitle,
                        isLast,
                        theme.key.orEmpty(),
                    ).apply { models.add(this) }
                }

                theme.theme == "age" -> {
                    PreviewTextModel(theme.title, theme.age.toString(), isLast, theme.key.orEmpty())
                        .apply { models.add(this) }
                }

                theme.theme == "birthday" -> {
                    // Month 3 and day 14 display as "3/14".
                    PreviewTextModel(
                        theme.title,
                        "${theme.birthdayMonth}/${theme.birthdayDay}",
                        isLast,
                        theme.key.orEmpty()
                    ).apply { models.add(this) }
                }

                else -> {
                    // Handles input, inputAI, longDesc and inputNoToken themes, plus voice themes
                    // that failed the voice condition.
                    PreviewTextModel(
                        theme.title,
                        theme.inputContent?.replace(Regex("//(.*?)//"),"").orEmpty().ifEmpty {
                            ResourceUtils.getString(R.string.not_filled_in_yet)
                        },
                        isLast,
                        theme.key.orEmpty()
                    ).apply { models.add(this) }
                }
            }
        }
        // Items keep the order of the filtered themes, minus any skipped worldview entries.
        return models
    }

    class PreviewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The view binding is created once per holder and reused on every bindHolder call.
         */
        val binding: ItemPreivewCommonBinding = ItemPreivewCommonBinding.bind(itemView)
    }
}

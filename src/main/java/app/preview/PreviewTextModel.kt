/*
 * A list row with a title, a body text and a divider line that can be hidden. The body first goes
 * through replaceNickname. Only for the keys "helloText" and "backgroundDesc" does it swap each
 * placeholder spelling for the user's nickname, or for the localized "you" string when the login
 * is a visitor login. Every other key shows the text as given.
 */
package app.preview

import android.annotation.SuppressLint
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.PreviewCommonTextBinding
import app.common2.nullToEmpty
import app.util7.ResourceUtils
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R

class PreviewTextModel(
    val title: String?,
    val subtitle: String?,
    val hideLine: Boolean,
    val key: String,
) : CementModel<PreviewTextModel.PreviewTextViewHolder>() {
    private val viewFactory = object : ViewHolderCreator<PreviewTextViewHolder> {
        override fun create(view: View): PreviewTextViewHolder {
            return PreviewTextViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: PreviewTextViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = title
        // A null subtitle is shown as empty text.
        binding.tvContent.text = replaceNickname(subtitle.orEmpty())
        // GONE rather than INVISIBLE, so a hidden divider also gives up its space.
        binding.ivLine.visibility = if (hideLine.not()) View.VISIBLE else View.GONE
    }

    private fun replaceNickname(text: String): String {
        var result = text
        if (key == "helloText" || key == "backgroundDesc") {
            for (placeholder in PLACEHOLDERS) {
                // The replacement is looked up again for each placeholder. If loginInfo or its
                // nickname is null, nullToEmpty makes it empty, and the placeholder is removed
                // instead of filled.
                val replaceString = if (UserManager.getInstance().isVisitorLogin) {
                    ResourceUtils.getString(R.string.you)
                } else {
                    UserManager.getInstance().loginInfo?.nickname.nullToEmpty()
                }
                // replace swaps every occurrence. For example, "Hi {nickname｝" with nickname "Ann"
                // becomes "Hi Ann".
                result = result.replace(placeholder, replaceString)
            }
        }
        return result
    }

    override fun getLayoutId(): Int {
        return R.layout.item_preivew_common_text
    }

    override fun getViewHolderCreator(): ViewHolderCreator<PreviewTextViewHolder> {
        return viewFactory
    }

    inner class PreviewTextViewHolder(itemView: View) :
        ItemViewHolder(itemView) {
        val binding: PreviewCommonTextBinding = PreviewCommonTextBinding.bind(itemView)
    }

    companion object {
        // 半角和全角括号混用的昵称占位符
        val PLACEHOLDERS = listOf("{nickname}", "｛nickname｝", "{nickname｝", "｛nickname}")
    }
}

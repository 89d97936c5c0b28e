/*
 * Renders a tappable row with the theme title and, when a choice exists, the chosen option's
 * subtitle. A tap passes the options title to callBack. Each bind also looks up selectId in the
 * options list and stores the match in theme.selectBean, so the bean keeps the resolved choice.
 */
package app.draritia

import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.InfoSelectBinding
import app.common2.stringOrDefault
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class InfoSelectCementModel(
    createTheme: CreateTheme,
    val callBack: (title: String) -> Unit
) : BaseItem<InfoSelectCementModel.ViewHolder>(
    createTheme
) {

    private val holderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info_select
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding

        binding.tvTitle.text = theme.title
        binding.tvDialogue.visibility =
            if (theme.selectBean != null) View.VISIBLE else View.GONE
        binding.tvDialogue.text = theme.selectBean?.subTitle
        // ClickThrottle drops rapid repeat taps; a missing options title is passed on as the
        // stringOrDefault value.
        binding.flDialogue.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callBack.invoke(theme.options?.title.stringOrDefault())
        }
        // Runs after the default visibility is set, so a match overrides it. If several items
        // share the id, the last one wins; with no match, selectBean keeps its previous value.
        if (theme.selectId != null && theme.options != null) {
            // find select
            theme.options?.items?.forEach {
                if (theme.selectId == it.id) {
                    theme.selectBean = it
                    binding.tvDialogue.visibility = View.VISIBLE
                    binding.tvDialogue.text = it.subTitle
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : BaseHolder(itemView) {

        val binding: InfoSelectBinding = InfoSelectBinding.bind(itemView)

        override fun getRootView(): View {
            return binding.root
        }
    }
}

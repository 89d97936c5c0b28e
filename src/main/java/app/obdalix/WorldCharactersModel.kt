/*
 * Embeds a horizontal list of character cells inside one row of the world detail list. Each model
 * owns a single ItemAdapter. Every bindHolder attaches that adapter to the row's RecyclerView and
 * rebuilds its contents from feed.characters, so each bind shows a fresh set of
 * WorldCharacterCellModel instances.
 */
package app.obdalix

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemWorldCharactersBinding
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.CementModel
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.world.bean.CharactersBean
import com.talvetra.miraimind.world.bean.WorldDetailSource

class WorldCharactersModel(val context: Context, val feed: WorldDetailSource) :
    CementModel<WorldCharactersModel.CharactersHolder>() {

    private val holderFactory: ViewHolderCreator<CharactersHolder> =
        object : ViewHolderCreator<CharactersHolder> {
            override fun create(view: View): CharactersHolder {
                return CharactersHolder(view)
            }
        }

    inner class CharactersHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: ItemWorldCharactersBinding = ItemWorldCharactersBinding.bind(itemView)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_world_characters
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CharactersHolder> {
        return holderFactory
    }

    /**
     * Shared by every bind of this model; it is cleared before each refill, so binding twice does
     * not duplicate cells.
     */
    private val adapter = ItemAdapter()

    override fun bindHolder(holder: CharactersHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Turns off item animations, so the clear-and-refill on each bind is not animated.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.clearModels()
        adapter.addModels(toCharacterCells(feed.characters))
    }

    /**
     * Maps each bean to a cell in list order; a null list gives an empty result and leaves the
     * nested list empty.
     */
    private fun toCharacterCells(list: ArrayList<CharactersBean>?): ArrayList<WorldCharacterCellModel> {
        val models = ArrayList<WorldCharacterCellModel>()
        list?.forEach {
            models.add(WorldCharacterCellModel(context, it))
        }
        return models
    }
}

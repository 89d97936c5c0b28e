/*
 * Shows one character avatar cell and routes taps to the chat or profile screens. bindHolder loads
 * the avatar with Glide and styles the cell as unlocked or locked from lockStatus. It then
 * installs two click listeners that read this model's character. Binding runs again when a view is
 * recycled, so styles and listeners are replaced on every bind.
 */
package app.obdalix

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import app.analytics.ClickThrottle
import app.binding2.WorldCharacterCellBinding
import app.adapter2.ItemViewHolder
import app.adapter2.CementModel
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.profile.BotInfoActivity
import com.talvetra.miraimind.world.bean.CharactersBean

class WorldCharacterCellModel(val context: Context, val character: CharactersBean) :
    CementModel<WorldCharacterCellModel.CharacterHolder>() {

    private val holderFactory: ViewHolderCreator<CharacterHolder> =
        object : ViewHolderCreator<CharacterHolder> {
            override fun create(view: View): CharacterHolder {
                return CharacterHolder(view)
            }
        }

    inner class CharacterHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: WorldCharacterCellBinding = WorldCharacterCellBinding.bind(itemView)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_world_character_cell
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CharacterHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: CharacterHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        Glide.with(context).load(character.avatar).into(binding.ivAvatar)
        // Only the exact string "unlocked" counts as unlocked; null or any other value hides the
        // chat button, dims the image and masks the name as "???".
        binding.tvChat.visibility =
            if (character.lockStatus == "unlocked") View.VISIBLE else View.GONE
        if (character.lockStatus == "unlocked") {
            binding.tvName.setTextColor(Color.WHITE)
            binding.tvName.text = character.characterName
            binding.flImageContainer.alpha = 1f
        } else {
            binding.flImageContainer.alpha = 0.5f
            binding.tvName.setTextColor(Color.parseColor("#66ffffff"))
            binding.tvName.text = "???"
        }

        // The chat button is visible only for unlocked characters, so this path starts only from
        // an unlocked cell; fast repeated clicks are dropped.
        binding.tvChat.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            SingleChatActivity.startSingleChatWithoutShare(
                context,
                character.characterId ?: "",
                character.sceneId
            )
        }
        // The image tap is not gated by lockStatus; it does nothing when context is not an
        // Activity, and a null characterId is sent as an empty string.
        binding.flImageContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            (context as? Activity)?.let { BotInfoActivity.start(it, character.characterId ?: "", character.sceneId) }
        }
    }
}

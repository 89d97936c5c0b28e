/*
 * Keeps per-role voice choices for a bot. Loading the voice list seeds a map keyed by roleId with
 * each role's current voice, user picks overwrite entries, and confirming sends all entries to the
 * repository. The getters read the loaded list, the selected index and the map together. Call
 * loadVoiceList before confirmVoice, or only roles picked through selectVoice are sent.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.VoiceListV2Bean
import com.talvetra.miraimind.account.bean.VoiceRoleBean
import im.viewmodel.BaseViewModel

class MoreRoleSelectVoiceViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }

    data class RoleVoiceSelection(
        val voiceId: String,
        val modelId: String,
        val tabType: String
    )

    val voiceList = MutableLiveData<VoiceListV2Bean>()
    val confirmResult = MutableLiveData<Any>()
    val selectedIndex = MutableLiveData<Int>(0) // index of the selected role
    /**
     * Keyed by roleId, so a second pick for the same role replaces the first.
     */
    val selections = mutableMapOf<String, RoleVoiceSelection>() // roleId -> selection

    fun loadVoiceList(botId: String) {
        launchApi({
            val data = repository.getVoiceListV2(botId)
            data.roles.forEach { role ->
                selections[role.roleId] = RoleVoiceSelection(
                    voiceId = role.selectedVoice.voiceId,
                    modelId = role.selectedVoice.modelId,
                    tabType = role.selectedVoice.tabType
                )
            }
            voiceList.postValue(data)
        })
    }

    fun selectVoice(roleId: String, voiceId: String, modelId: String, tabType: String) {
        selections[roleId] = RoleVoiceSelection(voiceId, modelId, tabType)
    }

    fun confirmVoice(botId: String) {
        launchApi({
            // tabType stays in the map but is not sent; each entry becomes roleId, voiceId and
            // modelId.
            val selectionsList = selections.map { (roleId, sel) ->
                mapOf(
                    "roleId" to roleId,
                    "voiceId" to sel.voiceId,
                    "modelId" to sel.modelId
                )
            }
            repository.confirmVoices(botId, selectionsList)
            // Reached only if confirmVoices returns without throwing.
            confirmResult.postValue(1)
        })
    }

    val selectedRole: VoiceRoleBean?
        get() {
            val roles = voiceList.value?.roles ?: return null
            val idx = selectedIndex.value ?: 0
            // Null for an index past the end, e.g. index 3 with three roles.
            return roles.getOrNull(idx)
        }

    val selectedSelection: RoleVoiceSelection?
        get() {
            val roles = voiceList.value?.roles ?: return null
            val idx = selectedIndex.value ?: 0
            // With two roles, index 2 yields null; a role with no map entry also yields null.
            if (idx >= roles.size) return null
            return selections[roles[idx].roleId]
        }
}

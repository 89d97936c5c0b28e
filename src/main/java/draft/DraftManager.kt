/*
 * Keeps drafts in two in-memory maps keyed by draft id: one holds each draft's list of CreateTheme
 * and the other holds its DraftExtra. Each map is mirrored to key-value storage as one JSON
 * string, under a key passed through appendUserId. The object's init and the single-draft getters
 * reload both maps from storage. Saving, marking, removing and clearing change a map and then
 * rewrite that map's whole JSON. Listings build DraftBean values from the "avatar" and "name"
 * themes, and the local views drop drafts whose first theme is flagged uploaded.
 */
package draft

import android.text.TextUtils
import app.util7.ResourceUtils
import app.common2.appendUserId
import app.common2.nullToEmpty
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.DraftBean
import com.talvetra.miraimind.account.draft.DraftExtra
import com.talvetra.miraimind.event.RefreshDraftEvent
import org.greenrobot.eventbus.EventBus
import prefs.KeyValueStore
import toast.BaseToast

object DraftManager {

    // 每个草稿
    var draftThemes: HashMap<String, List<CreateTheme>> = HashMap()
    /**
     * Shares its keys with draftThemes, but getAllDrafts only walks draftThemes, so an extra whose
     * id has no theme list never shows up in a listing.
     */
    var draftExtras: HashMap<String, DraftExtra> = HashMap()

    //存储字符串的 key
    const val KEY_DRAFT_DATA = "draft_data"
    /**
     * These are base keys only; every read and write passes them through appendUserId first and
     * never uses them bare.
     */
    const val KEY_DRAFT_EXTRA_DATA = "draft_extra_data"

    init {
        //初次加载， 磁盘读取
        loadFromStorage()
    }

    /**
     * 获取草稿的主题信息
     */
    fun getThemes(id: String): List<CreateTheme>? {
        //从磁盘缓存读取
        loadFromStorage()
        // Whenever stored JSON is present, loadFromStorage swaps in a newly parsed map, so a list
        // returned by an earlier call is not the one held afterwards; with empty storage the
        // current map stays.
        return draftThemes[id]
    }

    /**
     * 获取草稿的额外信息
     */
    fun getDraftExtra(id: String): DraftExtra? {
        //从磁盘缓存读取
        loadFromStorage()
        return draftExtras[id]
    }

    /**
     * 获取所有草稿
     */
    fun getAllDrafts(): List<DraftBean> {
        // Works on the maps as they are in memory and does not reload from storage first.
        val list = ArrayList<DraftBean>()
        if (draftThemes.isNotEmpty()) {
            draftThemes.forEach { (key, createTheme) ->
                val bean = DraftBean()
                // Only the first theme tagged "avatar" is read; without one the bean keeps its
                // defaults, and null fields fall back to "" or 0.
                val avatarTheme = createTheme.firstOrNull { it.theme == "avatar" }
                avatarTheme?.run {
                    bean.avatarUrl = this.avatar ?: ""
                    bean.backgroundColor = this.backgroundColor ?: ""
                    bean.draftCreateTime = this.draftCreateTime ?: 0
                    bean.botOrTempleId = this.botOrTempleId
                }
                val nameTheme = createTheme.firstOrNull { it.theme == "name" }
                nameTheme?.run {
                    bean.title = this.inputContent ?: ""
                }
                bean.themes.addAll(createTheme)
                bean.draftExtra = draftExtras[key]
                list.add(bean)
            }
        }

        return list.sortedWith(DraftCreateTimeComparator())
    }

    /**
     * 获取未上传草稿的主题分组
     */
    fun getLocalDraftGroups(): List<Pair<String, List<CreateTheme>>> {
        val linkedHashMap = LinkedHashMap<String, List<CreateTheme>>()
        draftThemes.forEach { (key, value) ->
            val first = value.firstOrNull()
            // An empty theme list has no first item, so it counts as not uploaded and is kept.
            if (first == null || !first.uploaded) {
                linkedHashMap[key] = value
            }
        }
        return linkedHashMap.toList()
    }

    /**
     * 获取还未上传的草稿
     */
    fun getLocalDrafts(): MutableList<DraftBean> {
        // 展开获取全部草稿
        var drafts = getAllDrafts()
        for (item in drafts) {
            item.isLocal = true
        }

        // 过滤出未上传的草稿
        val result = ArrayList<DraftBean>()
        for (item in drafts) {
            // 通过本地数据源获取草稿是否上传
            if (item.botOrTempleId?.second?.let { isUploaded(it) } == true) {
                continue
            }
            result += item
        }
        return result
    }

    /**
     * 从磁盘读取草稿数据
     */
    fun loadFromStorage() {
        val themesJson = KeyValueStore.getString(appendUserId(KEY_DRAFT_DATA), "")
        if (!TextUtils.isEmpty(themesJson)) {
            draftThemes = JsonUtils.gson().fromJson(
                themesJson, object : TypeToken<HashMap<String, List<CreateTheme>>>() {}.type
            )
        }

        val extrasJson = KeyValueStore.getString(appendUserId(KEY_DRAFT_EXTRA_DATA), "")
        if (!TextUtils.isEmpty(extrasJson)) {
            draftExtras = JsonUtils.gson().fromJson(
                extrasJson, object : TypeToken<HashMap<String, DraftExtra>>() {}.type
            )
        }
    }

    /**
     * 是否已上传
     */
    fun isUploaded(localKey: String): Boolean {
        val themeList = draftThemes[localKey]
        // Only the first theme's flag counts; an unknown id or an empty list gives false.
        return themeList?.firstOrNull()?.uploaded ?: false
    }

    /**
     * 标记草稿已上传
     */
    fun markUploaded(localKey: String) {
        // An unknown id returns without writing. Every theme is flagged, which includes the first
        // theme that isUploaded reads.
        val themeList = draftThemes[localKey] ?: return
        for (item in themeList) {
            item.uploaded = true
        }

        KeyValueStore.putString(
            appendUserId(KEY_DRAFT_DATA), JsonUtils.toJson(draftThemes).nullToEmpty()
        )
    }

    /**
     * 清空草稿
     */
    fun clearAll() {
        // Writing "" means loadFromStorage skips parsing later, so the cleared maps stay empty
        // across reloads.
        KeyValueStore.putString(appendUserId(KEY_DRAFT_DATA), "")
        draftThemes.clear()

        KeyValueStore.putString(appendUserId(KEY_DRAFT_EXTRA_DATA), "")
        draftExtras.clear()
    }


    /**
     * 移除本地草稿
     */
    fun removeDraft(id: String) {
        if (draftThemes.containsKey(id)) {
            draftThemes.remove(id)
            //String
            KeyValueStore.putString(
                appendUserId(KEY_DRAFT_DATA), JsonUtils.toJson(draftThemes).nullToEmpty()
            )
        }
        if (draftExtras.containsKey(id)) {
            draftExtras.remove(id)
            // Unlike the other writes, this path stores the extras through KV.putSystemValue
            // without nullToEmpty.
            KV.putSystemValue(
                appendUserId(KEY_DRAFT_EXTRA_DATA), (JsonUtils.toJson(draftExtras))
            )
        }
    }


    /**
     * 保存草稿并通知刷新
     */
    fun saveDraft(
        pair: Pair<Boolean, String>,
        createTheme: List<CreateTheme>?,
        draftExtra: DraftExtra? = null,
    ) {
        // With an empty id, nothing is saved and no refresh event is posted; only a toast is
        // shown.
        if (!TextUtils.isEmpty(pair.second)) {
            createTheme?.run {
                val createTheme = this
                val avatarTheme = createTheme.firstOrNull { it.theme == "avatar" }
                avatarTheme?.run {
                    // getAllDrafts sorts by the time stamped here, and getLocalDrafts uses the
                    // pair stamped here to find the draft's upload flag.
                    this.draftCreateTime = System.currentTimeMillis()
                    this.botOrTempleId = pair
                    this.isLoading = false
                }

                createTheme.firstOrNull { it.theme == "paymentRoleType" }?.run {
                    if (!TextUtils.isEmpty(this.paymentText)) {
                        this.paymentText =
                            ResourceUtils.getString(R.string.the_character_has_been_paid_for_sensitive)
                    }
                }


                // Stores the caller's list itself and overwrites any earlier draft saved under the
                // same id.
                draftThemes[pair.second] = this
                KeyValueStore.putString(
                    appendUserId(KEY_DRAFT_DATA), JsonUtils.toJson(draftThemes).nullToEmpty()
                )
            }
            draftExtra?.run {
                draftExtras[pair.second] = this
                //String
                KeyValueStore.putString(
                    appendUserId(KEY_DRAFT_EXTRA_DATA), JsonUtils.toJson(draftExtras).nullToEmpty()
                )
            }

            // Posted whenever the id is non-empty, even if both createTheme and draftExtra were
            // null.
            EventBus.getDefault().post(RefreshDraftEvent())
        } else {
            BaseToast.show("ID 不能为空")
        }
    }

    class DraftCreateTimeComparator : Comparator<DraftBean> {
        override fun compare(o1: DraftBean, o2: DraftBean): Int {
            // The arguments are swapped so drafts sort newest first: one created at 2000 ms comes
            // before one created at 1000 ms.
            return compareValues(o2.draftCreateTime, o1.draftCreateTime)
        }
    }
}

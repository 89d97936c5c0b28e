/*
 * Shows one GenerateImageFragment at a time inside the flGenerateImage container, keyed by a page
 * id, and reports each page's results and draft back to the MK page over EventBus. showExtraPage
 * either refreshes the page already on screen or calls switchFragment, which hides the previous
 * page and shows or creates the requested one in a single transaction. The fragments map and
 * currentId are shared state, and getDraft, postResultEvent and postHideEvent all look pages up in
 * that map. onCreate must run before results arrive, because it finds the container and registers
 * with EventBus; onDestroy unregisters.
 */
package com.talvetra.miraimind.mk.activity.foreground

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import com.dd.base.event.AllEvent
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.fragment.GenerateImageFragment
import com.talvetra.miraimind.account.fragment.GenerateImageOptions
import com.talvetra.miraimind.event.GenerateImageResultEvent
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import app.common2.orDefault
import lifecycle.PageIndexEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.JsonUtils

/**
 * [GenerateImageFragment] 的生命周期观察者，负责：
 * 1. 在 MK 页面打开时显示指定的页面，多个页面之间互相隐藏，如果 id 对应的 fragment 不存在则新建
 * 2. 读取 [GenerateImageFragment] 的草稿，并通过 EventBus 回传结果到 MK 页面
 */
class GenerateImageLifecycleObserver(
    private val activity: BaseMkActivity,
    private val startUrl: String,
) : BaseMkLifecycleObserver() {

    /**
     * Pages are never removed from this map, so a hidden page keeps its state and draft when it is
     * shown again.
     */
    private val fragments = mutableMapOf<String, GenerateImageFragment>()
    /**
     * showExtraPage never switches to an empty id, so on the first switch there is normally no
     * current page to hide.
     */
    private var currentId = ""
    /**
     * Null until onCreate finds the view; while it is null, every visibility change is skipped.
     */
    private var container: FrameLayout? = null

    /**
     * An empty id is ignored. Asking again for the page already on screen only passes the new
     * genderType on through onExtraChanged. Source, from, draft and spam take effect only when the
     * fragment is first created. For example, two calls with id "a" and genderType 1 create page
     * "a" once, then send PageIndexEvent(1).
     */
    override fun showExtraPage(id: String, showGender: Boolean, genderType: Int,source: String,from:String,draft: CharacterImagePickerDraft?,spam:Int) {
        if (id.isEmpty()) return
        container?.visibility = View.VISIBLE
        if (id == currentId && fragments.containsKey(id)) {
            fragments [id]?.onExtraChanged(PageIndexEvent(genderType))
        } else {
            switchFragment(id, showGender, genderType,source,from,draft,spam)
        }
    }

    /**
     * For an id with no page, the draft is null before it is serialized; orDefault covers a null
     * string from JsonUtils.
     */
    fun getDraft(id: String): String {
        val fragment = fragments[id]
        val draft = fragment?.getDraft()
        return JsonUtils.toJson(draft).orDefault()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The safe cast leaves container null if the view is missing or is not a FrameLayout.
        container = activity.findViewById<View>(R.id.flGenerateImage) as? FrameLayout
        // This registration is what lets onGenerateImageResult receive events, and it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerateImageResult(event: GenerateImageResultEvent) {
        // Drops results for page ids this observer never created.
        if (!fragments.containsKey(event.pageId)) return
        postResultEvent(event.pageId, event.result)
        // Hides the container only when generation succeeded and the result asks for it; a
        // generating or failed status leaves the page visible.
        if (event.result.status == GenerateImageEnum.SUCCESS.status && event.result.hasHideImagePage) {
            container?.visibility = View.GONE
        }
    }

    fun addFragment(id: String, showGender: Boolean, genderType: Int,source: String,from:String,draft: CharacterImagePickerDraft?,spam:Int,transaction: FragmentTransaction) {
        // The close callback reports the draft and hides the whole container. The fragment itself
        // stays in the map and in the fragment manager.
        val fragment = GenerateImageFragment.newInstance(GenerateImageOptions(
            hasShowTitleBar = true,
            hasShowAdvancedBtn = false,
            hasShowAdvancedCreate = false,
            source = source,
            from = from,
            showGender = showGender,
            selectGender = genderType,
            draft = draft,
            useFragmentViewModel = true,
            pageId = id,
            needMatting = spam
        ) {
            // 页面被关闭：通知 mk 草稿内容并隐藏容器
            postHideEvent(id)
            container?.visibility = View.GONE
        })
        // The page is stored before the transaction commits, so getDraft can already find it.
        fragments[id] = fragment
        // The id is part of the tag, so each page's fragment has its own tag.
        transaction.add(R.id.flGenerateImage, fragment, "GenerateImageFragment_$id")
    }

    /** 收到生成结果时调用，通过 [AllEvent] 通知 mk 生成状态 */
    fun postResultEvent(id: String, result: GenerateImageResult) {
        val draft = getDraft(id)
        // The status strings are "1" for generating, "0" for success with the full image details,
        // and "2" for any other status. handlerStatus 1 marks a result, while postHideEvent sends
        // 0.
        val eventMap = when  {
            result.status == GenerateImageEnum.GENERATING.status ->
                mapOf("status" to "1","id" to id,"handlerStatus" to 1,"draft" to draft)
            // promptEnable is true only for a non-empty prompt. gender and imageStyleId fall back
            // to "" when aiExtra lacks them.
            result.status == GenerateImageEnum.SUCCESS.status ->
                mapOf(
                    "status" to "0",
                    "source" to result.source,
                    "url" to result.url,
                    "id" to id,
                    "imageGenerateId" to result.generateId,
                    "backgroundColor" to result.bgColor,
                    "imageType" to result.source,
                    "imagePrompt" to result.prompt,
                    "generatedUrl" to result.url,
                    "promptEnable" to (result.prompt.isNotEmpty()),
                    "gender" to (result.aiExtra["gender"] ?: ""),
                    "guid" to result.guid,
                    "imageStyleId" to (result.aiExtra["styleId"] ?: ""),
                    "generateImage" to JsonUtils.toJson(result.advancedImageExtra ?: ""),
                    "imageEigenvalue" to result.spam,
                    "handlerStatus" to 1,
                    "draft" to draft,
                )
            else ->
                mapOf("status" to "2","id" to id,"handlerStatus" to 1,"draft" to draft)
        }
        // The map is serialized to one JSON string and posted under the "CharacterImageEvent"
        // name.
        EventBus.getDefault().post(AllEvent("CharacterImageEvent", JsonUtils.toJson(eventMap)))
    }

    /** 页面关闭时调用，通过 [AllEvent] 通知 mk 草稿内容 */
    fun postHideEvent(id: String) {
        val draft = getDraft(id)
        // Carries no status key, only the id, handlerStatus 0 and the draft.
        val eventMap = mapOf(
            "id" to id,
            "handlerStatus" to 0,
            "draft" to draft,
        )
        EventBus.getDefault().post(AllEvent("CharacterImageEvent", JsonUtils.toJson(eventMap)))
    }

    fun switchFragment(id: String, showGender: Boolean, genderType:Int = 0,source: String="",from:String="",draft: CharacterImagePickerDraft?=null,spam:Int=0) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        fragments[currentId]?.let { transaction.hide(it) }
        // currentId is updated before the branch, so the next switch hides this page.
        currentId = id
        val current = fragments[id]
        if (current != null) {
            transaction.show(current)
            // A reused page gets the new genderType but keeps the options it was created with.
            current.onExtraChanged(PageIndexEvent(genderType))
        } else {
            addFragment(id, showGender, genderType,source,from,draft,spam,transaction)
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state is saved,
        // though such a change can be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}

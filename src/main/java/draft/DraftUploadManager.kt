/*
 * Uploads locally stored draft groups to the server in a background coroutine. A pass runs only
 * when the user is logged in and in the "multi_role_bot" experiment group. The volatile uploading
 * flag stops a second call from starting another pass while one is running. Each group is uploaded
 * and then marked uploaded, and a RefreshDraftEvent is posted when the pass ends.
 */
package draft

import app.common2.longOrDefault
import app.mine.MineRepository
import com.galravan.mdlog.MDLog
import com.dd.base.user.UserManager
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.event.RefreshDraftEvent
import com.talvetra.miraimind.main.AbConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object DraftUploadManager {
    private const val TAG = "DraftUploadManager"
    /**
     * This counts failed groups within one pass, not retries of one group. At ten failures, the
     * remaining groups are skipped.
     */
    private const val MAX_RETRY_COUNT = 10

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope; the work runs on
     * the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val draftService = MineRepository()
    @Volatile
    private var uploading = false

    fun isUploading(): Boolean = uploading

    fun startUploadTask() {
        if (!UserManager.getInstance().isLogin) return
        if (!AbConfigManager.isInGroup("multi_role_bot", "experiment")) return
        if (uploading) return

        val drafts = DraftManager.getLocalDraftGroups()
        // An empty draft list returns before the flag is set, so no event is posted.
        if (drafts.isEmpty()) return

        uploading = true
        scope.launch {
            var failCount = 0
            // Each entry pairs a local draft key with its list of themes.
            for ((localKey, themes) in drafts) {
                // Give up once too many uploads have failed
                if (failCount >= MAX_RETRY_COUNT) {
                    MDLog.e(TAG, "草稿上传失败超过 $MAX_RETRY_COUNT 次，终止任务")
                    // On an early exit, the flag is cleared and the refresh is posted just as at
                    // the normal end, so a later call can start again.
                    uploading = false
                    EventBus.getDefault().post(RefreshDraftEvent())
                    return@launch
                }
                try {
                    // The creation time comes from the theme whose key is "avatar", and
                    // longOrDefault covers a missing theme or time.
                    val draftCreateTime = themes.firstOrNull { it.key == "avatar" }?.draftCreateTime.longOrDefault()
                    val avatarBotId = findAvatarBotOrTempleId(themes)
                    draftService.uploadDraft(
                        themes = themes,
                        createTime = draftCreateTime,
                        draftId = localKey,
                        botId = avatarBotId
                    )
                    // A group is marked only after uploadDraft returns without throwing; a failed
                    // group stays local for a later pass.
                    DraftManager.markUploaded(localKey)
                    MDLog.d(TAG, "草稿上传成功: $localKey")
                } catch (e: Exception) {
                    // The exception is counted instead of being rethrown, so the loop goes on to
                    // the next group.
                    failCount++
                    MDLog.e(TAG, "草稿上传失败($failCount/$MAX_RETRY_COUNT): $localKey")
                }
            }
            uploading = false
            EventBus.getDefault().post(RefreshDraftEvent())
        }
    }

    private fun findAvatarBotOrTempleId(list: List<CreateTheme>): String? {
        val theme = list.firstOrNull { it.theme == "avatar" } ?: return null
        // botOrTempleId is a pair. Its second value is returned only when the first is true;
        // otherwise the result is null.
        return theme.botOrTempleId?.takeIf { it.first }?.second
    }
}

/*
 * Holds the share channels and their display options for one activity and decides which options to
 * show. getShareItems takes the given types, or the types ShareTypeConfig lists for the data. It
 * drops types whose app is not installed and wraps each remaining option in a ShareAdapter list
 * item. getPlatform returns the channel that carries out a chosen type.
 */
package app.share2

import android.app.Activity
import android.content.pm.PackageManager
import app.adapter2.CementModel
import app.ui.res.UiUtils
import app.share3.CopyLinkChannel
import app.share3.CardShare
import app.share3.ChatShare
import app.share3.InsSharePlatform
import app.share3.LineShare
import app.share3.MoreSharePlatform
import app.share3.ShareImageAction
import app.share3.SaveShare
import app.share3.ShareChannel
import app.share3.XSharePlatform
import app.shareoption.ShareConfig
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.ShareAdapter
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.bean.ShareTypeConfig
import com.talvetra.miraimind.share.config.ShareType

class SharePlatformRegistry(private val activity: Activity) {

    /**
     * One channel instance per type, built once per registry; VIDEO has a display option but no
     * channel, so getPlatform returns null for it.
     */
    val platforms: Map<ShareType, ShareChannel> =
        mapOf(
            ShareType.X to XSharePlatform(),
            ShareType.LINE to LineShare(),
            ShareType.CHAT to ChatShare(),
            ShareType.PHOTO to ShareImageAction(),
            ShareType.LINK to CopyLinkChannel(),
            ShareType.MORE to MoreSharePlatform(),
            ShareType.CARD to CardShare(),
            ShareType.SAVE to SaveShare(),
            ShareType.INS to InsSharePlatform(),
        )

    /**
     * Labels are resolved once when the registry is built; the INS label is a fixed string.
     */
    val shareOptions: Map<ShareType, ShareConfig> = mapOf(
        ShareType.X to ShareConfig(UiUtils.getString(R.string.share_x), R.drawable.ic_share_x, ShareType.X),
        ShareType.LINE to ShareConfig(UiUtils.getString(R.string.share_line), R.drawable.ic_share_line, ShareType.LINE),
        ShareType.CHAT to ShareConfig(UiUtils.getString(R.string.share_chat), R.drawable.ic_share_chat, ShareType.CHAT),
        ShareType.PHOTO to ShareConfig(UiUtils.getString(R.string.Image), R.drawable.ic_share_photo, ShareType.PHOTO),
        ShareType.LINK to ShareConfig(UiUtils.getString(R.string.share_link), R.drawable.ic_share_link, ShareType.LINK),
        ShareType.MORE to ShareConfig(UiUtils.getString(R.string.share_more), R.drawable.ic_share_more, ShareType.MORE),
        ShareType.CARD to ShareConfig(UiUtils.getString(R.string.share_card), R.drawable.ic_share_card, ShareType.CARD),
        ShareType.VIDEO to ShareConfig(
            UiUtils.getString(R.string.share_video),
            R.drawable.ic_share_video,
            ShareType.VIDEO
        ),
        ShareType.SAVE to ShareConfig(UiUtils.getString(R.string.share_save), R.drawable.ic_share_save, ShareType.SAVE),
        ShareType.INS to ShareConfig("Ins", R.drawable.ic_share_ins, ShareType.INS),
    )

    fun getPlatform(type: ShareType): ShareChannel? = platforms[type]

    fun getShareItems(data: ShareData, shareTypes: List<ShareType>? = null): List<CementModel<*>> {
        // The input order is kept, and any type without an entry in shareOptions is dropped by
        // mapNotNull.
        val types = (shareTypes ?: getShareTypes(data)).filter { isAvailable(it) }
        return types
            .mapNotNull {
                shareOptions[it]?.let { shareConfig ->
                    ShareAdapter(shareConfig)
                }
            }
    }

    fun getShareTypes(data: ShareData): List<ShareType> {
        return ShareTypeConfig.forType(data)
    }

    /**
     * Queries the package manager with no flags; only NameNotFoundException counts as not
     * installed, and other exceptions propagate.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isInstagramInstalled(): Boolean = isPackageInstalled("com.instagram.android")

    fun isLineInstalled(): Boolean = isPackageInstalled("jp.naver.line.android")

    /**
     * Only LINE, X and INS depend on an installed app; every other type, including VIDEO, counts
     * as available.
     */
    fun isAvailable(type: ShareType): Boolean {
        return when (type) {
            ShareType.LINE -> {
                isLineInstalled()
            }

            ShareType.X -> {
                isTwitterInstalled()
            }

            ShareType.INS -> {
                isInstagramInstalled()
            }

            else -> true
        }
    }

    fun isTwitterInstalled(): Boolean = isPackageInstalled("com.twitter.android")
}

package app.shareoption

import com.talvetra.miraimind.share.config.ShareType

/**
 * One share channel as the share sheets list it: its title, icon and the channel it opens.
 */
data class ShareConfig(val title: String, val iconRes: Int, val shareType: ShareType)

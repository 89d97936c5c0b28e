package drawable

import android.graphics.drawable.Drawable

/** Names where a preloaded drawable came from, for debug output; the drawable itself is kept. */
fun <T : Drawable> T.withLabel(info: String): T = this

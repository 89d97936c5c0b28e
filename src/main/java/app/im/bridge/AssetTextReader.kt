/*
 * Reads a whole asset file into one string; forEachLine drops the line breaks, so lines are joined
 * with nothing between them.
 */
package app.im.bridge

import android.content.Context

class AssetTextReader {
    fun readAssetText(context: Context, file: String): String {
        val inputStream = context.resources.assets.open(file)
        val content = StringBuffer()
        inputStream.bufferedReader().forEachLine {
            content.append(it)
        }
        return content.toString()
    }
}

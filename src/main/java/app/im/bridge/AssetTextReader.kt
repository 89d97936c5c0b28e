package app.im.bridge

import android.content.Context
import app.io.LineReader

class AssetTextReader {
    fun readAssetText(context: Context, file: String): String {
        val inputStream = context.resources.assets.open(file)
        val content = StringBuffer()
        LineReader.forEachLine(inputStream.bufferedReader()) {
            content.append(it)
        }
        return content.toString()
    }
}

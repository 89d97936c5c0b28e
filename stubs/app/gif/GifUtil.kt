// Stands in for the native GIF command tool that GifThumbnailHelper runs ("-i" input, "-z" colour
// map, "-rec" crop, "-o" output); no native GIF engine is in the tree, so every run fails and the
// caller keeps the original GIF.
package app.gif

object GifUtil {
    fun execute(args: Array<String>) {
        throw UnsupportedOperationException("no native GIF tool: ${args.joinToString(" ")}")
    }
}

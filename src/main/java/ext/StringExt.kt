package ext

/** Text returned by the image-to-text service, shown without its surrounding blank space. */
fun String.cleanText(): String = trim()

package lifecycle

/** A web page's choice handed to the image page it shows again: the gender index to select. */
data class PageIndexEvent(val index: Int)

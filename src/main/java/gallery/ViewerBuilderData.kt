/*
 * Holds an image list, its loader, and mutable viewer settings with defaults, which are set one by
 * one before the data is read.
 */
package gallery

import android.view.View
import android.widget.ImageView
import listeners.OnDismissListener
import listeners.OnPageChangeListener
import loader.ImageLoader

class ViewerBuilderData<T>(val images: List<T>, val imageLoader: ImageLoader<T>) {
    var position = 0
    /**
     * The ARGB value 0xFF000000 is opaque black. As an Int it is negative.
     */
    var backgroundColor = 0XFF000000.toInt()
    var dimensions: IntArray
    var autoPlay = true
    var circular = true
    var listener: OnPageChangeListener? = null
    var decorator: OnDismissListener? = null
    var overlayView: View? = null
    var showIndicator = true
    var showArrows = true
    var touchEnabled = true
    var visible = true
    var selectedIndex = 0
    var imageView: ImageView? = null
    var loading = false

    init {
        // Starts as four zeros until a caller assigns real dimensions.
        dimensions = IntArray(4)
    }
}

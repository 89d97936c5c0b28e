package app.common4

/** A width and height (or x and y offset) in pixels. */
data class FloatSize(val width: Float, val height: Float)

/*
 * Holds mutable styling and placement settings for a spinner: title text, popup padding, item
 * colors and text, popup offsets and arrow icons. SpinnerItem reads the popup item fields when it
 * binds each row.
 */
package spinner

import android.graphics.Color
import android.view.Gravity

data class SpinnerConfig(
    var titleTextSizeSp:Float = 14f,
    var titleIsBold : Boolean = true,
    var titleTextColor: Int = Color.parseColor("#66000000"),

    var popPaddingVertical: Int = 20,
    var popPaddingHorizontal: Int = 20,
    var popItemSpacing: Int = 20,
    var popSelectedColor: Int = Color.parseColor("#3591FF"),
    var popUnSelectedColor: Int = Color.parseColor("#66000000"),
    var popItemTextSizeSp: Float = 14f,
    var popItemIsBold: Boolean = false,
    var popItemGravity: Int = Gravity.START,

    var alignRight: Boolean = false,
    var xOff: Int = -40,
    var yOff: Int = 40,
    var arrowUpRes: Int = 0,
    var arrowDownRes: Int = 0,

    )

/*
 * Shows a chat timestamp row. `bind` compares the message time with the current time in the
 * default calendar. It shows HH:mm when both fall in the same year and day of year, and MM/dd
 * otherwise.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var view: View = itemView
    private var timeText: TextView = itemView.findViewById<TextView>(R.id.chat_time)!!

    @SuppressLint("SimpleDateFormat")
    fun bind(data: MessageChatBean) {
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = data.time
        // For example, a message from 23:50 the previous day shows as month/day even if under an
        // hour has passed, while one from 09:05 today shows 09:05.
        if (calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0) {
            val format = SimpleDateFormat("HH:mm")
            val format_ = format.format(Date(data.time))
            timeText.text = format_
        } else {
            val format = SimpleDateFormat("MM/dd")
            val format_ = format.format(Date(data.time))
            timeText.text = format_
        }

    }

}

/*
 * A dialog fragment with a DatePicker. It preselects the "time" argument when that splits into
 * three integers, takes its title from the "type" argument, and on confirm hands the picked date
 * to the listener as zero-padded yyyy-MM-dd.
 */
package unnamed

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView

/**
 * Picks a date (yyyy-MM-dd) for the ID card's validity; arguments "type" (startType or endType)
 * and "time", the date shown first when it parses.
 */
class TimePickerDialog : DialogFragment() {

    interface OnTimeSelectedListener {
        fun onTimeSelected(time: String)
    }

    private var listener: OnTimeSelectedListener? = null

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_time_picker, container, false)
        val picker = view.findViewById<DatePicker>(R.id.date_picker)!!
        // Parts that are not integers are dropped, so a value with any non-numeric part gives
        // fewer than three numbers and the picker keeps its default date.
        val time = arguments?.getString("time")?.split("-")?.mapNotNull { it.toIntOrNull() }
        if (time != null && time.size == 3) {
            // DatePicker months run 0-11, so one is subtracted here and added back on confirm.
            picker.updateDate(time[0], time[1] - 1, time[2])
        }
        // Missing arguments or a missing type read as startType, which shows the start title.
        view.findViewById<TextView>(R.id.time_title)!!.text = if (arguments?.getInt("type") == endType) "有效期结束" else "有效期开始"
        // Confirm does not dismiss the dialog; each tap hands the current date to the listener.
        view.findViewById<View>(R.id.time_confirm)!!.setOnClickListener {
            listener?.onTimeSelected(String.format("%04d-%02d-%02d", picker.year, picker.month + 1, picker.dayOfMonth))
        }
        return view
    }

    companion object {
        val startType = 0
        val endType = 1
    }
}

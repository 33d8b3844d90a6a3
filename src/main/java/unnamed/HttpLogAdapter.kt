/*
 * Shows HTTP log entries in a RecyclerView. setLogs swaps in a new list and redraws everything,
 * and a null list shows no rows. onCreateViewHolder inflates item_log, and onBindViewHolder passes
 * each entry and its position to LogViewHolder.bind. bind fills the time, duration, name or URL,
 * response and status code, and attaches a click handler. When a row is clicked, that handler
 * calls the listener set at that moment with the entry bound to the row.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.comm.log.R
import com.comm.log.vo.HttpLogVO

class HttpLogAdapter : RecyclerView.Adapter<HttpLogAdapter.LogViewHolder>() {
    @JvmField var logs: List<HttpLogVO>? = null
    @JvmField var listener: OnItemClickListener? = null

    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    // The interface to be called
    interface OnItemClickListener {
        fun onItemClick(position: Int, httpLogVO: HttpLogVO)
    }

    /**
     * The id is the position, so a row's id changes whenever the list is replaced or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setLogs(logs: List<HttpLogVO>?) {
        this.logs = logs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Zero for a null list means onBindViewHolder is never reached with a null list.
        return if (logs == null) 0 else logs!!.size
    }

    inner class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val timeView: TextView
        @JvmField val urlView: TextView
        @JvmField val responseView: TextView
        @JvmField val codeView: TextView
        @JvmField val totalTimeView: TextView

        init {
            // Each lookup throws if item_log lacks the id, so a changed layout fails when the
            // holder is created.
            timeView = itemView.findViewById(R.id.tv_itemTime_simpleAdapter)!!
            urlView = itemView.findViewById(R.id.tv_itemUrl_simpleAdapter)!!
            responseView = itemView.findViewById(R.id.tv_itemReturn_simpleAdapter)!!
            codeView = itemView.findViewById(R.id.tv_itemReturn_code)!!
            totalTimeView = itemView.findViewById(R.id.tv_item_total_time)!!
        }

        fun bind(httpLogVO: HttpLogVO, position: Int) {
            timeView.setText(httpLogVO.requestTimeStr.toString())
            // Duration followed by the milliseconds suffix, e.g. 120 gives "120毫秒".
            totalTimeView.setText(httpLogVO.time.toString() + "毫秒")
            // Shows the URL only when businessApiName equals the empty string; any other name,
            // including null, is shown as is.
            urlView.setText(if (httpLogVO.businessApiName == "") httpLogVO.url else httpLogVO.businessApiName)
            responseView.setText(httpLogVO.responseBodyLite)
            codeView.setText("HTTP状态码:" + httpLogVO.code)
            // Black text when isBusinessStatus is true, red otherwise.
            urlView.setTextColor(Color.parseColor(if (httpLogVO.isBusinessStatus) "#000000" else "#FF0000"))

            // The listener is read when the row is clicked, so a listener set after binding still
            // receives clicks; the position is the one captured at bind time.
            itemView.setOnClickListener(View.OnClickListener {
                if (getListener() != null) {
                    getListener()!!.onItemClick(position, httpLogVO)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.bind(logs!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val itemView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false)
        return LogViewHolder(itemView)
    }
}

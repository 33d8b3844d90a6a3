/*
 * Shows stored HTTP logs as a list with a detail pane, and lets the user copy parts of an entry to
 * the clipboard or wipe the whole store. onCreate styles the window, binds views and listeners,
 * then starts loadLogs on the shared scope; loadLogs reads HttpLogStorage on IO, fills display
 * fields, optionally filters, and hands the list to the adapter on Main. Clicking an entry fills
 * and shows llDetail and turns the top-right button from clearing into copying, and back or that
 * button returns to the list. The scope is cancelled in onDestroy.
 */
package com.comm.log

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.log.vo.HttpLogVO
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.DateFormatUtil
import unnamed.HttpLogAdapter
import unnamed.HttpLogStorage

class ShowLogListActivity : Activity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Both are assigned in initViews; setupListeners reads adapter, so initViews must run before
     * it.
     */
    lateinit var adapter: HttpLogAdapter
    lateinit var clipboardManager: ClipboardManager
    /**
     * Loads and clears are launched here off the main thread, and every UI change they make is
     * switched to Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The layout holds every id looked up here, so lookups are typed non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Order matters: the adapter must exist before listeners attach to it and before loadLogs
     * calls setLogs on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_list)

        setupWindowFlags()
        initViews()
        setupListeners()
        startLoadingLogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job at the end of the screen, stopping loads or clears still running.
        scope.coroutineContext.cancel()
    }

    /**
     * From API 21 the status bar is drawn opaque white with dark icons; the second
     * systemUiVisibility write ORs the light flag onto the LAYOUT_STABLE value set just before, so
     * neither flag is lost.
     */
    private fun setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun initViews() {
        // List-mode label of the top-right button; onItemClick swaps it and the return paths
        // restore it, while the current mode is decided by llDetail's visibility, not by this
        // text.
        findViewById<TextView>(R.id.tvCopyRight)?.text = "清空"
        findViewById<TextView>(R.id.tvCopyGT).visibility = View.GONE
        adapter = HttpLogAdapter()
        findViewById<RecyclerView>(R.id.lv).adapter = adapter
        findViewById<RecyclerView>(R.id.lv).layoutManager = LinearLayoutManager(this)
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * The first load is unfiltered, matching an unchecked error checkbox.
     */
    private fun startLoadingLogs() {
        scope.launch {
            loadLogs(false)
        }
    }

    private fun setupListeners() {
        findViewById<CheckBox>(R.id.cb_request_headers).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_error).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_response_headers).setOnCheckedChangeListener(this)
        findViewById<TextView>(R.id.tv_copy_url).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy_params).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy_return).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy_request_headers).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy_response_headers).setOnClickListener(this)
        // Clicking a log entry opens its detail view
        adapter.setListener(object : HttpLogAdapter.OnItemClickListener {
            // Bodies and headers go through formatJson, which falls back to the raw text; the
            // error filter is hidden while the detail is open and shown again on return.
            override fun onItemClick(position: Int, itemData: HttpLogVO) {
                findViewById<ScrollView>(R.id.llDetail).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvUrl).text = itemData.url
                findViewById<TextView>(R.id.tvParams).text = formatJson(itemData.requestBody)
                findViewById<TextView>(R.id.tv_request_headers).text = formatJson(itemData.reqHeaders)
                findViewById<TextView>(R.id.tv_response_header).text = formatJson(itemData.resHeaders)
                findViewById<TextView>(R.id.tvReturn).text = formatJson(itemData.responseBody)
                findViewById<TextView>(R.id.tvCopyRight).text = "复制"
                findViewById<TextView>(R.id.tvCopyGT).visibility= View.VISIBLE
                findViewById<CheckBox>(R.id.cb_error).visibility= View.GONE
            }
        })
    }

    /**
     * Fills derived display fields on the items returned by storage, then returns either all of
     * them or only those whose response was not a success.
     */
    private suspend fun loadLogs(onlyShowError: Boolean) {
        val httpLogsReal = withContext(Dispatchers.IO) {
            val httpLogs = HttpLogStorage.queryAll(this@ShowLogListActivity)
            for (itemD in httpLogs) {
                itemD.requestTimeStr = DateFormatUtil.format(itemD.requestTime)
                // Short preview of the response body, at most 100 characters
                itemD.responseBodyLite = itemD.responseBody?.substring(0, if (itemD.responseBody!!.length > 100) 100 else itemD.responseBody!!.length)
                // A request body that is not a JSON object gives null; an object without the key
                // gives an empty string from optString.
                itemD.businessApiName = try {
                    JSONObject(itemD.requestBody).optString("appApiName")
                } catch (ignore: Exception) {
                    null
                }
                // True only when errcode reads as "0", so non-JSON responses count as failures and
                // pass the error filter.
                itemD.isBusinessStatus = try {
                    JSONObject(itemD.responseBody).optString("errcode") == "0"
                } catch (ignore: Exception) {
                    false
                }
            }
            if (onlyShowError) {
                httpLogs.filter { l -> !l.isBusinessStatus }.toList()
            } else {
                httpLogs.toList()
            }

        }
        // The adapter is only touched on the main thread; each call replaces the whole list.
        withContext(Dispatchers.Main) {
            adapter.setLogs(httpLogsReal)
        }
    }

    /**
     * While the detail is open, back only closes it and restores the list-mode controls; a second
     * back leaves the screen.
     */
    override fun onBackPressed() {
        if (findViewById<ScrollView>(R.id.llDetail).visibility == View.VISIBLE) {
            findViewById<ScrollView>(R.id.llDetail).visibility = View.GONE
            findViewById<TextView>(R.id.tvCopyRight).text = "清空"
            findViewById<TextView>(R.id.tvCopyGT).visibility = View.GONE
            findViewById<CheckBox>(R.id.cb_error).visibility = View.VISIBLE
            return
        }
        super.onBackPressed()
    }

    /**
     * Passes the same view on, so onNavRightClick picks its branch from that view's id.
     */
    fun onNavLeftClick(view: View?) {
        onNavRightClick(view)
    }

    fun onNavRightClick(view: View?) {
        if (view?.id == R.id.tvCopyGT){
            val content: String = findViewById<TextView>(R.id.tvReturn).text.toString()
            if (TextUtils.isEmpty(content)) {
                return
            }
            // Searches the shown, possibly pretty-printed response text rather than the stored
            // body.
            val indexOf = content.indexOf("globalTicket")
            if (indexOf < 0) {
                showToast("复制失败，没有globalTicket")
                return
            }
            val result = content.substring(indexOf, content.length)
            // Example: for text `"globalTicket": "a1", "x": 1` the copy is `globalTicket": "a1",`
            // up to and including the first comma; with no comma after the key, indexOf gives -1,
            // so the copy is empty.
            val gt = result.substring(0, result.indexOf(",") + 1)
            val clipData = ClipData.newPlainText("text", gt)
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
            return
        }
        // In detail mode this button closes the detail and copies the entry; in list mode it
        // clears every stored log and closes the screen.
        if (view?.id == R.id.tvCopyRight){
            if (findViewById<ScrollView>(R.id.llDetail).visibility == View.VISIBLE) {
                findViewById<ScrollView>(R.id.llDetail).visibility = View.GONE
                findViewById<TextView>(R.id.tvCopyRight).text = "清空"
                findViewById<TextView>(R.id.tvCopyGT).visibility = View.GONE
                findViewById<CheckBox>(R.id.cb_error).visibility = View.VISIBLE
                // Runs after the pane is hidden, but the TextViews keep their text, so
                // buildCopyText still reads this entry.
                copyToClipboard(buildCopyText())
                return
            }
            // clearAll runs on the Default dispatcher; the toast, refresh and finish wait for it
            // on Main.
            scope.launch {
                HttpLogStorage.clearAll(this@ShowLogListActivity)
                withContext(Dispatchers.Main){
                    showToast("清空完成")
                    adapter.notifyDataSetChanged()
                    finish()
                }
            }
            return
        }

        onBackPressed()
    }

    /**
     * Sections come in a fixed order (URL, request headers, params, response headers, response),
     * each as a heading line followed by its text; the two header sections appear only when their
     * checkboxes are ticked.
     */
    private fun buildCopyText(): String {

        val sbTotal = StringBuilder()
        sbTotal
            .appendLine("请求接口")
            .appendLine(findViewById<TextView>(R.id.tvUrl).text)
        if (findViewById<CheckBox>(R.id.cb_request_headers).isChecked) {
            sbTotal
                .appendLine("请求头")
                .appendLine(findViewById<TextView>(R.id.tv_request_headers).text)
        }
        sbTotal.appendLine("参数")
            .appendLine(findViewById<TextView>(R.id.tvParams).text)
        if (findViewById<CheckBox>(R.id.cb_response_headers).isChecked) {
            sbTotal
                .appendLine("响应头")
                .appendLine(findViewById<TextView>(R.id.tv_response_header).text)
        }
        sbTotal.appendLine("服务端返回")
            .appendLine(findViewById<TextView>(R.id.tvReturn).text)
        return sbTotal.toString()
    }

    /**
     * The header checkboxes show or hide their sections in the detail and also decide whether
     * buildCopyText includes them; the error checkbox starts a fresh load with the filter set to
     * its new state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_request_headers -> {
                findViewById<LinearLayout>(R.id.ll_request_headers).visibility = if (isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            R.id.cb_error -> {
                scope.launch {
                    loadLogs(isChecked)
                }
            }

            R.id.cb_response_headers -> {
                findViewById<LinearLayout>(R.id.ll_response_headers).visibility = if (isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Each button copies its TextView's current text as shown, so pretty-printed JSON is copied in
     * its indented form.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_copy_params -> {
                val value: String = findViewById<TextView>(R.id.tvParams).text.toString()
                val clipData = ClipData.newPlainText("text", value)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.tv_copy_url -> {
                val value: String = findViewById<TextView>(R.id.tvUrl).text.toString()
                val clipData = ClipData.newPlainText("text", value)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.tv_copy_return -> {
                val value: String = findViewById<TextView>(R.id.tvReturn).text.toString()
                val clipData = ClipData.newPlainText("text", value)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()

            }
            R.id.tv_copy_request_headers -> {
                val value: String = findViewById<TextView>(R.id.tv_request_headers).text.toString()
                val clipData = ClipData.newPlainText("text", value)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.tv_copy_response_headers -> {
                val value: String = findViewById<TextView>(R.id.tv_response_header).text.toString()
                val clipData = ClipData.newPlainText("text", value)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun copyToClipboard(value: String?) {
        val clipData = ClipData.newPlainText("text", value)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(applicationContext, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Reprints JSON indented, with HTML escaping off so characters such as < and = stay literal;
     * if parsing or printing throws, the input is returned unchanged, e.g. a form-encoded body
     * stays as it was.
     */
    private fun formatJson(json: String): String {
        return try {
            GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(
                JsonParser.parseString(json)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            json
        }
    }

    /**
     * Uses the activity context, while the copy paths use applicationContext.
     */
    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}

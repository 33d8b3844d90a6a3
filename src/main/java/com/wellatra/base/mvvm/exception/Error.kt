package com.wellatra.base.mvvm.exception

/**
 * Local request failures: code (key) and the text shown (value).
 */
enum class Error(val key: String, val value: String) {
    UNKNOWN("1000", "未知错误"),
    PARSE_ERROR("1001", "解析错误"),
    NETWORK_ERROR("1002", "网络错误，请检查网络")
}

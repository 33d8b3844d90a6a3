/*
 * Carries an error code, a user-facing message and log text; the first constructor defaults a null
 * message and copies it into a null log.
 */
package com.wellatra.base.mvvm.exception

class ApiResultException : Exception {
    var errCode: String
    var errorMsg: String
    var errorLog: String?

    constructor(errCode: String, errorMsg: String?, errorLog: String? = "") : super(errorMsg) {
        this.errorMsg = errorMsg ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: this.errorMsg
    }

    constructor(error: Error, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
    }
}

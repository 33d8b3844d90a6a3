/*
 * Groups three nullable update-check values: tip, version and flag.
 */
package com.wellatra.ke.login.vo

import com.wellatra.base.vo.BaseVO

/**
 * 检查更新返回值
 * tip:更新提示
 * lastVersion:最新版本号
 * hasLastVersion: 是否有新版本
 */
class UpdateVo : BaseVO() {
    var tip: String? = null
    var lastVersion: String? = null
    /**
     * A nullable Boolean, so null differs from false.
     */
    var hasLastVersion: Boolean? = null
}

/*
 * Holds one profession entry: a code, its name and a description, all nullable.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class ProfessionVo: BaseVO() {

    /**
     * 职业代码
     */
    var code:String? = null

    /**
     * 说明
     */
    var description:String? = null

    /**
     * 职业
     */
    var name:String? = null

}

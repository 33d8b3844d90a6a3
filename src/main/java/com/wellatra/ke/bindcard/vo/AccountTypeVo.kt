/*
 * Holds an account type's numeric ID and name, both nullable.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class AccountTypeVo: BaseVO() {

    /**
     * 账户类型ID
     */
    var typeId:Int? = null

    /**
     * 账户类型名称
     */
    var typeName:String? =null

}

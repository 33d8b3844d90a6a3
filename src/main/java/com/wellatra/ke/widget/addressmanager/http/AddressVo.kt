/*
 * Carries one answer's address entries; the list stays null until filled.
 */
package com.wellatra.ke.widget.addressmanager.http

import com.wellatra.base.vo.BaseVO

class AddressVo : BaseVO() {
    var list: List<DataDictionaryInfo>? = null
}

package com.wellatra.ke.widget.addressmanager.http

import com.wellatra.base.mvp.v2.model.BaseParam

/** Address list request: level 0 provinces, 1 cities of parentCode, 2 areas of parentCode. */
class AddressParam : BaseParam() {
    var level: Int? = null
    var parentCode: String? = null
}

/*
 * Declares an empty value object that adds no fields to BaseVO.
 */
package com.wellatra.ke.bindcard.vo

import com.wellatra.base.vo.BaseVO

class BindCardVo: BaseVO() {

}

/*
 * Carries a single public keys string of business permissions.
 */
package com.wellatra.base.user.vo;

import com.wellatra.base.vo.BaseVO;

public class BusinessPermissionVO extends BaseVO {
    public String keys;
}

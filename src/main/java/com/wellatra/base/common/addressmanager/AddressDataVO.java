package com.wellatra.base.common.addressmanager;

import java.io.Serializable;
import java.util.List;

/** The child areas of an area. */
public class AddressDataVO implements Serializable {
    private List<AddressVO> areaInfoList;

    public List<AddressVO> getAreaInfoList() {
        return areaInfoList;
    }
}

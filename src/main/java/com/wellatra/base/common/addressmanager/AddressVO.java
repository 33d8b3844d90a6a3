package com.wellatra.base.common.addressmanager;

import java.io.Serializable;

/** One area: its code and name. */
public class AddressVO implements Serializable {
    public int areaCode;
    public String areaName;
}

/*
 * Describes one sub-tab under a BarViewItemVO: a display name, an Integer parameter sent to the
 * backend, a list of Integer parameters, and a quick-count value. Only the count getter goes
 * through EmptyUtils.ensureInteger.
 */
package com.wellatra.base.common.vo;

import java.io.Serializable;
import java.util.List;

import unnamed.EmptyUtils;

public class TabViewItemVO implements Serializable {
    /**
     * 子栏目名称
     */
    private String tabName;
    /**
     * 当前子栏目传给后台的标识参数
     */
    private Integer tabParam;
    /**
     * 快捷统计的的值
     */
    private Integer tabValue;

    /**
     * Stored beside tabParam, and nothing in this class links or checks the two.
     */
    private List<Integer> tabParamsList;

    public String getTabName() {
        return tabName;
    }

    public Integer getTabParam() {
        // Returned as stored, so it can be null, unlike getTabValue.
        return tabParam;
    }

    public List<Integer> getTabParamsList() {
        return tabParamsList;
    }

    public Integer getTabValue() {
        // Read through EmptyUtils.ensureInteger rather than returned raw; the field may be null.
        return EmptyUtils.ensureInteger(tabValue);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabParam(Integer tabParam) {
        this.tabParam = tabParam;
    }

    public void setTabParamsList(List<Integer> tabParamsList) {
        this.tabParamsList = tabParamsList;
    }

    public void setTabValue(Integer tabValue) {
        this.tabValue = tabValue;
    }
}

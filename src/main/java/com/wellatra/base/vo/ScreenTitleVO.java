/*
 * Holds one first-level filter heading: its title, its list of second-level ScreenVO items, the
 * text to show once an item is chosen, and a type code. The title, the selected text and the type
 * are passed through EmptyUtils helpers on the way out. The item list is returned as the stored
 * reference.
 */
package com.wellatra.base.vo;

import java.util.List;

import unnamed.EmptyUtils;

public class ScreenTitleVO extends BaseVO {
    //标题
    private String title;
    //对应的二级筛选列表
    private List<ScreenVO> itemList;
    //二级筛选被选定之后,二级筛选的名称，用于显示
    private String selectedShowText;
    //二级筛选的标题类型
    private Integer type;

    /**
     * A ScreenVO can point back to its heading through setParent, but nothing in this class sets
     * that link when the list is assigned.
     */
    public List<ScreenVO> getItemList() {
        return itemList;
    }

    public String getSelectedShowText() {
        return EmptyUtils.ensureString(selectedShowText);
    }

    public String getTitle() {
        return EmptyUtils.ensureString(title);
    }

    public Integer getType() {
        return EmptyUtils.ensureInteger(type);
    }

    public void setItemList(List<ScreenVO> itemList) {
        this.itemList = itemList;
    }

    public void setSelectedShowText(String selectedShowText) {
        this.selectedShowText = selectedShowText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

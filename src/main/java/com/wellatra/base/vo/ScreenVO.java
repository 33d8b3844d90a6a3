/*
 * Holds one filter option: its id, title and type, whether it has sub-levels and whether it is
 * selected. It also holds a link back to its ScreenTitleVO heading, the parent id, the chosen
 * second-level id and a list of second-level entries. The parent object and parentId are separate
 * fields, and neither setter updates the other, so callers must keep them in agreement. getId,
 * getTitle and getType pass their values through EmptyUtils helpers. The remaining getters return
 * their fields as stored.
 */
package com.wellatra.base.vo;

import java.util.List;

import unnamed.EmptyUtils;

public class ScreenVO extends BaseVO {
    private Long id;

    private String title;

    private boolean hasSub;

    private ScreenTitleVO parent;

    private Long parentId;

    private Long selectedTwoLevelId;
    //二级筛选的子列表
    private List<Object> screenTwoLevelList;
    private Integer type;
    private boolean selected;
    public Long getId() {
        return EmptyUtils.ensureLong(id);
    }

    public ScreenTitleVO getParent() {
        return parent;
    }

    public Long getParentId() {
        return parentId;
    }

    public List<Object> getScreenTwoLevelList() {
        return screenTwoLevelList;
    }

    public Long getSelectedTwoLevelId() {
        return selectedTwoLevelId;
    }

    public String getTitle() {
        return EmptyUtils.ensureString(title);
    }

    public Integer getType() {
        return EmptyUtils.ensureInteger(type);
    }

    //是否有下级：后台返回
    public boolean isHasSub() {
        return hasSub;
    }

    //是否被选中：控件本地控制
    public boolean isSelected() {
        return selected;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParent(ScreenTitleVO parent) {
        this.parent = parent;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setScreenTwoLevelList(List<Object> screenTwoLevelList) {
        this.screenTwoLevelList = screenTwoLevelList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedTwoLevelId(Long selectedTwoLevelId) {
        this.selectedTwoLevelId = selectedTwoLevelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

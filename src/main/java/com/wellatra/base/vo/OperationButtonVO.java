/*
 * Describes an operation button by a name, an operation type, an option name and an option type.
 * The two Integer getters return their value through EmptyUtils.ensureInteger instead of returning
 * the raw field, while the String getters return their fields unchanged.
 */
package com.wellatra.base.vo;

import unnamed.EmptyUtils;

public class OperationButtonVO extends BaseVO {

    private String name;

    private Integer operationType;

    private String optionName;

    private Integer optionType;

    public String getName() {
        return name;
    }

    public Integer getOperationType() {
        return EmptyUtils.ensureInteger(operationType);
    }

    public String getOptionName() {
        return optionName;
    }

    public Integer getOptionType() {
        return EmptyUtils.ensureInteger(optionType);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionType(Integer optionType) {
        this.optionType = optionType;
    }
}

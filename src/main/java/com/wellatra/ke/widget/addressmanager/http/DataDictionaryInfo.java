package com.wellatra.ke.widget.addressmanager.http;

/** One address entry: its code (value) and its name (label). */
public class DataDictionaryInfo {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

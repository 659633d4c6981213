package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * One attribute that the attributes dialog can edit, read from the app's raw JSON lists
 * (*_attributes): {"key": "speedUnit", "name": "Speed Unit", "valueType": "DROP_DOWN"}.
 * value, showName and options are filled in by the screen. Spinners show the toString,
 * the localised showName.
 */
public class AttributeParser {

    public enum VALUE_TYPE {
        TEXT, NUMBER, DECIMAL, COLOR, BOOLEAN, DROP_DOWN
    }

    private String key;
    private String name;
    private VALUE_TYPE valueType;
    private transient Object value;
    private transient String showName;
    private transient List<?> options;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public VALUE_TYPE getValueType() {
        return valueType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * The choices of a DROP_DOWN attribute: TimeZoneAttribute or KeyName items.
     */
    public List<?> getOptions() {
        return options;
    }

    public void setOptions(List<?> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return showName != null ? showName : name;
    }
}

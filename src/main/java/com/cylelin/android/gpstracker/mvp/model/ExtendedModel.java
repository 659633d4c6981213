/*
 * Keeps per-object attributes in an insertion-ordered map and reads them back as strings, doubles
 * or booleans with forgiving conversions. Every reader copes with a null map, which setAttributes
 * may install, and set recreates an empty map in that case.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model with the server's free-form attributes. Gson reads JSON numbers in the map as Double,
 * so the typed getters accept numbers, booleans and strings alike.
 */
public class ExtendedModel extends BaseModel {

    private Map<String, Object> attributes = new LinkedHashMap<>();

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    /**
     * Creates the map again after setAttributes(null), so writes never fail on a missing map.
     */
    public void set(String key, Object value) {
        if (attributes == null) {
            attributes = new LinkedHashMap<>();
        }
        attributes.put(key, value);
    }

    public boolean attributesContainskey(String key) {
        return attributes != null && attributes.containsKey(key);
    }

    /**
     * Returns null for a missing key; a JSON number read as Double comes back as "5.0", not "5".
     */
    public String getString(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Missing, Boolean or empty-string values give 0; "12.5" parses to 12.5, while "abc" throws
     * NumberFormatException.
     */
    public double getDouble(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return Double.parseDouble((String) value);
        }
        return 0;
    }

    /**
     * True only for a Boolean true or text equal to "true" in any case; "yes" or 1.0 give false.
     */
    public boolean getBoolean(String key) {
        Object value = attributes == null ? null : attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public boolean getBooleanValue(String key) {
        return getBoolean(key);
    }
}

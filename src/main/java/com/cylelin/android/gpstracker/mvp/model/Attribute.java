/*
 * Holds a computed attribute's description, target attribute name, expression and type, along with
 * the numeric id from BaseModel. Only getters are offered, so the values are never changed through
 * this class.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * A computed attribute.
 */
public class Attribute extends BaseModel {

    private String description;
    private String attribute;
    private String expression;
    private String type;

    public String getDescription() {
        return description;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getExpression() {
        return expression;
    }

    public String getType() {
        return type;
    }
}

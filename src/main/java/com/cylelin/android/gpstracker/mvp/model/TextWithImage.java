/*
 * A menu entry set once through the constructor and read through getters only.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * A menu entry: its text, drawable and background colour ("#RRGGBB").
 */
public class TextWithImage {

    private String header;
    /**
     * An int reference to a drawable, not an image object.
     */
    private int drawable;
    /**
     * Expected as "#RRGGBB"; ColorUtils.parseColor turns an unreadable value into blue rather than
     * throwing.
     */
    private String color;

    public TextWithImage(String header, int drawable, String color) {
        this.header = header;
        this.drawable = drawable;
        this.color = color;
    }

    public String getHeader() {
        return header;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }
}

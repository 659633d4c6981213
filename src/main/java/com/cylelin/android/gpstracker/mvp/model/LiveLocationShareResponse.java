/*
 * Server reply to a share request: a title and a message, with no setters.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class LiveLocationShareResponse {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

package com.cylelin.android.gpstracker.mvp.model;

/**
 * What a stop marker's info window shows: a title, the first fix of the stop, the fix that ended
 * it, the user's date pattern and the stop's length in milliseconds.
 */
public class StopInfoWindowData {

    private final String title;
    private final Position startPosition;
    private final Position endPosition;
    private final String dateFormat;
    private final long duration;

    public StopInfoWindowData(String title, Position startPosition, Position endPosition, String dateFormat, long duration) {
        this.title = title;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.dateFormat = dateFormat;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public Position getStartPosition() {
        return startPosition;
    }

    public Position getEndPosition() {
        return endPosition;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public long getDuration() {
        return duration;
    }
}

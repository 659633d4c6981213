/*
 * Mutable holder filled field by field through setters after a route loads. Nothing here derives
 * one field from another or checks that they agree: totalDistanceTravelled is not computed from
 * positions, and the stop markers are not tied to the kept list. Every field stays null or 0 until
 * its setter runs, so readers must cope with nulls, which getListSize does for positions.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * A loaded route ready to draw and play back: the kept positions, the stop markers, the start and
 * end flags and the distance travelled in the user's unit.
 */
public class PlayBackHistoryData {

    /**
     * The unit label that totalDistanceTravelled is given in.
     */
    private String distanceUnit;
    /**
     * The kept positions; getListSize counts these, not the original list.
     */
    private List<Position> positions;
    /**
     * Raw MarkerItem type, so each stop's info-window data comes back as Object and needs a cast.
     */
    private List<MarkerItem> stoppedMarkerItems;
    private StartAndEndMarkerOptions startAndEndMarkerOptions;
    private double totalDistanceTravelled;
    private List<Position> retrievedOriginalPositionList;
    private MarkerOptions firstHistoryMarkerOption;

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public List<MarkerItem> getStoppedMarkerItems() {
        return stoppedMarkerItems;
    }

    public void setStoppedMarkerItems(List<MarkerItem> stoppedMarkerItems) {
        this.stoppedMarkerItems = stoppedMarkerItems;
    }

    public StartAndEndMarkerOptions getStartAndEndMarkerOptions() {
        return startAndEndMarkerOptions;
    }

    public void setStartAndEndMarkerOptions(StartAndEndMarkerOptions startAndEndMarkerOptions) {
        this.startAndEndMarkerOptions = startAndEndMarkerOptions;
    }

    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }

    public void setTotalDistanceTravelled(double totalDistanceTravelled) {
        this.totalDistanceTravelled = totalDistanceTravelled;
    }

    public void setRetrievedOriginalPositionList(List<Position> retrievedOriginalPositionList) {
        this.retrievedOriginalPositionList = retrievedOriginalPositionList;
    }

    public MarkerOptions getFirstHistoryMarkerOption() {
        return firstHistoryMarkerOption;
    }

    public void setFirstHistoryMarkerOption(MarkerOptions firstHistoryMarkerOption) {
        this.firstHistoryMarkerOption = firstHistoryMarkerOption;
    }

    /** The number of kept positions; 0 with none. */
    public int getListSize() {
        return positions == null ? 0 : positions.size();
    }
}

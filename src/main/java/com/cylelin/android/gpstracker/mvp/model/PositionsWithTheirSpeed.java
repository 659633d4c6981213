package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * A stretch of a route whose positions are all within, or all above, the speed limit.
 */
public class PositionsWithTheirSpeed {

    private List<Position> positions;
    private boolean withinSpeedLimit;

    public PositionsWithTheirSpeed(List<Position> positions, boolean withinSpeedLimit) {
        this.positions = positions;
        this.withinSpeedLimit = withinSpeedLimit;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public boolean isWithinSpeedLimit() {
        return withinSpeedLimit;
    }
}

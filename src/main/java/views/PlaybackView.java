package views;

import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;

import java.util.List;

/**
 * A screen fed by PlaybackRoutePresenter; the presenter also uses it as its Context, so only
 * activities implement it. The presenter's calls reach each screen under its own names: a loaded
 * route as onPlaybackDataLoaded / onPlaybackHistory, positions as onPositionsLoaded /
 * onPositionReports / onPositions, a message as onErrorMessage, and clearRoute as stopPlayback.
 * Every screen that plays routes also shows reports, hence ReportsView.
 */
public interface PlaybackView extends ReportsView {

    default void showPlaybackHistory(PlayBackHistoryData playbackData) {
        onPlaybackDataLoaded(playbackData);
        onPlaybackHistory(playbackData);
    }

    @Override
    default void showPositions(List<Position> positions) {
        onPositionsLoaded(positions);
        onPositionReports(positions);
        onPositions(positions);
    }

    default void showMessage(String message) {
        onErrorMessage(message);
    }

    default void clearRoute() {
        stopPlayback();
    }

    default void setPlaybackControls(boolean showPlayback) {
    }

    default void onPlaybackDataLoaded(PlayBackHistoryData playbackData) {
    }

    default void onPlaybackHistory(PlayBackHistoryData playbackData) {
    }

    default void onPositionsLoaded(List<Position> positions) {
    }

    default void onPositionReports(List<Position> positions) {
    }

    default void onPositions(List<Position> positions) {
    }

    default void onErrorMessage(String message) {
    }

    default void stopPlayback() {
    }
}

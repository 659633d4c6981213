/*
 * Loads recorded positions and turns them into data for a playback screen. loadDeviceRoute or
 * loadRoute fetch positions on the IO scheduler and deliver them on the main thread. The route
 * callback runs detectStops to drop repeated stationary readings and optionally build numbered
 * stop bubbles, measures the distance, builds green and red flag markers, and hands everything to
 * the view in one PlayBackHistoryData. loadPositions instead passes the raw list straight to
 * showPositions. setView must come first, since the view doubles as the Context for icons, and
 * setUser supplies the date format and distance unit.
 */
package app.mapping.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.StartAndEndMarkerOptions;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.MarkerIconLoader;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import repositories.PlaybackRepository;

import views.PlaybackView;

import app.observers.BaseViewObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

import com.google.maps.android.ui.IconGenerator;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

public class PlaybackRoutePresenter {


    private final PlaybackRepository repository;
    private PlaybackView view;

    /**
     * The last list delivered to the route callback, kept unfiltered.
     */
    private List<Position> retrievedPositions;
    private Disposable subscription;
    private long stopThresholdMillis = 4 * 60 * 1000;//240 sec or 4 minutes

    private List<Position> movingPositions; // positions that do not contain stopped positions
    private List<MarkerItem> stoppedMarkers; // markers that display stops, to be used with movingPositions.

    public PlaybackRoutePresenter(PlaybackRepository repository) {
        this.repository = repository;
    }

    public void setUser(User user) {
        this.user = user;
    }

    private User user;
    private boolean markStartEnd = true;
    /**
     * When false, detectStops still filters stationary readings but creates no stop markers.
     */
    private boolean includeStops;


    /**
     * Positive when p1 is the later fix; both times are in milliseconds.
     */
    private long timeBetween(Position p1, Position p2) {
        return p1.getFixTime().getMillis() - p2.getFixTime().getMillis();
    }


    private BaseViewObserver<List<Position>> createRouteCallback() {
        return new BaseViewObserver<List<Position>>(view) {
            @Override
            public void handleResult(List<Position> positions) {

                retrievedPositions = positions;

                // Controls stay off unless a usable route is found below.
                view.setPlaybackControls(false);
                // check if any items in the retrieved array list,if any those have to display
                int size = positions.size();
                if (size > 0) {
                    Position start = positions.get(0);
                    // Stop markers are collected only when includeStops is set.
                    detectStops(retrievedPositions);

                    // Fewer than two kept positions cannot form a route even if the raw list was
                    // longer; a device stationary for the whole range, for example, keeps just its
                    // first reading.
                    if (movingPositions == null || movingPositions.size() <= 1) {
                        view.setPlaybackControls(false);
                        view.clearRoute();
                        view.showMessage("No route data found!");
                    } else {

                        double distance = 0.00;
                        StartAndEndMarkerOptions startAndEndMarkerOptions = null;
                        // movingPositions takes at most one entry per raw position, so reaching
                        // here means positions has at least two entries and this test holds.
                        if (size > 1) {
                            Position end = positions.get(size - 1);
                            // Distance is measured over the raw list, stops included; a negative
                            // result triggers a second pass with the last flag set to true.
                            distance = DateFormatter.calculateDistance(positions, false, false);
                            if (distance < 0) {
                                distance = DateFormatter.calculateDistance(positions, false, true);
                            }

                            if (markStartEnd) {
                                // The flags mark the first and last raw positions, even when those
                                // are stationary readings.
                                MarkerOptions preMarkerOptions = createFlagMarker(context, start, "flag_green");
                                MarkerOptions postMarkerOptions = createFlagMarker(context, end, "flag_red");
                                startAndEndMarkerOptions = new StartAndEndMarkerOptions(preMarkerOptions, postMarkerOptions);
                            }
                        }
                        view.setPlaybackControls(true);

                        PlayBackHistoryData playBackHistoryData = new PlayBackHistoryData();

                        playBackHistoryData.setDistanceUnit(DateFormatter.getDistanceUnit(user));
                        playBackHistoryData.setPositions(movingPositions);
                        playBackHistoryData.setStoppedMarkerItems(stoppedMarkers);
                        playBackHistoryData.setStartAndEndMarkerOptions(startAndEndMarkerOptions);
                        playBackHistoryData.setTotalDistanceTravelled(distance);
                        // The view receives both the filtered list and the original one.
                        playBackHistoryData.setRetrievedOriginalPositionList(positions);

                        view.showPlaybackHistory(playBackHistoryData);
                    }
                } else {
                    view.setPlaybackControls(false);
                    view.clearRoute();
                    view.showMessage("No route data found!");
                }
            }
        };
    }

    private BaseViewObserver<List<Position>> createPositionsCallback() {
        return new BaseViewObserver<List<Position>>(view) {
            @Override
            public void handleResult(List<Position> positions) {
                view.showPositions(positions);
            }
        };
    }


    /**
     * Anchor (0, 1) puts the icon's bottom-left corner on the position. Concatenating with ""
     * turns the address into a String, giving "null" when the address is null.
     */
    public static MarkerOptions createFlagMarker(Context context, Position position, String resName) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(position.getLatitude(), position.getLongitude()))
                .anchor(0.0F, 1.0F)
                .icon(MarkerIconLoader.loadIcon(context, resName, 24, 42))
                .title(position.getAddress() + "");

        return markerOptions;
    }

    /**
     * Centred, flat and rotated by the position's course in degrees, so the icon turns about the
     * point itself and lies on the map.
     */
    public static MarkerOptions createCourseMarker(BitmapDescriptor markerIcon, Position position) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.flat(true)
                .position(new LatLng(position.getLatitude(), position.getLongitude()))
                .rotation((float) position.getCourse())
                .anchor(0.5F, 0.5F)
                .icon(markerIcon)
                .title(position.getAddress() + "");

        return markerOptions;
    }


    public void setView(PlaybackView view) {
        this.view = view;
        // The cast requires the view to be a Context; any other view fails here with
        // ClassCastException.
        context = (Context) view;
    }


    /**
     * Which positions arrive depends on what was set on the repository beforehand, as
     * loadDeviceRoute does; results reach the callback on the main thread.
     */
    public void loadRoute() {
        view.showLoading();
        subscription = repository.getPositions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createRouteCallback());
    }

    /**
     * Same fetch as loadRoute, but the list goes to showPositions untouched: no stop detection,
     * distance or messages.
     */
    public void loadPositions() {
        view.showLoading();
        subscription = repository.getPositions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createPositionsCallback());
    }

    private Context context;

    /**
     * Same order and length as the input.
     */
    public LatLng[] toLatLngs(List<Position> positions) {
        LatLng[] result = new LatLng[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            Position p = positions.get(i);
            result[i] = new LatLng(p.getLatitude(), p.getLongitude());
        }

        return result;
    }

    /**
     * Cuts the route into runs that are either below or at-or-above speedThreshold, each flagged
     * true when below. A new run begins with the previous position, so adjacent runs share an
     * endpoint and join without gaps. Example with threshold 10 and speeds 5, 6, 20, 25, 3: the
     * runs are [5, 6] true, [6, 20, 25] false and [25, 3] true.
     */
    public List<PositionsWithTheirSpeed> splitBySpeed(List<Position> positions, double speedThreshold) {
        List<PositionsWithTheirSpeed> speedPositionArrayList = new ArrayList<>();

        // A zero threshold returns the whole list, even an empty one, as a single run flagged
        // true.
        if (speedThreshold == 0) {
            // do not split.
            speedPositionArrayList.add(new PositionsWithTheirSpeed(positions, true));
        } else {
            boolean isBelowThreshold = true;

            List<Position> current = new ArrayList<>();

            for (int i = 0; i < positions.size(); i++) {
                Position p = positions.get(i);
                boolean newIsBelowThreshold;
                // The first two positions always share the first run, whose flag ends up set by
                // the second one's speed.
                if (i < 2) {
                    current.add(p);
                    newIsBelowThreshold = p.getSpeed() < speedThreshold;
                } else {
                    double speed = p.getSpeed();
                    if (isBelowThreshold) {
                        if (speed < speedThreshold) {
                            current.add(p);
                            newIsBelowThreshold = true;
                            continue;
                        } else {
                            speedPositionArrayList.add(new PositionsWithTheirSpeed(current, true));
                            current = new ArrayList<>();
                            // The previous position is copied into the new run as its first point.
                            current.add(positions.get(i - 1));
                            current.add(p);
                            newIsBelowThreshold = false;
                        }
                    } else {
                        if (speed >= speedThreshold) {
                            current.add(p);
                            newIsBelowThreshold = false;
                            continue;
                        } else {
                            speedPositionArrayList.add(new PositionsWithTheirSpeed(current, false));
                            current = new ArrayList<>();
                            current.add(positions.get(i - 1));
                            current.add(p);
                            newIsBelowThreshold = true;
                        }
                    }
                }
                isBelowThreshold = newIsBelowThreshold;
            }
            // For an empty input nothing is added and the result is empty.
            if (current.size() > 0) {
                speedPositionArrayList.add(new PositionsWithTheirSpeed(current, isBelowThreshold));
            }
        }
        return speedPositionArrayList;
    }


    public void cancelRequest() {
        // Each load overwrites subscription, so only the most recent request is disposed here.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    public void onDeviceChanged(Device newDevice) {
    }

    public void loadDeviceRoute(Device device, DateTime startDate, DateTime endDate) {
        // Sets the repository's device and date range, then runs the full route load.
        repository.setDeviceId(device.getId());
        repository.setDateRange(startDate, endDate);
        loadRoute();
    }


    public void setIncludeStops(boolean includeStops) {
        this.includeStops = includeStops;
    }


    /**
     * Keeps every moving position plus the first reading of each stationary run, so the route
     * still reaches each stop while the rest of that run is dropped. A stop is recorded on the
     * next moving reading if, at that reading or an earlier stationary one, the time since the
     * run's first reading reached stopThresholdMillis. Its duration is the gap to the moving
     * reading. Example: stationary at 0 s, 180 s and 300 s, then moving at 360 s, gives stop 1
     * lasting 360 s at the 0 s position. A stationary run that ends the list gets no marker.
     */
    public void detectStops(List<Position> positions) {
        movingPositions = new ArrayList<>();
        stoppedMarkers = new ArrayList<>();

        Position lastNotMovingPosition = null;
        Position stopEndPosition = null;
        // Stop numbers start at 1 and rise only when a marker is actually created.
        int count = 1;
        for (Position position : positions) {
            boolean motion = position.getBooleanValue("motion");
            if (motion) {
                //Vehicle is moving... so we should show the position

                if (lastNotMovingPosition != null) {
                    long timeDiff = timeBetween(position, lastNotMovingPosition);
                    if (timeDiff >= stopThresholdMillis) {
                        stopEndPosition = position;
                    }

                    //Checking if time difference is enough.
                    if (stopEndPosition != null && includeStops) {
                        //So time difference is greater than threshold,
                        // user has stopped movement.

                        MarkerItem stopMarker = createStopMarker(stopEndPosition, lastNotMovingPosition, timeDiff, count++);
                        stoppedMarkers.add(stopMarker);
                    }
                }
                movingPositions.add(position);

                // A moving position ends the current stop.
                lastNotMovingPosition = null;
                stopEndPosition = null;

            } else {
                /*
                Vehicle is not moving..
                 */
                if (lastNotMovingPosition == null) {
                    // We use this method to get first non-moving position
                    //  after the vehicle stopped. So for the first time
                    // we set it to the very 'position', and then use that
                    // position to compare time difference with successive
                    // not moving positions.
                    lastNotMovingPosition = position;

                    // This may be a stop point
                    movingPositions.add(position);
                }
                // On a run's first reading the gap is 0, so the threshold can only be reached by a
                // later reading in the run or by the moving one.
                long timeDiff = timeBetween(position, lastNotMovingPosition);
                if (timeDiff >= stopThresholdMillis) {
                    stopEndPosition = position;
                }
            }
        }
    }

    private MarkerItem createStopMarker(Position stopEndPosition, Position stopStartPosition, long timeBetween, int count) {

        // The info window gets the run's first reading and the end reading with the duration,
        // formatted with the user's date format.
        StopInfoWindowData stopInfoWindowData = new StopInfoWindowData(
                "Stop",
                stopStartPosition,
                stopEndPosition,
                DateFormatter.getDateFormat(user),
                timeBetween);

        // Create the bubble.
        IconGenerator iconFactory = new IconGenerator(context);
        // Orange bubble with black text showing the stop number.
        iconFactory.setColor(ContextCompat.getColor(context, R.color.orange));
        iconFactory.setTextAppearance(R.style.BlackText);
        Bitmap bitmap = iconFactory.makeIcon("" + count);
        // Anchor (0.5, 1) puts the bubble's bottom centre on the first stationary reading, where
        // the stop began.
        MarkerItem<StopInfoWindowData> stopMarker = new MarkerItem<>(
                new MarkerOptions()
                        .position(new LatLng(stopStartPosition.getLatitude(), stopStartPosition.getLongitude()))
                        .anchor(0.5F, 1.0F)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)),
                stopInfoWindowData);
        return stopMarker;
    }

    /**
     * Positions for several devices at once, shown raw through loadPositions.
     */
    public void loadPositionsByDevices(List<Long> allDeviceIds) {
        repository.setDeviceIds(allDeviceIds);
        loadPositions();
    }

    public void attachView(PlaybackView view) {
        setView(view);
    }

    /**
     * Stops the pending load and lets the screen go.
     */
    public void detachView() {
        cancelRequest();
    }

    public void setDevice(Device device) {
        onDeviceChanged(device);
    }
}

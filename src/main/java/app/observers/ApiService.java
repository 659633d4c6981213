/*
 * Declares the app's remote operations, each returning an RxJava Observable, so callers receive
 * results and failures through a subscriber such as the BaseViewObserver subclasses in this
 * package, whose onError turns an HttpException status into text for a view. Model types from the
 * tracker's model package go both ways: create and update calls take an entity and are typed to
 * return that type, and list queries take owner and filter ids. Report queries take id lists with
 * time and format options. Deletes and some updates only report a status.
 */
package app.observers;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppInfo;
import com.cylelin.android.gpstracker.mvp.model.AppInfoRequest;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.ChangeDeviceOwner;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.DeviceShift;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import retrofit2.Response;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Each method returns an Observable. Methods typed Response<Void> give only status and
 * headers, with no decoded body. Methods typed Response<List<…>> give the list along with the HTTP
 * response.
 */
public interface ApiService {

    /**
     * Takes and returns a Driver, the same shape as updateDriver below, so the two differ only in
     * which method a caller picks.
     */
    Observable<Driver> saveDriver(Driver driver);

    Observable<Driver> updateDriver(Driver driver);

    /**
     * Same five filters, in the same order, as getNotifications, getGeofences and getCommands: the
     * user or owner id, deviceId, groupId, then the refresh and all flags.
     */
    Observable<List<Driver>> getDrivers(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    Observable<List<Typed>> getTypes();

    Observable<Notification> updateNotification(Notification report);

    Observable<Notification> saveNotification(Notification report);

    /**
     * Takes the whole Notification, not just an id, as each delete method here does with its own
     * model type.
     */
    Observable<Response<Void>> deleteNotification(Notification notification);

    Observable<List<Notification>> getNotifications(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    /**
     * The filter order here is deviceId, groupId, userId, unlike getDrivers and its siblings,
     * which begin with userId; swapping two long arguments still compiles, so a mistake shows only
     * in the results.
     */
    Observable<List<Attribute>> getAttributes(long deviceId, long groupId, long userId, boolean refresh, boolean all);

    /**
     * Takes a generic attribute update rather than a Device, yet is typed to return the whole
     * Device.
     */
    Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attribute);

    /**
     * Puts the refresh flag before userId, the reverse of the other filtered lists, which end with
     * their flags.
     */
    Observable<List<Calendar>> getCalendars(boolean refresh, long userId);

    Observable<PublicAPIToken> getPublicApiToken(long deviceId);

    Observable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request);

    Observable<User> updateUserPoints(PointsRequest request);

    Observable<Position> getPosition(long positionId, long deviceId, boolean all);

    /**
     * Takes a position id and is typed to emit a Long, whereas getPosition, with the same first
     * argument, emits the full Position.
     */
    Observable<Long> getPositionId(long positionId);

    Observable<String> getSupportNumber(long userId);

    /**
     * Overloaded with the VendorWhiteRequest form below; both emit VendorPublicDetails, and a
     * String argument selects this one at compile time.
     */
    Observable<VendorPublicDetails> getVendorDetails(String deviceId);

    Observable<VendorPublicDetails> getVendorDetails(VendorWhiteRequest request);

    /**
     * from and to are plain Strings, so the signature fixes no date format, and sourceTypes and
     * transactionTypes are String lists as well.
     */
    Observable<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId,
                                                                       boolean forAllTime, String from, String to,
                                                                       List<String> sourceTypes, List<String> transactionTypes);

    /**
     * Takes both the User and a separate FcmTokenUpdateData object, as resetOwnPassword does with
     * its own data object.
     */
    Observable<User> updateUserFcmToken(User user, FcmTokenUpdateData data);

    /**
     * The same ExpirationExtendRequest type serves extendUserExpiration and
     * extendDeviceExpiration; only the return type, User or Device, differs.
     */
    Observable<User> extendUserExpiration(ExpirationExtendRequest data);

    Observable<User> updateUserExpiration(ExpirationRequest data);

    Observable<Device> extendDeviceExpiration(ExpirationExtendRequest data);

    Observable<Device> changeDeviceOwner(ChangeDeviceOwner data);

    /**
     * Sends the image as a multipart part, as updateProfileImage does, alongside a
     * VENDOR_IMAGE_TYPE and a vendor id, and is typed to return vendor details.
     */
    Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type, long vendorId, MultipartBody.Part option);

    Observable<Response<Void>> updateFcmSwitch(FcmSwitchData data);

    Observable<AppInfo> getAppInfo(AppInfoRequest data);

    Observable<List<User>> getUsersByType(long userId, USER_TYPE userType);

    /**
     * Mixes filter kinds: all and userId come first, ids and uniqueIds are lists, and from and to
     * are Strings.
     */
    Observable<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> uniqueIds, String from, String to);

    Observable<Device> saveDevice(Device Device);

    Observable<Device> updateDevice(Device device);

    Observable<Response<Void>> deleteDevice(Device device);

    /**
     * Like deleteAllPositionsAndEvents, takes only a device id, plus a flag here, and is typed to
     * return the Device.
     */
    Observable<Device> setParkingMode(long deviceId, boolean enable);

    Observable<Device> deleteAllPositionsAndEvents(long deviceId);

    Observable<Response<Void>> updateAccumulators(long deviceId, DeviceAccumulators accumulators);

    /**
     * addPermissions and removePermissions take the same LinkedHashMap from String keys to Long
     * ids; a LinkedHashMap iterates in the order the caller inserted entries.
     */
    Observable<Response<Void>> addPermissions(LinkedHashMap<String, Long> permissions);

    Observable<List<Device>> searchDevices(SearchQuery query);

    /**
     * Emits a single DeviceFuelReadingAttributeValue built from a name, a flag and a reading list,
     * rather than a Device as updateDeviceFuelReadings below does.
     */
    Observable<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String name, boolean readings, List<DeviceFuelReading> readingsList);

    Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute data);

    Observable<List<Group>> getGroups(boolean all, long userId);

    Observable<Group> updateGroup(Group group);

    Observable<Group> addGroup(Group group);

    Observable<Response<Void>> deleteGroup(Group group);

    Observable<Geofence> updateGeofence(Geofence geofence);

    Observable<List<Geofence>> getGeofences(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    Observable<Geofence> addGeofence(Geofence geofence);

    Observable<Response<Void>> deleteGeofence(Geofence geofence);

    /**
     * Only a status comes back for logout, while login below emits a User.
     */
    Observable<Response<Void>> logout(LogoutData logoutData);


    Observable<List<ModelWithPort>> getModelsWithPort();

    Observable<Command> sendCommand(Command command);

    /**
     * Takes ownerId in the place where the sibling list queries take userId; getCommandsByDevice
     * takes a device id alone.
     */
    Observable<List<Command>> getCommands(long ownerId, long deviceId, long groupId, boolean refresh, boolean all);

    Observable<User> resetOwnPassword(User user, ResetOwnPasswordData data);

    Observable<List<Command>> getCommandsByDevice(long deviceId);

    /**
     * Among the Response-wrapped report queries only getEvents takes a from argument and
     * groupBySide; the others begin with gpsAccuracyInKm and take only to.
     */
    Observable<Response<List<Event>>> getEvents(String from, List<Long> deviceId, List<Long> groupId, List<String> types, boolean groupBySide,
                                                         String to, String timezone);

    /**
     * Adds a duration String to the shared gpsAccuracyInKm, id lists, pdfFormat, to and timezone
     * arguments; getSummaryReports and getIgnitionDurationReports have the same shape.
     */
    Observable<Response<List<AcDurationReport>>> getAcDurationReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                               String to, String timezone, String duration);

    Observable<Response<List<SummaryReport>>> getSummaryReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                         String to, String timezone, String duration);

    /**
     * Takes a single deviceId and a boolean daysReversed instead of id lists, as
     * getUserAndDeviceReports does.
     */
    Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String gpsAccuracyInKm, long deviceId, boolean pdfFormat, boolean daysReversed,
                                                                               String to, String timezone);


    Observable<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String gpsAccuracyInKm, long deviceId, boolean pdfFormat, boolean daysReversed,
                                                                                         String to, String timezone);

    Observable<Response<List<TripReport>>> getTripReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                   String to, String timezone);

    Observable<Response<List<StopReport>>> getStopReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                   String to, String timezone);

    Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                                           String to, String timezone, String duration);

    /**
     * Here daysReversed is a long, while in getDeviceBaseReports it is a boolean, and the list
     * comes bare, without the Response wrapper.
     */
    Observable<List<DeviceShift>> getDeviceShifts(long deviceId, long daysReversed, boolean pdfFormat, boolean baseReport, String from, String to);

    /**
     * getRoutePositions and getPositions have identical signatures and both emit positions inside
     * a Response, so only the method chosen tells them apart.
     */
    Observable<Response<List<Position>>> getRoutePositions(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                    String to, String timezone);

    Observable<Response<List<Position>>> getPositions(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                               String to, String timezone);

    /**
     * Returns a bare list for one deviceId plus a deviceIds list, with gpsAccuracyInKm and
     * periodType passed as Strings.
     */
    Observable<List<Position>> getPositionsForDevices(long deviceId, List<Long> deviceIds, String gpsAccuracyInKm, String periodType);

    Observable<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds);

    Observable<User> updateProfileImage(MultipartBody.Part imageFile);

    Observable<List<User>> getDeviceUsers(long deviceId);

    Observable<User> updateUserProfile(User user);

    Observable<User> saveUser(User user);

    Observable<List<User>> searchUsers(SearchQuery searchQuery);

    Observable<Response<Void>> deleteUser(User user);

    Observable<Response<Void>> removePermissions(LinkedHashMap<String, Long> permissions);

    Observable<User> getUserManager(User user);

    Observable<User> login(LoginCredential loginCredential);

    Observable<Server> getServer();

    Observable<Server> saveServer(Server server);

    /**
     * Takes a keepAlive flag alongside the user id and is typed to emit a UserDevicesState.
     */
    Observable<UserDevicesState> getUserDevicesState(long userId, boolean keepAlive);

}

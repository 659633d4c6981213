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

import ef.Response;

import fb.AttributeObservable;

import java.util.LinkedHashMap;
import java.util.List;

import ld.ApiRequests;

/**
 * Each method returns an AttributeObservable. Methods typed Response<Void> give only status and
 * headers, with no decoded body. Methods typed Response<List<…>> give the list along with the HTTP
 * response.
 */
public interface ApiService {

    AttributeObservable<Driver> saveDriver(Driver driver);

    AttributeObservable<Driver> updateDriver(Driver driver);

    /**
     * The id order is userId, deviceId, groupId. getAttributes takes deviceId, groupId, userId
     * instead. All are long, so a swapped argument still compiles.
     */
    AttributeObservable<List<Driver>> getDrivers(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    AttributeObservable<List<Typed>> getTypes();

    AttributeObservable<Notification> updateNotification(Notification report);

    AttributeObservable<Notification> saveNotification(Notification report);

    AttributeObservable<Response<Void>> deleteNotification(Notification notification);

    AttributeObservable<List<Notification>> getNotifications(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    /**
     * The id order differs from getDrivers, getNotifications and getGeofences, which start with
     * userId.
     */
    AttributeObservable<List<Attribute>> getAttributes(long deviceId, long groupId, long userId, boolean refresh, boolean all);

    AttributeObservable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attribute);

    /**
     * refresh comes before userId here, the reverse of the other list getters.
     */
    AttributeObservable<List<Calendar>> getCalendars(boolean refresh, long userId);

    AttributeObservable<PublicAPIToken> getPublicApiToken(long deviceId);

    AttributeObservable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request);

    AttributeObservable<User> redeemPoints(PointsRequest request);

    /**
     * Returns a whole Position. getPositionId, with the same first parameter, returns only a Long.
     */
    AttributeObservable<Position> getPosition(long positionId, long deviceId, boolean all);

    AttributeObservable<Long> getPositionId(long positionId);

    AttributeObservable<String> getStringValue(long id);

    /**
     * This deviceId is a String, unlike the long deviceId used everywhere else in this interface.
     */
    AttributeObservable<VendorPublicDetails> getVendorDetails(String deviceId);

    AttributeObservable<VendorPublicDetails> whitelistVendor(VendorWhiteRequest notification);

    /**
     * forAllTime sits between deviceId and the from/to range. Both lists are filters of String
     * values.
     */
    AttributeObservable<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId,
                                                                       boolean forAllTime, String from, String to,
                                                                       List<String> sourceTypes, List<String> transactionTypes);

    AttributeObservable<User> updateUserFcmToken(User user, FcmTokenUpdateData data);

    AttributeObservable<User> extendUserExpiration(ExpirationExtendRequest data);

    AttributeObservable<User> extendExpiration(ExpirationRequest data);

    AttributeObservable<Device> extendDeviceExpiration(ExpirationExtendRequest data);

    AttributeObservable<Device> changeDeviceOwner(ChangeDeviceOwner data);

    AttributeObservable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type, long vendorId, ApiRequests.Options option);

    AttributeObservable<Response<Void>> updateFcmSwitch(FcmSwitchData data);

    AttributeObservable<AppInfo> getAppInfo(AppInfoRequest data);

    AttributeObservable<List<User>> getUsersByType(long userId, USER_TYPE userType);

    /**
     * from and to are the last two parameters here. In getDeviceShifts they also come last, after
     * the flags.
     */
    AttributeObservable<List<Device>> getDevices(boolean all, long userId, List<Long> ids, List<String> uniqueIds, String from, String to);

    AttributeObservable<Device> saveDevice(Device Device);

    AttributeObservable<Device> updateDevice(Device device);

    AttributeObservable<Response<Void>> deleteDevice(Device device);

    AttributeObservable<Device> getDevice(long id, boolean withAttributes);

    AttributeObservable<Device> getDeviceById(long deviceId);

    AttributeObservable<Response<Void>> updateAccumulators(long deviceId, DeviceAccumulators accumulators);

    /**
     * LinkedHashMap keeps insertion order, so the order in which entries are put is the order
     * passed along.
     */
    AttributeObservable<Response<Void>> updateDeviceOrder(LinkedHashMap<String, Long> attributes);

    AttributeObservable<List<Device>> searchDevices(SearchQuery query);

    AttributeObservable<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String name, boolean readings, List<DeviceFuelReading> readingsList);

    AttributeObservable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute data);

    AttributeObservable<List<Group>> getGroups(boolean all, long userId);

    AttributeObservable<Group> saveGroup(Group group);

    AttributeObservable<Group> updateGroup(Group group);

    AttributeObservable<Response<Void>> deleteGroup(Group group);

    AttributeObservable<Geofence> saveGeofence(Geofence geofence);

    AttributeObservable<List<Geofence>> getGeofences(long userId, long deviceId, long groupId, boolean refresh, boolean all);

    AttributeObservable<Geofence> updateGeofence(Geofence geofence);

    AttributeObservable<Response<Void>> deleteGeofence(Geofence geofence);

    /**
     * Returns status only, so an empty body counts as success.
     */
    AttributeObservable<Response<Void>> logout(LogoutData logoutData);


    AttributeObservable<List<ModelWithPort>> getModelsWithPort();

    AttributeObservable<Command> saveCommand(Command command);

    /**
     * The first id is named ownerId, not userId, though it holds the same long position as the
     * user id in the other list getters.
     */
    AttributeObservable<List<Command>> getCommands(long ownerId, long deviceId, long groupId, boolean refresh, boolean all);

    AttributeObservable<User> resetOwnPassword(User user, ResetOwnPasswordData data);

    AttributeObservable<List<Command>> getCommandsByDevice(long deviceId);

    /**
     * from is the first parameter, while to and timezone follow the lists and the groupBySide
     * flag. Passing the range in the wrong slot still compiles, because both are String.
     */
    AttributeObservable<Response<List<Event>>> getEvents(String from, List<Long> deviceId, List<Long> groupId, List<String> types, boolean groupBySide,
                                                         String to, String timezone);

    /**
     * gpsAccuracyInKm is passed as a String. The report getters share the order gpsAccuracyInKm,
     * ids, pdfFormat, to, timezone, with an optional trailing duration.
     */
    AttributeObservable<Response<List<AcDurationReport>>> getAcDurationReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                               String to, String timezone, String duration);

    AttributeObservable<Response<List<SummaryReport>>> getSummaryReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                         String to, String timezone, String duration);

    /**
     * Takes a single long deviceId and a boolean daysReversed. getDeviceShifts takes daysReversed
     * as a long.
     */
    AttributeObservable<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String gpsAccuracyInKm, long deviceId, boolean pdfFormat, boolean daysReversed,
                                                                               String to, String timezone);


    AttributeObservable<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String gpsAccuracyInKm, long deviceId, boolean pdfFormat, boolean daysReversed,
                                                                                         String to, String timezone);

    AttributeObservable<Response<List<TripReport>>> getTripReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                   String to, String timezone);

    AttributeObservable<Response<List<StopReport>>> getStopReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                   String to, String timezone);

    AttributeObservable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReports(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                                           String to, String timezone, String duration);

    /**
     * daysReversed is a long here but a boolean in getDeviceBaseReports and
     * getUserAndDeviceReports.
     */
    AttributeObservable<List<DeviceShift>> getDeviceShifts(long deviceId, long daysReversed, boolean pdfFormat, boolean baseReport, String from, String to);

    AttributeObservable<Response<List<Position>>> getRoutePositions(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                                    String to, String timezone);

    AttributeObservable<Response<List<Position>>> getPositions(String gpsAccuracyInKm, List<Long> deviceId, List<Long> groupId, boolean pdfFormat,
                                                               String to, String timezone);

    AttributeObservable<List<Position>> getPositionsForDevices(long deviceId, List<Long> deviceIds, String gpsAccuracyInKm, String periodType);

    AttributeObservable<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds);

    AttributeObservable<User> registerUser(ApiRequests.Options options);

    AttributeObservable<List<User>> getUsers(long userId);

    AttributeObservable<User> updateUserProfile(User user);

    AttributeObservable<User> saveUser(User user);

    AttributeObservable<List<User>> searchUsers(SearchQuery searchQuery);

    /**
     * Returns only a Response<Void>, unlike updateUserProfile, which returns the User.
     */
    AttributeObservable<Response<Void>> updateUser(User user);

    AttributeObservable<Response<Void>> updateUserOrder(LinkedHashMap<String, Long> attributes);

    /**
     * Returns the User, while the other delete methods return Response<Void>.
     */
    AttributeObservable<User> deleteUser(User user);

    AttributeObservable<User> login(LoginCredential loginCredential);

    AttributeObservable<Server> getServer();

    AttributeObservable<Server> saveServer(Server server);

    /**
     * keepAlive is passed along with the user id. Its effect is left to the implementation.
     */
    AttributeObservable<UserDevicesState> getUserDevicesState(long userId, boolean keepAlive);

}

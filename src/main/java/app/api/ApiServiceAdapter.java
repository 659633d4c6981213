/*
 * Implements the app's ApiService interface by forwarding each call to a Retrofit-generated
 * TrackerApi client, so callers depend on ApiService rather than on the HTTP endpoint definitions.
 * Each method returns the Observable produced by the matching TrackerApi method, often under a
 * different name, and adds no caching, retries or threading of its own. When a method receives a
 * whole model object, it either sends that object as the request body or takes its id to address
 * the resource. A few calls add fixed values that every request of that kind carries. With
 * Retrofit's RxJava call adapter, a request runs only when a caller subscribes, so scheduling and
 * error handling stay with the subscriber.
 */
package app.api;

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
import retrofit2.Retrofit;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import app.observers.ApiService;

import okhttp3.MultipartBody;

/**
 * Method names here and in TrackerApi often differ, for example saveDevice calls addDevice and
 * getTypes calls getNotificationTypes. When renaming or adding an endpoint, keep the pairing in
 * this class in step with ApiService, since this class is the only place the two vocabularies
 * meet.
 */
public class ApiServiceAdapter implements ApiService {

    /**
     * Created once in the constructor and shared by every method. Because it is final, the adapter
     * stays bound to the base URL, converters and interceptors of the Retrofit instance it was
     * built from. Switching servers therefore needs a new adapter.
     */
    private final TrackerApi service;

    /**
     * Retrofit.create builds a dynamic proxy from the annotations on TrackerApi. The given
     * Retrofit must have a call adapter for RxJava Observable and converters for the model types.
     * Retrofit checks each method's annotations when that method is first invoked, unless eager
     * validation is enabled, so a configuration mismatch surfaces at the first call rather than
     * here.
     */
    public ApiServiceAdapter(Retrofit retrofit) {
        service = retrofit.create(TrackerApi.class);
    }

    /**
     * Methods typed Response<Void> ignore the body and emit the HTTP response itself. A non-2xx
     * status then arrives as a normal value that the caller must check with isSuccessful or code.
     * Methods typed with a body instead emit an HttpException error for such a status.
     */
    @Override
    public Observable<Response<Void>> updateAccumulators(long id, DeviceAccumulators deviceAccumulators) {
        return service.updateDeviceAccumulators(id, deviceAccumulators);
    }

    /**
     * The TrackerApi call receives userId before groupId, the reverse of this method's own
     * parameter order. Both are long, so the compiler would not notice a swap; keep this mapping
     * deliberate when editing either signature.
     */
    @Override
    public Observable<List<Attribute>> getAttributes(long deviceId, long groupId, long userId, boolean all, boolean given) {
        return service.getComputedAttributes(deviceId, userId, groupId, all, given);
    }

    @Override
    public Observable<List<User>> getUsersByType(long adminId, USER_TYPE userType) {
        return service.getUsers(adminId, userType);
    }

    @Override
    public Observable<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE imageType, long id, MultipartBody.Part part) {
        return service.uploadVendorImage(imageType, id, part);
    }

    /**
     * The group's own id addresses the resource and the whole group is the body, so the group must
     * already carry its server id. A null group throws NullPointerException here, before any
     * request is built.
     */
    @Override
    public Observable<Group> updateGroup(Group group) {
        return service.updateGroup(group.getId(), group);
    }

    /**
     * Report methods pass the type string, id lists, shared flag, time bounds and timezone through
     * unchanged. The caller decides the date text format. The Response wrapper lets the caller
     * read the status and headers alongside the list.
     */
    @Override
    public Observable<Response<List<AcDurationReport>>> getAcDurationReports(String type, List<Long> deviceIds, List<Long> groupIds, boolean isShared, String from, String to, String timezone) {
        return service.getAcDurationReport(type, deviceIds, groupIds, isShared, from, to, timezone);
    }

    @Override
    public Observable<List<Device>> getDevices(boolean all, long userId, List<Long> deviceId, List<String> uniqueId, String groupId, String searchTerm) {
        return service.getDevices(all, userId, deviceId, uniqueId, groupId, searchTerm);
    }

    /**
     * Saving here always creates a device. An existing device goes through updateDevice, which
     * addresses it by id.
     */
    @Override
    public Observable<Device> saveDevice(Device device) {
        return service.addDevice(device);
    }

    @Override
    public Observable<List<ModelWithPort>> getModelsWithPort() {
        return service.getSupportedPorts();
    }

    @Override
    public Observable<Command> sendCommand(Command cmd) {
        return service.sendCommand(cmd);
    }

    /**
     * All six arguments are forwarded in the same order they arrive. Unlike getAttributes, no
     * reordering happens here.
     */
    @Override
    public Observable<List<DeviceShift>> getDeviceShifts(long deviceId, long adminId, boolean isIcon, boolean is64x64, String date, String strText) {
        return service.getDeviceShiftTransactions(deviceId, adminId, isIcon, is64x64, date, strText);
    }

    @Override
    public Observable<Response<Void>> updateFcmSwitch(FcmSwitchData data) {
        return service.updateFcmSwitchData(data);
    }

    @Override
    public Observable<User> updateUserExpiration(ExpirationRequest request) {
        return service.updateUserExpiration(request);
    }

    @Override
    public Observable<Notification> saveNotification(Notification notification) {
        return service.addNotification(notification);
    }

    @Override
    public Observable<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest locationShareRequest) {
        return service.getLocationShareLink(locationShareRequest);
    }

    @Override
    public Observable<Device> extendDeviceExpiration(ExpirationExtendRequest request) {
        return service.extendDeviceExpiration(request);
    }

    @Override
    public Observable<Response<Void>> logout(LogoutData data) {
        return service.logoutWithData(data);
    }

    @Override
    public Observable<VendorPublicDetails> getVendorDetails(VendorWhiteRequest data) {
        return service.getVendorDetails(data);
    }

    /**
     * The caller builds the multipart part, including the form field name and media type the
     * endpoint expects. The adapter passes it on unchanged, and uploadVendorImage handles its part
     * the same way.
     */
    @Override
    public Observable<User> updateProfileImage(MultipartBody.Part part) {
        return service.updateProfileImage(part);
    }

    /**
     * Route positions at getRoutePositions use the same argument shape but a different TrackerApi
     * method, so the two cannot be merged by signature alone.
     */
    @Override
    public Observable<Response<List<Position>>> getPositions(String type, List<Long> deviceIds, List<Long> groupIds, boolean isShared, String from, String to) {
        return service.getPositionsReport(type, deviceIds, groupIds, isShared, from, to);
    }

    @Override
    public Observable<List<Device>> searchDevices(SearchQuery query) {
        return service.searchDevices(query);
    }

    @Override
    public Observable<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds) {
        return service.getDeviceCumPositions(deviceIds);
    }

    @Override
    public Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String type, long userId, boolean is64x64, boolean isWebp, String date, String strText) {
        return service.getDeviceBaseReport(type, userId, is64x64, isWebp, date, strText);
    }

    @Override
    public Observable<List<Command>> getCommands(long deviceId, long userId, long groupId, boolean all, boolean given) {
        return service.getCommands(deviceId, userId, groupId, all, given);
    }

    @Override
    public Observable<String> getSupportNumber(long id) {
        return service.getSupportNumber(id);
    }

    @Override
    public Observable<Server> saveServer(Server server) {
        return service.updateServer(server);
    }

    @Override
    public Observable<List<Calendar>> getCalendars(boolean all, long userId) {
        return service.getCalendars(all, userId);
    }

    /**
     * The boolean is forwarded as the requested parking state for the device with this id. The
     * server's updated Device is emitted, so callers can refresh from the returned object instead
     * of their local copy.
     */
    @Override
    public Observable<Device> setParkingMode(long id, boolean b) {
        return service.setParkingMode(id, b);
    }

    @Override
    public Observable<Driver> saveDriver(Driver driver) {
        return service.addDriver(driver);
    }

    @Override
    public Observable<Response<List<Position>>> getRoutePositions(String type, List<Long> deviceIds, List<Long> groupIds,boolean isShared, String from, String to) {
        return service.getRouteReport(type, deviceIds,groupIds,isShared,from,to);
    }

    @Override
    public Observable<List<Command>> getCommandsByDevice(long deviceId) {
        return service.getCommandsForDevice(deviceId);
    }

    @Override
    public Observable<User> extendUserExpiration(ExpirationExtendRequest expirationExtendRequest) {
        return service.extendUserExpirationTime(expirationExtendRequest);
    }

    @Override
    public Observable<List<User>> getDeviceUsers(long deviceId) {
        return service.getDeviceUsers(deviceId);
    }

    @Override
    public Observable<List<Typed>> getTypes() {
        return service.getNotificationTypes();
    }

    /**
     * Forwards to the last-position endpoint. The single flag is passed through as given, and the
     * id and userId are both sent.
     */
    @Override
    public Observable<Position> getPosition(long id, long userId, boolean single) {
        return service.getDeviceLastPosition(id, userId, single);
    }

    @Override
    public Observable<DeviceFuelReadingAttributeValue> getFuelReadingAttributeValue(String IMEI, boolean is64x64, List<DeviceFuelReading> fuelReadings) {
        return service.calculateFuelReadings(IMEI, is64x64, fuelReadings);
    }

    /**
     * LinkedHashMap keeps insertion order, so the keys reach the converter in the order the caller
     * inserted them. removePermissions sends its map the same way, and both emit only the HTTP
     * response.
     */
    @Override
    public Observable<Response<Void>> addPermissions(LinkedHashMap<String, Long> positions) {
        return service.addPermissions(positions);
    }

    @Override
    public Observable<Group> addGroup(Group group) {
        return service.addGroup(group);
    }

    @Override
    public Observable<User> updateUserPoints(PointsRequest pointsRequest) {
        return service.updateUserPoints(pointsRequest);
    }

    @Override
    public Observable<Server> getServer() {
        return service.getServer();
    }

    @Override
    public Observable<Response<List<SummaryReport>>> getSummaryReports(String type, List<Long> deviceIds, List<Long> groupIds,boolean isShared, String from, String to, String timezone) {
        return service.getSummaryReport(type, deviceIds,groupIds,isShared,from,to, timezone);
    }

    @Override
    public Observable<List<User>> searchUsers(SearchQuery query) {
        return service.searchUsers(query);
    }

    /**
     * Like updateGroup, this addresses by device.getId() and sends the full device as the body. A
     * device without its server id cannot be updated through this path.
     */
    @Override
    public Observable<Device> updateDevice(Device device) {
        return service.updateDevice(device.getId(), device);
    }

    @Override
    public Observable<Response<Void>> removePermissions(LinkedHashMap<String, Long> userOrder) {
        return service.removePermissions(userOrder);
    }

    /**
     * Only the id is sent, so any other field set on the user object has no effect on the
     * deletion. The same applies to deleteDevice, deleteGeofence, deleteGroup and
     * deleteNotification.
     */
    @Override
    public Observable<Response<Void>> deleteUser(User user) {
        return service.deleteUser(user.getId());
    }

    @Override
    public Observable<PublicAPIToken> getPublicApiToken(long clientId) {
        return service.generatePublicApiKey(clientId);
    }

    @Override
    public Observable<Notification> updateNotification(Notification notification) {
        return service.updateNotification(notification.getId(),notification);
    }

    @Override
    public Observable<List<Notification>> getNotifications(long deviceId, long userId, long groupId, boolean isForAllDevices, boolean isForChecked) {
        return service.getNotifications(deviceId, userId, groupId, isForAllDevices, isForChecked);
    }

    /**
     * The user object contributes only its id to the path, and the new token travels in data. A
     * stale user object therefore still works as long as its id is right.
     */
    @Override
    public Observable<User> updateUserFcmToken(User user, FcmTokenUpdateData data) {
        return service.updateUserFcmToken(user.getId(),data);
    }

    @Override
    public Observable<Device> changeDeviceOwner(ChangeDeviceOwner owner) {
        return service.changeDeviceOwner(owner);
    }

    @Override
    public Observable<Response<Void>> deleteDevice(Device device) {
        return service.deleteDevice(device.getId());
    }

    @Override
    public Observable<Response<List<Event>>> getEvents(String type, List<Long> deviceIds, List<Long> groupIds, List<String> eventTypes,boolean isShared, String from, String to) {
        return service.getEventsReport(type, deviceIds,groupIds,eventTypes, isShared,from,to);
    }

    @Override
    public Observable<Response<Void>> deleteGeofence(Geofence geofence) {
        return service.deleteGeofence(geofence.getId());
    }

    @Override
    public Observable<Response<List<StopReport>>> getStopReports(String type, List<Long> deviceIds, List<Long> groupIds, boolean isShared, String from, String to) {
        return service.getStopsReport(type, deviceIds, groupIds, isShared,from,to);
    }

    /**
     * The two fixed values go out with every call regardless of the caller. A build for a
     * different application must change them here, and the string must match the one login sends.
     */
    @Override
    public Observable<UserDevicesState> getUserDevicesState(long userID, boolean approved) {
        // application id and version code reported to the server
        return service.getUserDevicesState(userID,approved,"com.ctracklive.ctracklive.gpstracker.direct",50001508L);
    }

    @Override
    public Observable<List<PointsTransaction>> getPointsTransactions(long paidBy, long vendorUserId, boolean isTail, String pointsFrom, String pointsTo, List<String> range_type, List<String> paid_status) {
        return service.getPointsTransactions(paidBy,vendorUserId, isTail, pointsFrom, pointsTo, range_type, paid_status);
    }

    /**
     * The id is forwarded alone, and the server's resulting Device is emitted rather than a bare
     * status.
     */
    @Override
    public Observable<Device> deleteAllPositionsAndEvents(long id) {
        return service.deleteAllPositionsAndEvents(id);
    }

    @Override
    public Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReports(String type, List<Long> deviceIds, List<Long> groupIds,boolean isShared, String from, String to, String timezone) {
        return service.getIgnitionDurationReport(type, deviceIds,groupIds,isShared,from,to, timezone);
    }

    /**
     * Drivers follow the update pattern shown at updateGroup: the id in the path comes from the
     * driver itself, and the driver is the body.
     */
    @Override
    public Observable<Driver> updateDriver(Driver driver) {
        return service.updateDriver(driver.getId(),driver);
    }

    @Override
    public Observable<Response<List<TripReport>>> getTripReports(String type, List<Long> deviceIds, List<Long> groupIds, boolean isShared, String from, String to) {
        return service.getTripsReport(type, deviceIds,groupIds,isShared,from,to);
    }

    @Override
    public Observable<Response<Void>> deleteGroup(Group group) {
        return service.deleteGroup(group.getId());
    }

    @Override
    public Observable<Long> getPositionId(long l) {
        return service.getTotalDevicesCount(l);
    }

    @Override
    public Observable<Response<Void>> deleteNotification(Notification notification) {
        return service.deleteNotification(notification.getId());
    }

    @Override
    public Observable<User> saveUser(User user) {
        return service.addUser(user);
    }

    @Override
    public Observable<Geofence> updateGeofence(Geofence geofence) {
        return service.updateGeofence(geofence.getId(), geofence);
    }

    @Override
    public Observable<Geofence> addGeofence(Geofence geofence) {
        return service.addGeofence(geofence);
    }

    @Override
    public Observable<User> getUserManager(User user) {
        return service.getUserManager(user.getId());
    }

    /**
     * Both a single deviceId and a list of ids are forwarded. Which one the server honours is
     * decided by TrackerApi and the server, not here.
     */
    @Override
    public Observable<List<Position>> getPositionsForDevices(long deviceId, List<Long> deviceIds, String from, String to) {
        return service.getPositions(deviceId, deviceIds,from,to);
    }

    /**
     * The credentials object is split into username and password, and the same fixed application
     * id string that getUserDevicesState sends is added. Because this method is body-typed, a
     * rejected login reaches the subscriber as an error rather than as an emitted User.
     */
    @Override
    public Observable<User> login(LoginCredential credentials) {
        return service.createSession(credentials.getUsername(),credentials.getPassword(), "com.ctracklive.ctracklive.gpstracker.direct");
    }

    /**
     * The five arguments, including the two flags, are passed in their given order. The same shape
     * is used by getDrivers and getNotifications.
     */
    @Override
    public Observable<List<Geofence>> getGeofences(long deviceId, long userId, long groupId,boolean isShared, boolean isForChecked) {
        return service.getGeofences(deviceId, userId, groupId,isShared,isForChecked);
    }

    /**
     * The user supplies only the id that addresses the account, and data carries the password
     * change.
     */
    @Override
    public Observable<User> resetOwnPassword(User user, ResetOwnPasswordData data) {
        return service.resetOwnPassword(user.getId(),data);
    }

    @Override
    public Observable<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String type, long userId, boolean is64x64, boolean isWebp, String date, String strText) {
        return service.getUsersAndDevicesReport(type, userId, is64x64, isWebp, date, strText);
    }

    @Override
    public Observable<List<Driver>> getDrivers(long deviceId, long userId, long groupId,boolean show, boolean isForChecked) {
        return service.getDrivers(deviceId, userId, groupId,show,isForChecked);
    }

    @Override
    public Observable<List<Group>> getGroups(boolean all, long userId) {
        return service.getGroups(all, userId);
    }

    @Override
    public Observable<User> updateUserProfile(User user) {
        return service.updateUser(user.getId(),user);
    }

    /**
     * This overload looks a vendor up by a code string. The overload taking VendorWhiteRequest
     * sends a request body to a different endpoint, so the two are not interchangeable.
     */
    @Override
    public Observable<VendorPublicDetails> getVendorDetails(String vendorId) {
        return service.getVendorDetailsByCode(vendorId);
    }

    /**
     * Only the name and package name are read from the request. Any other field of AppInfoRequest
     * is not sent.
     */
    @Override
    public Observable<AppInfo> getAppInfo(AppInfoRequest appInfoRequest) {
        return service.getAppInfo(appInfoRequest.getName(),appInfoRequest.getPackageName());
    }

    @Override
    public Observable<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates updates) {
        return service.updateDeviceAttributesByEndUser(updates);
    }

    /**
     * The device contributes only its id, and the readings attribute is the body.
     * getFuelReadingAttributeValue instead keys its call by IMEI and sends a list of
     * DeviceFuelReading, so the two paths need different inputs.
     */
    @Override
    public Observable<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute fuelReadingsAttribute) {
        return service.updateFuelReadingsAttribute(device.getId(), fuelReadingsAttribute);
    }
}

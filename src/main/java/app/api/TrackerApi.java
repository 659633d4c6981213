/*
 * Declares the tracking server's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime: it resolves each relative path against its base URL, binds the @Path,
 * @Query, @Field, @Header, @Part and @Body arguments into the request, and decodes the reply with
 * its registered converters. Every method returns a cold RxJava Observable, so nothing is sent
 * until subscription, and each new subscription sends the request again. Methods typed
 * Observable<T> signal an HttpException on a non-2xx status. Those typed Observable<Response<...>>
 * emit the response for any status and leave the check to isSuccessful().
 */
package app.api;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppInfo;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * TrackerApi: Retrofit interface for the tracking server's REST API.
 */
public interface TrackerApi {

    /**
     * LOGIN & SESSION
     */

    @FormUrlEncoded
    @POST("session")
    Observable<User> createSession(@Field("username") String username, @Field("password") String password, @Query("app") String appId);

    /**
     * DEVICES
     */

    @PUT("devices/{id}")
    Observable<Device> updateDevice(@Path("id") long deviceId, @Body Device device);

    /**
     * Creates a device by POSTing the serialized object to the collection path; the emitted Device
     * is decoded from the server's reply, not the object passed in.
     */
    @POST("devices")
    Observable<Device> addDevice(@Body Device device);

    /**
     * Response<Void> means no body is decoded, so an empty reply cannot fail conversion; the
     * caller learns the outcome only from the status code.
     */
    @DELETE("devices/{id}")
    Observable<Response<Void>> deleteDevice(@Path("id") long deviceId);

    /**
     * The primitives all and userId are always sent. A null list or null creation-time string
     * drops that parameter. A list expands into one repeated parameter per element, so ids [4, 9]
     * becomes id=4&id=9.
     */
    @GET("devices")
    Observable<List<Device>> getDevices(@Query("all") boolean all, @Query("userId") long userId, @Query("id") List<Long> ids, @Query("uniqueId") List<String> uniqueIds, @Query("fromCreationTime") String fromCreationTime, @Query("toCreationTime") String toCreationTime);

    /**
     * No id appears in the path, so the DeviceGenericAttributeUpdates body is the only place the
     * target can be named.
     */
    @PUT("android/deviceUpdateAttributesByEndUser")
    Observable<Device> updateDeviceAttributesByEndUser(@Body DeviceGenericAttributeUpdates attributeUpdates);

    /**
     * time and firstFetch are primitives, so both are always present in the query string.
     */
    @GET("devices/{id}/deviceLastPosition")
    Observable<Position> getDeviceLastPosition(@Path("id") long deviceId, @Query("time") long time, @Query("firstFetch") boolean firstFetch);

    /**
     * The device ids travel as the body of a PUT rather than as query parameters, and the reply is
     * decoded as a list of DeviceCumPosition.
     */
    @PUT("devices/deviceCumPositions")
    Observable<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> deviceIds);

    /**
     * Lists the users linked to one device; deviceId is a primitive and always sent.
     */
    @GET("android/deviceUsers")
    Observable<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    @PUT("devices/{id}/parkingMode")
    Observable<Device> setParkingMode(@Path("id") long deviceId, @Query("enable") boolean enable);

    /**
     * Declared as a GET carrying only the path id; the reply is decoded as a Device.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    Observable<Device> deleteAllPositionsAndEvents(@Path("id") long deviceId);

    /**
     * Uses the same ExpirationExtendRequest body type as extendUserExpirationTime below; the
     * emitted value is the updated Device.
     */
    @PUT("devices/extendDeviceExpirationTime")
    Observable<Device> extendDeviceExpiration(@Body ExpirationExtendRequest expirationData);

    /**
     * The ChangeDeviceOwner body carries all the input, since the path holds no id.
     */
    @PUT("devices/changeDeviceOwner")
    Observable<Device> changeDeviceOwner(@Body ChangeDeviceOwner changeDeviceOwnerData);

    /**
     * Combines the path id with a DeviceAccumulators body; as with the deletes, only the status
     * code reports success.
     */
    @PUT("devices/{id}/accumulators")
    Observable<Response<Void>> updateDeviceAccumulators(@Path("id") long deviceId, @Body DeviceAccumulators accumulators);

    /**
     * Mixes a deviceId query parameter with a body, so the device is named in the URL and the new
     * attribute in the payload.
     */
    @PUT("android/updateFuelReadingsAttribute")
    Observable<Device> updateFuelReadingsAttribute(@Query("deviceId") long deviceId, @Body DeviceFuelReadingsAttribute fuelReadingsAttribute);

    /**
     * USERS
     */

    @GET("users")
    Observable<List<User>> getUsers(@Query("userId") long userId, @Query("userType") USER_TYPE userType);

    /**
     * Mirrors addDevice: the emitted User is the server's decoded copy.
     */
    @POST("users")
    Observable<User> addUser(@Body User user);

    /**
     * The path id and the body are separate arguments, so nothing here checks that they name the
     * same user.
     */
    @PUT("users/{id}")
    Observable<User> updateUser(@Path("id") long userId, @Body User user);

    /**
     * Sends an FcmTokenUpdateData body for the user in the path and emits the decoded User.
     */
    @PUT("users/{id}/updateFcmToken")
    Observable<User> updateUserFcmToken(@Path("id") long userId, @Body FcmTokenUpdateData updateData);

    /**
     * ExpirationRequest sets an expiration time, while extendUserExpirationTime below takes an
     * ExpirationExtendRequest.
     */
    @PUT("users/updateExpirationTime")
    Observable<User> updateUserExpiration(@Body ExpirationRequest expirationRequest);

    /**
     * Shares its body type with extendDeviceExpiration, so a change to ExpirationExtendRequest
     * affects both endpoints.
     */
    @PUT("users/extendUserExpirationTime")
    Observable<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    /**
     * The PointsRequest body alone names the target, since the path has no id.
     */
    @PUT("users/updateUserPoints")
    Observable<User> updateUserPoints(@Body PointsRequest pointsRequest);

    /**
     * Posts a ResetOwnPasswordData body for the user in the path.
     */
    @PUT("users/{id}/resetOwnPassword")
    Observable<User> resetOwnPassword(@Path("id") long userId, @Body ResetOwnPasswordData resetData);

    /**
     * Uses Response<Void>, so a non-2xx reply is emitted rather than raised as an error.
     */
    @DELETE("users/{id}")
    Observable<Response<Void>> deleteUser(@Path("id") long userId);

    /**
     * A GET with only the path id; the reply is decoded as a PublicAPIToken.
     */
    @GET("users/{id}/generatePublicApiKey")
    Observable<PublicAPIToken> generatePublicApiKey(@Path("id") long userId);

    /**
     * USER DEVICES & STATE
     */

    @GET("users/{id}/userDevicesState")
    Observable<UserDevicesState> getUserDevicesState(@Path("id") long userId, @Query("pieChartOnly") boolean pieChartOnly, @Query("app") String appPackage, @Query("appVersion") long appVersion);

    /**
     * The reply must be a bare value that one of the registered converters can decode into a Long.
     */
    @GET("users/{id}/totalDevicesCount")
    Observable<Long> getTotalDevicesCount(@Path("id") long userId);

    /**
     * Likewise needs a converter able to turn the raw reply into a String.
     */
    @GET("users/{id}/supportNumber")
    Observable<String> getSupportNumber(@Path("id") long userId);

    /**
     * MANAGER
     */

    @GET("users/{id}/getUserManager")
    Observable<User> getUserManager(@Path("id") long userId);

    /**
     * GROUPS
     */

    @POST("groups")
    Observable<Group> addGroup(@Body Group group);

    /**
     * Same pattern as updateDevice: path id plus full Group body.
     */
    @PUT("groups/{id}")
    Observable<Group> updateGroup(@Path("id") long groupId, @Body Group group);

    /**
     * Both parameters are primitives, so all and userId are always in the query.
     */
    @GET("groups")
    Observable<List<Group>> getGroups(@Query("all") boolean all, @Query("userId") long userId);

    /**
     * Status-only delete, as with devices and users.
     */
    @DELETE("groups/{id}")
    Observable<Response<Void>> deleteGroup(@Path("id") long groupId);

    /**
     * CALENDARS
     */

    @GET("calendars")
    Observable<List<Calendar>> getCalendars(@Query("all") boolean all, @Query("userId") long userId);

    /**
     * DRIVERS
     */

    @POST("drivers")
    Observable<Driver> addDriver(@Body Driver driver);

    /**
     * Path id plus a full Driver body.
     */
    @PUT("drivers/{id}")
    Observable<Driver> updateDriver(@Path("id") long driverId, @Body Driver driver);

    /**
     * This deviceId, userId, groupId, all, refresh query shape repeats for geofences,
     * notifications, computed attributes and commands. All five are primitives, so every one is
     * always sent and none can be dropped by passing null.
     */
    @GET("drivers")
    Observable<List<Driver>> getDrivers(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * GEOFENCES
     */

    @POST("geofences")
    Observable<Geofence> addGeofence(@Body Geofence geofence);

    /**
     * Path id plus a full Geofence body.
     */
    @PUT("geofences/{id}")
    Observable<Geofence> updateGeofence(@Path("id") long geofenceId, @Body Geofence geofence);

    /**
     * Status-only delete.
     */
    @DELETE("geofences/{id}")
    Observable<Response<Void>> deleteGeofence(@Path("id") long geofenceId);

    /**
     * Same five-parameter filter as getDrivers.
     */
    @GET("geofences")
    Observable<List<Geofence>> getGeofences(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * NOTIFICATIONS
     */

    @POST("notifications")
    Observable<Notification> addNotification(@Body Notification notification);

    /**
     * Path id plus a full Notification body.
     */
    @PUT("notifications/{id}")
    Observable<Notification> updateNotification(@Path("id") long notificationId, @Body Notification notification);

    /**
     * Status-only delete.
     */
    @DELETE("notifications/{id}")
    Observable<Response<Void>> deleteNotification(@Path("id") long notificationId);

    /**
     * Takes no parameters and decodes a list of Typed.
     */
    @GET("notifications/types")
    Observable<List<Typed>> getNotificationTypes();

    /**
     * Same five-parameter filter as getDrivers.
     */
    @GET("notifications")
    Observable<List<Notification>> getNotifications(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * ATTRIBUTES & APP INFO
     */

    @GET("attributes/computed")
    Observable<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * Both arguments are Strings, so a null name or packageName is left out of the query.
     */
    @GET("android/updateInfo")
    Observable<AppInfo> getAppInfo(@Query("name") String name, @Query("packageName") String packageName);

    /**
     * COMMANDS
     */

    @POST("commands/send")
    Observable<Command> sendCommand(@Body Command command);

    /**
     * Same five-parameter filter as getDrivers.
     */
    @GET("commands")
    Observable<List<Command>> getCommands(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * Shares the commands/send path with sendCommand; only the verb differs: GET lists, POST
     * sends.
     */
    @GET("commands/send")
    Observable<List<Command>> getCommandsForDevice(@Query("deviceId") long deviceId);

    /**
     * SERVER
     */

    @GET("server")
    Observable<Server> getServer();

    /**
     * PUT on the same path that getServer reads, with the whole Server object as body.
     */
    @PUT("server")
    Observable<Server> updateServer(@Body Server server);

    /**
     * Takes no parameters and decodes a list of ModelWithPort.
     */
    @GET("server/supportedPorts")
    Observable<List<ModelWithPort>> getSupportedPorts();

    /**
     * LOGOUT & PERMISSIONS
     */

    @PUT("android/logoutWithData")
    Observable<Response<Void>> logoutWithData(@Body LogoutData logoutData);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    Observable<Response<Void>> removePermissions(@Body LinkedHashMap<String, Long> permissions);

    /**
     * Takes the same map shape as removePermissions, so the two calls are symmetric.
     */
    @POST("permissions")
    Observable<Response<Void>> addPermissions(@Body LinkedHashMap<String, Long> permissions);

    /**
     * Status-only PUT of an FcmSwitchData body.
     */
    @PUT("android/fcmSwitchData")
    Observable<Response<Void>> updateFcmSwitchData(@Body FcmSwitchData fcmSwitchData);

    /**
     * DEVICE SHIFTS
     */

    @GET("deviceShifts/allTransactions")
    Observable<List<DeviceShift>> getDeviceShiftTransactions(@Query("userId") long userId, @Query("deviceId") long deviceId, @Query("actionBy") boolean actionBy, @Query("old") boolean old, @Query("from") String from, @Query("to") String to);

    /**
     * POINTS
     */

    @GET("pointsTransactions/allTransactions")
    Observable<List<PointsTransaction>> getPointsTransactions(@Query("userId") long userId, @Query("deviceId") long deviceId, @Query("actionBy") boolean actionBy, @Query("from") String from, @Query("to") String to, @Query("transactionType") List<String> transactionTypes, @Query("transactionPurpose") List<String> transactionPurposes);

    /**
     * LOCATION SHARE
     */

    @PUT("android/getDevicesLocationShareLink")
    Observable<LiveLocationShareResponse> getLocationShareLink(@Body LiveLocationShareRequest shareRequest);

    /**
     * FUEL CALCULATION
     */

    @PUT("android/calculateFuelReadings")
    Observable<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String key, @Query("filterRandomReading") boolean filterRandomReading, @Body List<DeviceFuelReading> readings);

    /**
     * VENDORS
     */

    @GET("vendors/getVendorDetailsByCode")
    Observable<VendorPublicDetails> getVendorDetailsByCode(@Query("code") String vendorCode);

    /**
     * Sends a VendorWhiteRequest body through a PUT, unlike getVendorDetailsByCode, which passes a
     * code in the query.
     */
    @PUT("vendors/getVendorDetails")
    Observable<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest whiteRequest);

    @Multipart
    @POST("vendors/uploadVendorImage")
    Observable<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType, @Query("userId") long userId, @Part MultipartBody.Part imageFile);

    /**
     * PROFILE
     */

    @Multipart
    @POST("users/updateProfileImage")
    Observable<User> updateProfileImage(@Part MultipartBody.Part imageFile);

    /**
     * POSITIONS
     */

    @GET("positions")
    @Headers("Accept: application/json")
    Observable<List<Position>> getPositions(@Query("deviceId") long deviceId, @Query("id") List<Long> ids, @Query("from") String from, @Query("to") String to);

    /**
     * SEARCH
     */

    @PUT("android/searchDevice")
    Observable<List<Device>> searchDevices(@Body SearchQuery searchQuery);

    /**
     * Takes the same SearchQuery body as searchDevices but decodes users.
     */
    @PUT("android/searchUser")
    Observable<List<User>> searchUsers(@Body SearchQuery searchQuery);

    /**
     * REPORTS
     */

    @GET("reports/route")
    Observable<Response<List<Position>>> getRouteReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * The caller chooses the Accept header for each call, and a null value omits it. The body is
     * still decoded as List<Event> by the registered converters, whatever format was requested.
     * Each eventTypes element becomes its own type parameter.
     */
    @GET("reports/events")
    Observable<Response<List<Event>>> getEventsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("type") List<String> eventTypes, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * timeSlot is a String, so passing null drops it; sendToMail is a primitive and always sent.
     */
    @GET("reports/summary")
    Observable<Response<List<SummaryReport>>> getSummaryReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    /**
     * Same argument shape as getRouteReport, decoded as TripReport.
     */
    @GET("reports/trips")
    Observable<Response<List<TripReport>>> getTripsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * Same argument shape as getRouteReport, decoded as StopReport.
     */
    @GET("reports/stops")
    Observable<Response<List<StopReport>>> getStopsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * Shares the optional timeSlot parameter with the summary and AC reports.
     */
    @GET("reports/ignitionDuration")
    Observable<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    /**
     * Same shape as getIgnitionDurationReport, decoded as AcDurationReport.
     */
    @GET("reports/acDuration")
    Observable<Response<List<AcDurationReport>>> getAcDurationReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    /**
     * Takes a user scope and the all flag instead of device and group lists.
     */
    @GET("reports/deviceBaseReport")
    Observable<Response<List<DeviceBaseReport>>> getDeviceBaseReport(@Header("Accept") String format, @Query("userId") long userId, @Query("mail") boolean sendToMail, @Query("all") boolean all, @Query("from") String from, @Query("to") String to);

    /**
     * Same user-scoped shape as getDeviceBaseReport.
     */
    @GET("reports/usersAndDevicesBasic")
    Observable<Response<List<UserAndDeviceBaseReport>>> getUsersAndDevicesReport(@Header("Accept") String format, @Query("userId") long userId, @Query("mail") boolean sendToMail, @Query("all") boolean all, @Query("from") String from, @Query("to") String to);

    /**
     * Same argument shape as getRouteReport, on the reports/positions path, unlike getPositions,
     * which fixes Accept to JSON.
     */
    @GET("reports/positions")
    Observable<Response<List<Position>>> getPositionsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

}

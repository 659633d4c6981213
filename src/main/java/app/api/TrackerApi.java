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

import ef.r_2;

import fb.i_2;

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
    i_2<User> createSession(@Field("username") String username, @Field("password") String password, @Query("app") String appId);

    /**
     * DEVICES
     */

    @PUT("devices/{id}")
    i_2<Device> updateDevice(@Path("id") long deviceId, @Body Device device);

    @POST("devices")
    i_2<Device> addDevice(@Body Device device);

    /**
     * Only the outcome of the delete is returned, with no device object.
     */
    @DELETE("devices/{id}")
    i_2<r_2<Void>> deleteDevice(@Path("id") long deviceId);

    /**
     * Retrofit turns each list into one repeated parameter per element, for example ids [3, 7]
     * becomes id=3&id=7. A null list or a null creation-time string leaves that parameter out. The
     * primitive all and userId are always sent.
     */
    @GET("devices")
    i_2<List<Device>> getDevices(@Query("all") boolean all, @Query("userId") long userId, @Query("id") List<Long> ids, @Query("uniqueId") List<String> uniqueIds, @Query("fromCreationTime") String fromCreationTime, @Query("toCreationTime") String toCreationTime);

    @PUT("android/deviceUpdateAttributesByEndUser")
    i_2<Device> updateDeviceAttributesByEndUser(@Body DeviceGenericAttributeUpdates attributeUpdates);

    /**
     * time and firstFetch are always sent as primitives, even on a first fetch.
     */
    @GET("devices/{id}/deviceLastPosition")
    i_2<Position> getDeviceLastPosition(@Path("id") long deviceId, @Query("time") long time, @Query("firstFetch") boolean firstFetch);

    /**
     * Uses PUT so the id list can travel in a body rather than the query string, even though the
     * result is a read.
     */
    @PUT("devices/deviceCumPositions")
    i_2<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> deviceIds);

    @GET("android/deviceUsers")
    i_2<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    /**
     * The flag travels in the query, so this call has no body.
     */
    @PUT("devices/{id}/parkingMode")
    i_2<Device> setParkingMode(@Path("id") long deviceId, @Query("enable") boolean enable);

    @GET("devices/{id}/deleteAllPositionsAndEvents")
    i_2<Device> deleteAllPositionsAndEvents(@Path("id") long deviceId);

    /**
     * Takes the same request type as extendUserExpirationTime.
     */
    @PUT("devices/extendDeviceExpirationTime")
    i_2<Device> extendDeviceExpiration(@Body ExpirationExtendRequest expirationData);

    /**
     * The whole ownership change is described by the body, so there is no id in the path.
     */
    @PUT("devices/changeDeviceOwner")
    i_2<Device> changeDeviceOwner(@Body ChangeDeviceOwner changeDeviceOwnerData);

    /**
     * Unlike updateDevice, this call returns no device, so the caller keeps the local copy in sync
     * itself.
     */
    @PUT("devices/{id}/accumulators")
    i_2<r_2<Void>> updateDeviceAccumulators(@Path("id") long deviceId, @Body DeviceAccumulators accumulators);

    /**
     * The device is named in the query while the attribute travels in the body, unlike
     * updateDeviceAttributesByEndUser, which takes only a body.
     */
    @PUT("android/updateFuelReadingsAttribute")
    i_2<Device> updateFuelReadingsAttribute(@Query("deviceId") long deviceId, @Body DeviceFuelReadingsAttribute fuelReadingsAttribute);

    /**
     * USERS
     */

    @GET("users")
    i_2<List<User>> getUsers(@Query("userId") long userId, @Query("userType") USER_TYPE userType);

    @POST("users")
    i_2<User> addUser(@Body User user);

    /**
     * The id in the path names the user being changed, separate from whatever id the body carries.
     */
    @PUT("users/{id}")
    i_2<User> updateUser(@Path("id") long userId, @Body User user);

    @PUT("users/{id}/updateFcmToken")
    i_2<User> updateUserFcmToken(@Path("id") long userId, @Body FcmTokenUpdateData updateData);

    @PUT("users/updateExpirationTime")
    i_2<User> updateUserExpiration(@Body ExpirationRequest expirationRequest);

    @PUT("users/extendUserExpirationTime")
    i_2<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    @PUT("users/updateUserPoints")
    i_2<User> updateUserPoints(@Body PointsRequest pointsRequest);

    @PUT("users/{id}/resetOwnPassword")
    i_2<User> resetOwnPassword(@Path("id") long userId, @Body ResetOwnPasswordData resetData);

    @DELETE("users/{id}")
    i_2<r_2<Void>> deleteUser(@Path("id") long userId);

    @GET("users/{id}/generatePublicApiKey")
    i_2<PublicAPIToken> generatePublicApiKey(@Path("id") long userId);

    /**
     * USER DEVICES & STATE
     */

    @GET("users/{id}/userDevicesState")
    i_2<UserDevicesState> getUserDevicesState(@Path("id") long userId, @Query("pieChartOnly") boolean pieChartOnly, @Query("app") String appPackage, @Query("appVersion") long appVersion);

    /**
     * Returns a bare number rather than a list, so the converter must handle a scalar.
     */
    @GET("users/{id}/totalDevicesCount")
    i_2<Long> getTotalDevicesCount(@Path("id") long userId);

    /**
     * Returns a bare string, so the converter must handle a scalar.
     */
    @GET("users/{id}/supportNumber")
    i_2<String> getSupportNumber(@Path("id") long userId);

    /**
     * MANAGER
     */

    @GET("users/{id}/getUserManager")
    i_2<User> getUserManager(@Path("id") long userId);

    /**
     * GROUPS
     */

    @POST("groups")
    i_2<Group> addGroup(@Body Group group);

    @PUT("groups/{id}")
    i_2<Group> updateGroup(@Path("id") long groupId, @Body Group group);

    /**
     * Same all/userId filter pair as getCalendars.
     */
    @GET("groups")
    i_2<List<Group>> getGroups(@Query("all") boolean all, @Query("userId") long userId);

    @DELETE("groups/{id}")
    i_2<r_2<Void>> deleteGroup(@Path("id") long groupId);

    /**
     * CALENDARS
     */

    @GET("calendars")
    i_2<List<Calendar>> getCalendars(@Query("all") boolean all, @Query("userId") long userId);

    /**
     * DRIVERS
     */

    @POST("drivers")
    i_2<Driver> addDriver(@Body Driver driver);

    @PUT("drivers/{id}")
    i_2<Driver> updateDriver(@Path("id") long driverId, @Body Driver driver);

    /**
     * Every filter here is a primitive, so all five parameters go out on every call. A filter
     * cannot be left out, only set to 0 or false. The same holds for the other list calls below
     * with this shape.
     */
    @GET("drivers")
    i_2<List<Driver>> getDrivers(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * GEOFENCES
     */

    @POST("geofences")
    i_2<Geofence> addGeofence(@Body Geofence geofence);

    @PUT("geofences/{id}")
    i_2<Geofence> updateGeofence(@Path("id") long geofenceId, @Body Geofence geofence);

    @DELETE("geofences/{id}")
    i_2<r_2<Void>> deleteGeofence(@Path("id") long geofenceId);

    @GET("geofences")
    i_2<List<Geofence>> getGeofences(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * NOTIFICATIONS
     */

    @POST("notifications")
    i_2<Notification> addNotification(@Body Notification notification);

    @PUT("notifications/{id}")
    i_2<Notification> updateNotification(@Path("id") long notificationId, @Body Notification notification);

    @DELETE("notifications/{id}")
    i_2<r_2<Void>> deleteNotification(@Path("id") long notificationId);

    /**
     * Takes no parameters and returns the list of notification types.
     */
    @GET("notifications/types")
    i_2<List<Typed>> getNotificationTypes();

    @GET("notifications")
    i_2<List<Notification>> getNotifications(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * ATTRIBUTES & APP INFO
     */

    @GET("attributes/computed")
    i_2<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * Both query values are strings. A null one is left out of the request.
     */
    @GET("android/updateInfo")
    i_2<AppInfo> getAppInfo(@Query("name") String name, @Query("packageName") String packageName);

    /**
     * COMMANDS
     */

    @POST("commands/send")
    i_2<Command> sendCommand(@Body Command command);

    @GET("commands")
    i_2<List<Command>> getCommands(@Query("deviceId") long deviceId, @Query("userId") long userId, @Query("groupId") long groupId, @Query("all") boolean all, @Query("refresh") boolean refresh);

    /**
     * Shares the "commands/send" path with sendCommand; only the HTTP method tells the two calls
     * apart.
     */
    @GET("commands/send")
    i_2<List<Command>> getCommandsForDevice(@Query("deviceId") long deviceId);

    /**
     * SERVER
     */

    @GET("server")
    i_2<Server> getServer();

    @PUT("server")
    i_2<Server> updateServer(@Body Server server);

    /**
     * Read-only list of models with their ports. It takes no parameters.
     */
    @GET("server/supportedPorts")
    i_2<List<ModelWithPort>> getSupportedPorts();

    /**
     * LOGOUT & PERMISSIONS
     */

    @PUT("android/logoutWithData")
    i_2<r_2<Void>> logoutWithData(@Body LogoutData logoutData);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    i_2<r_2<Void>> removePermissions(@Body LinkedHashMap<String, Long> permissions);

    /**
     * Takes the same map shape as removePermissions, so one map built by the caller can be used to
     * add or remove the same link.
     */
    @POST("permissions")
    i_2<r_2<Void>> addPermissions(@Body LinkedHashMap<String, Long> permissions);

    /**
     * Only the outcome is returned, with no updated user.
     */
    @PUT("android/fcmSwitchData")
    i_2<r_2<Void>> updateFcmSwitchData(@Body FcmSwitchData fcmSwitchData);

    /**
     * DEVICE SHIFTS
     */

    @GET("deviceShifts/allTransactions")
    i_2<List<DeviceShift>> getDeviceShiftTransactions(@Query("userId") long userId, @Query("deviceId") long deviceId, @Query("actionBy") boolean actionBy, @Query("old") boolean old, @Query("from") String from, @Query("to") String to);

    /**
     * POINTS
     */

    @GET("pointsTransactions/allTransactions")
    i_2<List<PointsTransaction>> getPointsTransactions(@Query("userId") long userId, @Query("deviceId") long deviceId, @Query("actionBy") boolean actionBy, @Query("from") String from, @Query("to") String to, @Query("transactionType") List<String> transactionTypes, @Query("transactionPurpose") List<String> transactionPurposes);

    /**
     * LOCATION SHARE
     */

    @PUT("android/getDevicesLocationShareLink")
    i_2<LiveLocationShareResponse> getLocationShareLink(@Body LiveLocationShareRequest shareRequest);

    /**
     * FUEL CALCULATION
     */

    @PUT("android/calculateFuelReadings")
    i_2<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String key, @Query("filterRandomReading") boolean filterRandomReading, @Body List<DeviceFuelReading> readings);

    /**
     * VENDORS
     */

    @GET("vendors/getVendorDetailsByCode")
    i_2<VendorPublicDetails> getVendorDetailsByCode(@Query("code") String vendorCode);

    /**
     * A lookup that sends its request as a PUT body, as the android/search calls below also do.
     */
    @PUT("vendors/getVendorDetails")
    i_2<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest whiteRequest);

    @Multipart
    @POST("vendors/uploadVendorImage")
    i_2<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType, @Query("userId") long userId, @Part MultipartBody.Part imageFile);

    /**
     * PROFILE
     */

    @Multipart
    @POST("users/updateProfileImage")
    i_2<User> updateProfileImage(@Part MultipartBody.Part imageFile);

    /**
     * POSITIONS
     */

    @GET("positions")
    @Headers("Accept: application/json")
    i_2<List<Position>> getPositions(@Query("deviceId") long deviceId, @Query("id") List<Long> ids, @Query("from") String from, @Query("to") String to);

    /**
     * SEARCH
     */

    @PUT("android/searchDevice")
    i_2<List<Device>> searchDevices(@Body SearchQuery searchQuery);

    /**
     * Takes the same SearchQuery type as searchDevices.
     */
    @PUT("android/searchUser")
    i_2<List<User>> searchUsers(@Body SearchQuery searchQuery);

    /**
     * REPORTS
     */

    @GET("reports/route")
    i_2<r_2<List<Position>>> getRouteReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * Each event type becomes its own type= parameter. A null list sends no type parameter.
     */
    @GET("reports/events")
    i_2<r_2<List<Event>>> getEventsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("type") List<String> eventTypes, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    /**
     * timeSlot is an optional string. Passing null leaves it out of the query.
     */
    @GET("reports/summary")
    i_2<r_2<List<SummaryReport>>> getSummaryReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    @GET("reports/trips")
    i_2<r_2<List<TripReport>>> getTripsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    @GET("reports/stops")
    i_2<r_2<List<StopReport>>> getStopsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

    @GET("reports/ignitionDuration")
    i_2<r_2<List<IgnitionDurationReport>>> getIgnitionDurationReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    @GET("reports/acDuration")
    i_2<r_2<List<AcDurationReport>>> getAcDurationReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to, @Query("timeSlot") String timeSlot);

    /**
     * This report and the next one filter by a single userId plus all, not by device or group
     * lists.
     */
    @GET("reports/deviceBaseReport")
    i_2<r_2<List<DeviceBaseReport>>> getDeviceBaseReport(@Header("Accept") String format, @Query("userId") long userId, @Query("mail") boolean sendToMail, @Query("all") boolean all, @Query("from") String from, @Query("to") String to);

    @GET("reports/usersAndDevicesBasic")
    i_2<r_2<List<UserAndDeviceBaseReport>>> getUsersAndDevicesReport(@Header("Accept") String format, @Query("userId") long userId, @Query("mail") boolean sendToMail, @Query("all") boolean all, @Query("from") String from, @Query("to") String to);

    /**
     * Same parameters as the route report; only the path differs.
     */
    @GET("reports/positions")
    i_2<r_2<List<Position>>> getPositionsReport(@Header("Accept") String format, @Query("deviceId") List<Long> deviceIds, @Query("groupId") List<Long> groupIds, @Query("mail") boolean sendToMail, @Query("from") String from, @Query("to") String to);

}

package views;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

/**
 * A screen that lists the items linked to a user, group or device (computed attributes, calendars,
 * drivers, groups, users, notifications) and links or unlinks them. The list presenters
 * (CommandModel, DeviceGenericModel, DeviceEventModel, UserDriversPresenter,
 * UserGeofencesPresenter, UserCollectionModel, GroupModel) report here; UserAttributesView,
 * UserCalendarsView, UserCommandsView, UserDriversView, UserGroupsView, UserListView,
 * UserPermissionsView, UserNotificationsView, CalendarsView and NotificationsView are this one
 * interface under the names the screens implement. The screens name the same event differently;
 * each overrides the names it uses:
 * <ul>
 * <li>every item the user may link: attach* (user screen, group tree), onAll*Received (user
 * details), on*Attachable (device details);</li>
 * <li>the items linked to the user, group or device: show* (user screen), pick* (group tree),
 * onUser*Received (user details), on*Displayed / onDriversLoaded2 (device details);</li>
 * <li>a link made or removed: onPermissionAdded / onPermissionDeleted (group tree),
 * onPermissionUpdated / onPermissionDeleted (user screen), onPropertyPermissionAdded /
 * onPropertyPermissionRemoved (device screens), onLinked / onUnlinked (user details);</li>
 * <li>a ticked or cleared row (the list's listener): onPermissionAdded / onPermissionRemoved,
 * updatePermission / removePermission, onLinkRequested / onUnlinkRequested;</li>
 * <li>loading: showProgress, and hideProgress or onRetry; errors: showError or onShowError.</li>
 * </ul>
 */
public interface LinkedItemsView extends BaseView {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void onRetry() {
    }

    default void showMessage(String title, String message) {
    }

    default void onShowMessage(String title, String message) {
    }

    default void onShowError(String title, String message) {
    }

    default void showErrorMessage(String title, String message) {
    }

    default void onStatusMessage(String message) {
    }

    default void onMessageReceived(String message) {
    }

    default void reload() {
    }

    default void showMenu() {
    }

    // computed attributes

    default void attachAttributes(List<Attribute> attributes) {
    }

    default void onAllAttributesReceived(List<Attribute> attributes) {
    }

    default void onAttributesAttachable(List<Attribute> attributes) {
    }

    default void showAttributes(List<Attribute> attributes) {
    }

    default void pickAttributes(List<Attribute> attributes) {
    }

    default void onUserAttributesReceived(List<Attribute> attributes) {
    }

    default void onAttributesDisplayed(List<Attribute> attributes) {
    }

    default void onAttributesAttached(List<Attribute> attributes) {
    }

    default void onAttributesLoaded(List<Attribute> attributes) {
    }

    default void onAttributesUpdated(List<Attribute> attributes) {
    }

    default void showAttributeList(List<Attribute> attributes) {
    }

    default void showAttributeSummary(List<Attribute> attributes) {
    }

    default void onAttributesEmpty() {
    }

    default void loadUserAttributeParsers() {
    }

    default void initAttributeParser() {
    }

    // calendars

    default void attachCalendars(List<Calendar> calendars) {
    }

    default void onAllCalendarsReceived(List<Calendar> calendars) {
    }

    default void showCalendars(List<Calendar> calendars) {
    }

    default void onUserCalendarsReceived(List<Calendar> calendars) {
    }

    default void onCalendarsLoaded(List<Calendar> calendars) {
    }

    default void onCalendarsFetched(List<Calendar> calendars) {
    }

    default void onCalendarRemoved(long calendarId) {
    }

    // drivers

    default void attachDrivers(List<Driver> drivers) {
    }

    default void onAllDriversReceived(List<Driver> drivers) {
    }

    default void onDriversAttachable(List<Driver> drivers) {
    }

    default void showDrivers(List<Driver> drivers) {
    }

    default void pickDrivers(List<Driver> drivers) {
    }

    default void onUserDriversReceived(List<Driver> drivers) {
    }

    default void onDriversLoaded2(List<Driver> drivers) {
    }

    default void onDriversAttached(List<Driver> drivers) {
    }

    default void onDriversLoaded(List<Driver> drivers) {
    }

    default void onDriversUpdated(List<Driver> drivers) {
    }

    default void showDriverList(List<Driver> drivers) {
    }

    default void showDriverSummary(List<Driver> drivers) {
    }

    // groups

    default void attachGroups(List<Group> groups) {
    }

    default void onAllGroupsReceived(List<Group> groups) {
    }

    default void showGroups(List<Group> groups) {
    }

    default void onUserGroupsReceived(List<Group> groups) {
    }

    default void displayGroups(List<Group> groups) {
    }

    default void displayGroupsFromServer(List<Group> groups) {
    }

    default void onGroupsLoaded(List<Group> groups) {
    }

    default void onGroupList(List<Group> groups) {
    }

    default void addGroup(Group group) {
    }

    default void replaceGroup(Group group) {
    }

    default void removeGroup(Group group) {
    }

    default void saveGroup() {
    }

    // users

    default void attachUsers(List<User> users) {
    }

    default void showManagedUsers(List<User> users) {
    }

    default void onLinkedUsersReceived(List<User> users) {
    }

    default void onUsersReceived(List<User> users) {
    }

    default void onUserSearchResult(List<User> users) {
    }

    default void onUsersRefreshed(List<User> users) {
    }

    default void showUserList(List<User> users) {
    }

    // notifications

    default void attachNotifications(List<Notification> notifications) {
    }

    default void pickNotifications(List<Notification> notifications) {
    }

    default void onNotificationsLoaded(List<Notification> notifications) {
    }

    default void onNotificationsFiltered(List<Notification> notifications) {
    }

    default void onNotificationsRefreshed(List<Notification> notifications) {
    }

    default void onNotificationsUpdated(List<Notification> notifications) {
    }

    default void showNotificationList(List<Notification> notifications) {
    }

    default void showNotificationSummary(List<Notification> notifications) {
    }

    default void onNotificationList(List<Notification> notifications) {
    }

    default void onNotificationsSynced(List<Notification> notifications) {
    }

    default void onNotificationUpdate(List<Notification> notifications) {
    }

    default void onNotificationsReceived(List<Notification> notifications) {
    }

    default void onNotificationAdded(Notification notification) {
    }

    default void onNotificationUpdated(Notification notification) {
    }

    default void onNotificationRemoved(Notification notification) {
    }

    default void onTypesLoaded(List<Typed> types) {
    }

    // links (permissions)

    default void onPermissionAdded(Permission permission) {
    }

    default void onPermissionRemoved(Permission permission) {
    }

    default void onPermissionUpdated(Permission permission) {
    }

    default void onPermissionDeleted(Permission permission) {
    }

    default void onPropertyPermissionAdded(Permission permission) {
    }

    default void onPropertyPermissionRemoved(Permission permission) {
    }

    default void onLinked(Permission permission) {
    }

    default void onUnlinked(Permission permission) {
    }

    default void onLinkRequested(Permission permission) {
    }

    default void onUnlinkRequested(Permission permission) {
    }

    default void updatePermission(Permission permission) {
    }

    default void removePermission(Permission permission) {
    }

    // area 5
    /** A device whose attributes (documents) were changed, as the server stored it. */
    default void onDeviceAttributesUpdated(com.cylelin.android.gpstracker.mvp.model.Device device) {
    }
}

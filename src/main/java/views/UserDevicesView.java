package views;

/**
 * A screen that lists devices of a user. The report screen takes nothing through it beyond
 * BaseView; each implementing screen adds the callbacks it overrides.
 */
public interface UserDevicesView extends BaseView {
}

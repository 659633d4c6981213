package com.cylelin.android.gpstracker.mvp.model;

/**
 * Posted on the EventBus when a device is edited or deleted.
 */
public class DeviceEvent {

    private OBJECT_OPERATION operation;
    private Device device;

    public DeviceEvent(OBJECT_OPERATION operation, Device device) {
        this.operation = operation;
        this.device = device;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public Device getDevice() {
        return device;
    }
}

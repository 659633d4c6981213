package com.cylelin.android.gpstracker.mvp.model;

/**
 * Posted on the EventBus when a user is edited or deleted.
 */
public class UserEvent {

    private OBJECT_OPERATION operation;
    private User user;

    public UserEvent(OBJECT_OPERATION operation, User user) {
        this.operation = operation;
        this.user = user;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public User getUser() {
        return user;
    }
}

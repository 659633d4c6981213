package com.cylelin.android.gpstracker.mvp.model;

/**
 * The kinds of users a user list or search can be limited to.
 */
public enum USER_TYPE {
    ALL(0),
    CUSTOMER(1),
    DISTRIBUTOR(2),
    DISTRIBUTOR_OR_MANAGER(3),
    MANAGER(4);

    private final int id;

    USER_TYPE(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

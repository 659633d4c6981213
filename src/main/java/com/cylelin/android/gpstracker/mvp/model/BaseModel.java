package com.cylelin.android.gpstracker.mvp.model;

/**
 * Root of the server's models: every record has a numeric id. Lists sort by id.
 */
public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(BaseModel other) {
        return Long.compare(id, other.getId());
    }
}

// Stand-in for MapDrawingTools (com.github.bkhezry.mapdrawingtools, not served by the registry), with the members the app calls.
package com.github.bkhezry.mapdrawingtools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * The points of a drawn shape, passed between screens as a parcelable extra.
 */
public class DataModel implements Parcelable {

    private LatLng[] points;

    public DataModel() {
    }

    protected DataModel(Parcel in) {
        points = in.createTypedArray(LatLng.CREATOR);
    }

    public LatLng[] getPoints() {
        return points;
    }

    public void setPoints(LatLng[] points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(points, flags);
    }

    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
}

/*
 * Parcelable pair of a company name and owner id, so a chosen recipient can be put into an Intent
 * or Bundle and passed between screens.
 */
package com.bririlia.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen recipient of a notification: the company's name and its owner id, passed between the
 * compose screen and the contact picker.
 */
public class SortModel implements Parcelable {
    private String name;
    private String owner_id;

    public SortModel(String name, String owner_id) {
        this.name = name;
        this.owner_id = owner_id;
    }

    /**
     * Reads in the same order writeToParcel writes, name then owner_id; changing either order
     * would swap the two values.
     */
    protected SortModel(Parcel in) {
        name = in.readString();
        owner_id = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(owner_id);
    }

    /**
     * Android looks up this static CREATOR to rebuild SortModel objects and arrays from a Parcel.
     */
    public static final Creator<SortModel> CREATOR = new Creator<SortModel>() {
        @Override
        public SortModel createFromParcel(Parcel in) {
            return new SortModel(in);
        }

        @Override
        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getOwner_id() {
        return owner_id;
    }
}

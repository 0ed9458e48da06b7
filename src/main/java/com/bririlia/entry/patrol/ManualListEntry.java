/*
 * Holds one page of hidden-peril rows with their total_count and total_page as text. Each
 * DangersBean is Parcelable so one row can travel to the detail screen. Its Parcel constructor
 * reads the fields back in the exact order writeToParcel wrote them, and CREATOR is the hook
 * Android uses to rebuild it.
 */
package com.bririlia.entry.patrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of hidden perils (dangers) (/informatization/v1/dangers/).
 */
public class ManualListEntry {
    private String total_count;
    private String total_page;
    private List<DangersBean> dangers;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<DangersBean> getDangers() {
        return dangers;
    }

    /**
     * One danger, handed to the detail screen; repaired 1 once repaired.
     */
    public static class DangersBean implements Parcelable {
        private String danger_id;
        private String company_name;
        private String location;
        private String discover_time;
        private int repaired;

        /**
         * Reads must follow writeToParcel's order: four strings, then one int. Adding, removing or
         * reordering a field on one side only shifts every later value into the wrong field.
         */
        protected DangersBean(Parcel in) {
            danger_id = in.readString();
            company_name = in.readString();
            location = in.readString();
            discover_time = in.readString();
            repaired = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(danger_id);
            dest.writeString(company_name);
            dest.writeString(location);
            dest.writeString(discover_time);
            dest.writeInt(repaired);
        }

        /**
         * Android finds the rebuild hook by this exact public static final name; without it the
         * bean cannot be read back from an Intent.
         */
        public static final Creator<DangersBean> CREATOR = new Creator<DangersBean>() {
            @Override
            public DangersBean createFromParcel(Parcel in) {
                return new DangersBean(in);
            }

            @Override
            public DangersBean[] newArray(int size) {
                return new DangersBean[size];
            }
        };

        public String getDanger_id() {
            return danger_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLocation() {
            return location;
        }

        public String getDiscover_time() {
            return discover_time;
        }

        public int getRepaired() {
            return repaired;
        }
    }
}

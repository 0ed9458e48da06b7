/*
 * Holds the cameras of a company. Each CamerasBean carries one video recorder's name, address,
 * port and login as strings, and is Parcelable so it can be handed to the video screen. Its Parcel
 * constructor must read the five strings in the order writeToParcel writes them, and CREATOR lets
 * Android rebuild the bean.
 */
package com.bririlia.entry.unit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The cameras of a company (/manager/v3/cameras/).
 */
public class CamerasEntry {
    private List<CamerasBean> cameras;

    public List<CamerasBean> getCameras() {
        return cameras;
    }

    /**
     * Login of one video recorder, handed to the video screen.
     */
    public static class CamerasBean implements Parcelable {
        private String name;
        private String ip_addr;
        private String port;
        private String user_name;
        private String password;

        /**
         * Five strings are read in write order: name, ip_addr, port, user_name, password. A
         * mismatch puts, for example, the port into ip_addr with no error raised.
         */
        protected CamerasBean(Parcel in) {
            name = in.readString();
            ip_addr = in.readString();
            port = in.readString();
            user_name = in.readString();
            password = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(ip_addr);
            dest.writeString(port);
            dest.writeString(user_name);
            dest.writeString(password);
        }

        /**
         * Must stay public, static, final and named CREATOR for Android to find it when it
         * unparcels.
         */
        public static final Creator<CamerasBean> CREATOR = new Creator<CamerasBean>() {
            @Override
            public CamerasBean createFromParcel(Parcel in) {
                return new CamerasBean(in);
            }

            @Override
            public CamerasBean[] newArray(int size) {
                return new CamerasBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getIp_addr() {
            return ip_addr;
        }

        public String getPort() {
            return port;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPassword() {
            return password;
        }
    }
}

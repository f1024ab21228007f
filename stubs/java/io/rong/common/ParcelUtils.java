// Stand-in for RongCloud IMLib's io.rong.common.ParcelUtils: writes and reads the values a message
// class puts into its Parcel (strings, numbers, Parcelable models, each of which may be null), in the
// order the message class chooses.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeValue(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeValue(value);
    }

    public static <T> void writeToParcel(Parcel out, T value) {
        out.writeValue(value);
    }

    public static String readFromParcel(Parcel in) {
        return (String) in.readValue(ParcelUtils.class.getClassLoader());
    }

    public static Integer readIntFromParcel(Parcel in) {
        return (Integer) in.readValue(ParcelUtils.class.getClassLoader());
    }

    public static Long readLongFromParcel(Parcel in) {
        return (Long) in.readValue(ParcelUtils.class.getClassLoader());
    }

    public static <T> T readFromParcel(Parcel in, Class<T> cls) {
        return cls.cast(in.readValue(cls.getClassLoader()));
    }
}

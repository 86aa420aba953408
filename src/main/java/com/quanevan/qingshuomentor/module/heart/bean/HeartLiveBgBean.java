/*
 * Carries one background choice (id, picture URL, chosen flag) as a Parcelable. writeToParcel and
 * the Parcel constructor use the same field order, id, photoUrl, check, so the two must change
 * together. The check flag is the only field with a setter, so selection can be switched on an
 * existing object.
 */
package com.quanevan.qingshuomentor.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A heart-room background picture and whether it is the chosen one.
 */
public class HeartLiveBgBean implements Parcelable {

    public int id;
    public String photoUrl;
    public boolean check;

    public HeartLiveBgBean() {
    }

    public HeartLiveBgBean(int id, String photoUrl, boolean check) {
        this.id = id;
        this.photoUrl = photoUrl;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later field.
     */
    protected HeartLiveBgBean(Parcel in) {
        id = in.readInt();
        photoUrl = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(photoUrl);
        // The boolean travels as byte 1 or 0; any nonzero byte reads back as true.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<HeartLiveBgBean> CREATOR = new Creator<HeartLiveBgBean>() {
        @Override
        public HeartLiveBgBean createFromParcel(Parcel in) {
            return new HeartLiveBgBean(in);
        }

        @Override
        public HeartLiveBgBean[] newArray(int size) {
            return new HeartLiveBgBean[size];
        }
    };
}

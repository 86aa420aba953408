/*
 * Holds a command code with a message and tips text, and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair that must stay in step:
 * one int followed by two strings. CREATOR is how the platform rebuilds an instance, by calling
 * that constructor. Null strings survive the round trip, because Parcel's string methods accept
 * null and return it.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TIMMessageNoResponseBean implements Parcelable {

    public int cmd;
    public String message;
    public String tips;

    /**
     * Sets all three fields at once; this class has no no-argument constructor.
     */
    public TIMMessageNoResponseBean(int cmd, String message, String tips){
        this.cmd = cmd;
        this.message = message;
        this.tips = tips;
    }
    public int getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public String getTips() {
        return tips;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "TIMMessageNoResponseBean{" +
                "cmd=" + cmd +
                ", message='" + message + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }

    /**
     * 重写writeToParcel方法，将数据写入外部提供的Parcel中
     * 写入的顺序，要跟下面的构造方法中读取的顺序保持一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here, one int and then two strings, is the layout the Parcel constructor
        // reads back; adding a field means adding it in the same position in both places.
        dest.writeInt(cmd);
        dest.writeString(message);
        dest.writeString(tips);
    }

    /**
     * 为了能够实现接口Parcelable，有个必须存在的名为CREATOR常量
     */
    public static final Creator<TIMMessageNoResponseBean> CREATOR = new Creator<TIMMessageNoResponseBean>() {
        @Override
        public TIMMessageNoResponseBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new TIMMessageNoResponseBean(source);
        }

        @Override
        public TIMMessageNoResponseBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new TIMMessageNoResponseBean[size];
        }
    };

    /**
     * 这个构造方法是供反序列化的时候使用的
     * 从parcel里取数据的顺序，要跟writeToParcel里边的一致
     */
    public TIMMessageNoResponseBean(Parcel source) {
        //下面几个读取的顺序要与writeToParcel中相同
        this.cmd = source.readInt();
        this.message = source.readString();
        this.tips = source.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }
}

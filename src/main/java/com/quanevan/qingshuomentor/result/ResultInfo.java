/*
 * Holds the outcome of an activity result, its request code, result code and returned Intent, as
 * an immutable value that can pass through a Parcel. success is derived once in the constructor,
 * and the Parcel constructor reads the fields back in the exact order writeToParcel writes them.
 */
package com.quanevan.qingshuomentor.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultInfo implements Parcelable {
    public static final Parcelable.Creator<ResultInfo> CREATOR = new Parcelable.Creator<ResultInfo>() {

        @Override // android.os.Parcelable.Creator
        public ResultInfo createFromParcel(Parcel parcel) {
            return new ResultInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResultInfo[] newArray(int i) {
            return new ResultInfo[i];
        }
    };
    public final Intent data;
    public final int requestCode;
    public final int resultCode;
    public final boolean success;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ResultInfo(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        // -1 is Activity.RESULT_OK, so success is true only for that code; RESULT_CANCELED (0) or
        // any custom code gives false.
        this.success = resultCode == -1;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ResultInfo.class != o.getClass()) {
            return false;
        }
        ResultInfo that = (ResultInfo) o;
        if (this.requestCode != that.requestCode) {
            return false;
        }
        if (this.resultCode != that.resultCode) {
            return false;
        }
        if (this.success != that.success) {
            return false;
        }
        Intent intent = this.data;
        // Intents are compared with their own equals, and two null intents count as equal.
        return intent != null ? intent.equals(that.data) : that.data == null;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: requestCode 1, resultCode -1, null data, success true gives (1*31 - 1) * 31 =
        // 930, then (930 + 0) * 31 + 1 = 28831.
        int result = ((this.requestCode * 31) + this.resultCode) * 31;
        Intent intent = this.data;
        return ((result + (intent != null ? intent.hashCode() : 0)) * 31) + (this.success ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ResultInfo{requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ", success=" + this.success + '}';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.requestCode);
        parcel.writeInt(this.resultCode);
        // data may be null; writeParcelable writes a null marker that readParcelable turns back
        // into null.
        parcel.writeParcelable(this.data, flags);
        parcel.writeByte(this.success ? (byte) 1 : 0);
    }

    public ResultInfo(Parcel parcel) {
        this.requestCode = parcel.readInt();
        this.resultCode = parcel.readInt();
        // Intent's class loader is passed so the nested Parcelable can be recreated.
        this.data = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        // success is read back from the stored byte rather than recomputed from resultCode, so the
        // written value is kept.
        this.success = parcel.readByte() != 0;
    }
}

/*
 * Describes one image-crop request: source and output URIs, a target width and height, and an int
 * output-format code. Factory builds it from a Bitmap.CompressFormat, and getCompressFormat maps
 * the code back the other way. The object travels as a Parcelable, and the Parcel constructor must
 * read fields in the same order that writeToParcel writes them.
 */
package com.quanevan.qingshuomentor.module.regitser.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CropOptions implements Parcelable {

    /**
     * These int codes are what gets stored and parcelled; getCompressFormat turns any code other
     * than PNG or WEBP into JPEG.
     */
    public static final int FORMAT_JPEG = 0;
    public static final int FORMAT_PNG = 1;
    public static final int FORMAT_WEBP = 2;

    /**
     * The annotation is kept only in source and lists no allowed values, so it labels the format
     * fields but does not restrict them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface FormatType {}

    /**
     * The JPEG default is overwritten by both constructors.
     */
    public @FormatType int format = FORMAT_JPEG;

    public Uri sourceUri;
    public Uri outputUri;

    public int width;
    public int height;

    public CropOptions(Uri sourceUri, Uri outputUri, int width, int height, @FormatType int format) {
        this.sourceUri = sourceUri;
        this.outputUri = outputUri;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /**
     * Float division: 800 by 600 gives about 1.333, the factory default of -1 by -1 gives 1.0, and
     * a height of 0 gives infinity or NaN rather than an exception.
     */
    public float getAspectRatio() {
        return width * 1.0f / (height*1.0f);
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        switch (format) {
            case FORMAT_PNG:
                return Bitmap.CompressFormat.PNG;
            case FORMAT_WEBP:
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields are file descriptors.
        return 0;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public static final class Factory {

        public static CropOptions of(@NonNull Uri sourceUri, @NonNull Uri outputUri) {
            return of(sourceUri, outputUri, Bitmap.CompressFormat.JPEG);
        }

        public static CropOptions of(@NonNull Uri sourceUri, @NonNull Uri outputUri, @NonNull Bitmap.CompressFormat format) {
            // -1 for both width and height marks that no target size was given.
            return of(sourceUri, outputUri, -1, -1, format);
        }

        public static CropOptions of(@NonNull Uri sourceUri, @NonNull Uri outputUri, int width, int height,
                                     @NonNull Bitmap.CompressFormat format) {
            int f;
            // Any format other than PNG or WEBP, including JPEG, is stored as FORMAT_JPEG.
            switch (format) {
                case PNG:
                    f = FORMAT_PNG;
                    break;
                case WEBP:
                    f = FORMAT_WEBP;
                    break;
                default:
                    f = FORMAT_JPEG;
            }
            return new CropOptions(sourceUri, outputUri, width, height, f);
        }

    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds objects through the Parcel
     * constructor.
     */
    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel parcel) {
            return new CropOptions(parcel);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };

    /**
     * Reads source, output, width, height and format in exactly the order writeToParcel writes
     * them; changing one side without the other corrupts the values.
     */
    public CropOptions(Parcel parcel) {
        sourceUri = parcel.readParcelable(Uri.class.getClassLoader());
        outputUri = parcel.readParcelable(Uri.class.getClassLoader());
        width = parcel.readInt();
        height = parcel.readInt();
        format = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on unchanged to each Uri write.
        parcel.writeParcelable(sourceUri, i);
        parcel.writeParcelable(outputUri, i);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(format);
    }
}

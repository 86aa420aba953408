/*
 * Builds and converts Android bitmaps. The main path turns an image file into a Base64 JPEG
 * string: it reads the image bounds, picks a power-of-two sample size with calculateInSampleSize,
 * decodes, rotates by the EXIF angle from readExifRotation, and then lowers JPEG quality until the
 * bytes fit. The remaining methods convert between drawable resources, drawables, colors, bitmaps
 * and PNG bytes. Each of them draws a drawable onto a new canvas or hands the work to a platform
 * codec.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class BitmapUtils {

  /**
   * Calling this constructor always throws, so the class is used only through its static methods.
   */
  public BitmapUtils() {
    throw new IllegalStateException();
  }

  public static String compressToBase64(@NonNull Context context, @NonNull File source) {
    // Uses a 720 by 720 bound. A 4000x3000 photo is decoded with a sample size of 8, which gives
    // 500x375.
    return compressToBase64Within(context, source, 720, 720);
  }

  /**
   * 将源文件压缩成不超过100k的JPEG,并返回其base64字符串.
   *
   * @param context 上下文.
   * @param source 源文件.
   * @param maxWidth 目标宽.
   * @param maxHeight 目标高.
   * @return 如果源文件有效,返回非空;若源文件不存在或读取出错,返回空串.
   */
  public static String compressToBase64Within(@NonNull Context context,
      @NonNull File source, int maxWidth, int maxHeight) {
    ByteArrayOutputStream output = null;
    try {
      if (source.exists()) {
        // 按目标尺寸采样解码,并按EXIF方向旋转.
        Options options = new Options();
        // This first pass only fills outWidth and outHeight, without allocating pixels, so
        // calculateInSampleSize can read the source size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int orientation = BitmapUtils.readExifRotation(source.getAbsolutePath());
        // The same Options object is reused, so this flag must be reset first or the second decode
        // would also return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize =
            BitmapUtils.calculateInSampleSize(options, maxWidth, maxHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
          // BitmapFactory returns null when the file is not a decodable image.
          return "";
        }
        if (orientation != 0) {
          Matrix matrix = new Matrix();
          // Rotates the already sampled bitmap, so the bound applies to the unrotated width and
          // height.
          matrix.postRotate(orientation);
          bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
              bitmap.getHeight(), matrix, true);
        }
        output = new ByteArrayOutputStream();
        // 压缩.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Steps quality down 100, 90, … 20, which is at most 8 re-encodes, and stops once the JPEG
        // is at most 102400 bytes. At quality 20 the loop ends even if the output is still larger.
        while ((output.toByteArray().length > 102400) && (quality > 20)) {
          // Clears the earlier attempt so the next compress does not append to it.
          output.reset();
          quality -= 10;
          quality = Math.max(quality, 20);
          bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        output.flush();
        // NO_WRAP gives a single line with no newline characters.
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
      }
      return "";
    } catch (IOException ignore) {
      ignore.printStackTrace();
      return "";
    } finally {
      CloseUtils.closeQuietly(output);
    }
  }

  public static Drawable toDrawable(@NonNull Bitmap bitmap) {
    return new BitmapDrawable(AppContext.getApp().getResources(), bitmap);
  }

  public static int calculateInSampleSize(
      BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // If the bounds decode failed, these are -1, and the loop below returns 1.
    final int width = options.outWidth;
    final int height = options.outHeight;
    int inSampleSize = 1;
    // Doubles until both scaled sides fit, using integer division. For 4000x3000 with 720x720, the
    // steps are 1, 2, 4 and 8, and at 8 the sides are 500 and 375.
    while ((width / inSampleSize > reqWidth)
        || (height / inSampleSize > reqHeight)) {
      inSampleSize *= 2;
    }
    return inSampleSize;
  }

  public static int readExifRotation(String path) {
    int rotation = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      // A file with no orientation tag reads as ORIENTATION_NORMAL.
      int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotations are mapped. Mirrored and transposed tags, and read errors,
      // yield 0.
      switch (tag) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotation = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotation = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotation = 270;
          break;
      }
    } catch (IOException ignore) {
      ignore.printStackTrace();
    }
    return rotation;
  }

  public static Bitmap createBitmapFromResource(
      @DrawableRes int drawableResource, int width, int height) {
    Drawable drawable = ContextCompat.getDrawable(AppContext.getApp(), drawableResource);
    Bitmap bitmap = Bitmap.createBitmap(width, height,
        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  public static Bitmap resourceToBitmap(@DrawableRes int drawable) {
    Drawable result = ContextCompat.getDrawable(AppContext.getApp(), drawable);
    return drawableToBitmap(result);
  }

  public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
    if ((drawable instanceof BitmapDrawable)
        && (((BitmapDrawable) drawable).getBitmap() != null)) {
      // Returns the drawable's own bitmap instead of drawing a new one.
      return ((BitmapDrawable) drawable).getBitmap();
    }

    // Uses the drawable's natural size. A ColorDrawable reports none, so colorToBitmap goes
    // through drawableToBitmapSized with explicit dimensions.
    final int width = drawable.getIntrinsicWidth();
    final int height = drawable.getIntrinsicHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, height,
        (drawable.getOpacity() != PixelFormat.OPAQUE)
            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    // Without setBounds the drawable would draw into an empty rectangle.
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);

    return bitmap;
  }

  public static Bitmap drawableToBitmapSized(@NonNull Drawable drawable,
      int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height,
        (drawable.getOpacity() != PixelFormat.OPAQUE)
            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);

    return bitmap;
  }

  public static Bitmap colorToBitmap(@ColorInt int color, int width, int height) {
    Drawable res = new ColorDrawable(color);
    return drawableToBitmapSized(res, width, height);
  }

  public static byte[] bitmapToPngBytes(@NonNull Bitmap bitmap) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
    byte[] bytes = bos.toByteArray();
    CloseUtils.closeQuietly(bos);
    return bytes;
  }

  public static Bitmap bytesToBitmap(@NonNull byte[] bytes) {
    // Returns null when the bytes are not a decodable image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }
}

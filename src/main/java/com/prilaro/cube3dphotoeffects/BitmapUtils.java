/*
 * Loads an image file into a bitmap that is scaled down for a requested size and turned upright by
 * its EXIF orientation. decodeSampledBitmap first reads only the image bounds and asks
 * calculateInSampleSize for a power-of-two step. It then decodes again with that step and hands
 * the result to rotateByExif, which may replace and recycle the decoded bitmap.
 */
package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Derives a subsampling factor from the bounds in options, which must already hold outWidth
     * and outHeight, and keeps the smaller of the two side ratios. Example: 4000x3000 against
     * 1080x1920 with normal orientation gives round(3000/1920)=2 and round(4000/1080)=4, so 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, int exifOrientation) {
    //get the original size
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // rotated images that exceed the requested size compare against swapped width and height
        if((height > reqWidth || width > reqHeight)
                && (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)) {
            // With 4000x3000 stored, rotated 90, against 1080x1920, this is round(3000/1080)=3 and
            // the width ratio is round(4000/1920)=2, so 2 is kept.
            inSampleSize = Math.round((float)height / (float)reqWidth);

            final int widthRatio = Math.round((float) width / (float) reqHeight);

                //choose the smaller ratio as inSampleSize value
            inSampleSize = inSampleSize < widthRatio ? inSampleSize : widthRatio;
        }
        else {
            if(height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float)height / (float)reqHeight);

            final int widthRatio = Math.round((float) width / (float) reqWidth);

                //choose the smaller ratio as inSampleSize value
            inSampleSize = inSampleSize < widthRatio ? inSampleSize : widthRatio;
            }
        }

        // Snaps the ratio down to 16, 8, 4 or 2, so 5 becomes 4 and 3 becomes 2. Values 0, 1 and 2
        // pass unchanged, and BitmapFactory treats any value of 1 or less as no subsampling.
        if(inSampleSize >= 16)
        inSampleSize = 16;
        else
        if(inSampleSize >= 8)
            inSampleSize = 8;
        else
        if(inSampleSize >= 4)
            inSampleSize = 4;
        else
        if(inSampleSize > 2)
            inSampleSize = 2;

        return inSampleSize;

        }

    /**
     * Only 90, 180 and 270 degree tags rotate. Any other value, a failing EXIF read or any
     * exception, including a null bitmap, returns the input as it is. A rotation recycles the
     * input, so callers must use only the returned bitmap.
     */
    public static Bitmap rotateByExif(Bitmap bitmap,String imageFilePath) {
        int exifOrientation;
        ExifInterface exif;
        float degrees = 0;
        try {
            exif = new ExifInterface(imageFilePath);
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();

            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
                degrees = 90;
            else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
                degrees = 180;
            else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
                degrees = 270;

            if (degrees != 0) {
                matrix.postRotate(degrees);
                Bitmap bitmapRot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                bitmap.recycle();
                bitmap = bitmapRot;
            }
        }
        catch (Exception e) { }

        return bitmap;
    }

    /**
     * Returns null when the file cannot be opened; reqSize.x is the target width and reqSize.y the
     * target height.
     */
    public static Bitmap decodeSampledBitmap(String pathName, Point reqSize) {

        Bitmap bitmap = null;
        FileInputStream fis;
        try {
            fis = new FileInputStream(pathName);
        } catch (FileNotFoundException e) {
            return null;
        }

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills outWidth and outHeight without allocating pixels; its stream is
            // consumed, so a fresh one is opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stays UNDEFINED if the EXIF read fails, which keeps calculateInSampleSize on the
            // unswapped comparison.
            int exifOrientation = ExifInterface.ORIENTATION_UNDEFINED;
            try {
                ExifInterface exif = new ExifInterface(pathName);

                exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
            }
            options.inSampleSize = calculateInSampleSize(options, reqSize.x, reqSize.y, exifOrientation);
            options.inJustDecodeBounds = false;
            InputStream inputStream = new FileInputStream(pathName);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            // A null decode passes through rotateByExif and is returned as null.
            bitmap = rotateByExif(bitmap,pathName);

            // Close stream
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            bitmap = null;
        }
        return bitmap;
    }

}

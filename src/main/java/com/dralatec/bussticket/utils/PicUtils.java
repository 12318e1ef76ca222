/*
 * Starts the camera, gallery and crop activities for picking a picture, then loads, rotates and
 * shrinks the result. Files are shared with the camera and crop apps through FileProvider Uris
 * under AUTHORITY. Each starter answers through onActivityResult with the given requestCode, and
 * the caller passes the results back here: showChosePhoto for gallery data, readPictureDegree with
 * rotaingImageView for EXIF orientation, and compressPic for size.
 */
package com.dralatec.bussticket.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册、裁剪与压缩
 */
public class PicUtils {
    /**
     * Must equal the authority of the declared FileProvider, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.dralatec.bussticket.fileprovider";

    /**
     * Receives the picked picture's Uri and its resolved file path.
     */
    public interface SaveUriAndFile {
        void doIt(Uri uri, String imagePath);
    }

    /**
     * Opens the camera writing into out (a file under getExternalCacheDir()); returns its Uri.
     */
    public static Uri openCamera(Activity activity, File out, int requestCode) throws IOException {
        // Recreated empty so that the camera writes into a fresh file and any earlier photo under
        // the same name is gone.
        if (out.exists()) {
            out.delete();
        }
        out.createNewFile();
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes the full-size photo to this Uri instead of
        // returning a thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void openPhotoAlbum(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * Crops src into out; returns the Uri of out.
     */
    public static Uri cropPhoto(Activity activity, Uri src, File out, int requestCode) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Grant flags cover the data and ClipData Uris, so placing the output Uri in ClipData lets
        // the crop app write to it as well.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * Shows the picture at path: as the image of an ImageView, as the background of any other view.
     */
    public static void displayImage(Activity activity, String path, View target) {
        // decodeFile returns null for a missing or unreadable file, which leaves the target
        // without a picture.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bitmap);
        } else {
            target.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    /**
     * Shows the picture picked in the album and hands its Uri and file path to saveUriAndFile.
     */
    public static void showChosePhoto(Activity activity, Intent data, ImageView target, SaveUriAndFile saveUriAndFile) {
        Uri uri = data.getData();
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            }
        }
        displayImage(activity, path, target);
        saveUriAndFile.doIt(uri, path);
    }

    public static int readPictureDegree(String path) {
        try {
            // Maps EXIF orientation to clockwise degrees. Normal, mirrored or unknown orientations
            // and read errors all give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap. For 90 or 270 degrees, width and height swap, e.g. 400x300 becomes
        // 300x400; filter true smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Recompresses (JPEG, lower quality) each file larger than maxKb KB in place.
     */
    public static void compressPic(Activity activity, File[] files, int maxKb) {
        for (File file : files) {
            // Sizes are compared in bytes, and maxKb * 1024L is a long, so large limits cannot
            // overflow int. Files at or under the limit are left untouched.
            if (file.length() <= maxKb * 1024L) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality steps 100, 90, … down to 10 until the output fits, for at most ten tries. If
            // even quality 10 is too large, that last result is written anyway. Example: with
            // maxKb 200 (204800 bytes), output of 260 KB at 90 and 190 KB at 80 stops at 80.
            int quality = 100;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > maxKb * 1024L && quality > 0);
            // The file is overwritten with JPEG bytes whatever its original format or name.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

package com.project.users.dhamultan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller copy of a picture file before it is uploaded.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of the compressed copy; larger pictures are sampled down by powers
     * of two until they fit.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Writes the picture at filePath, sampled down to MAX_IMAGE_SIZE, as a JPEG of quality 80
     * beside the original and returns the path of that copy. If the copy cannot be written, the
     * original path is returned.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }

        File source = new File(filePath);
        File compressed = new File(source.getParent(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
        return compressed.getPath();
    }

    /**
     * The power of two by which a picture of the given bounds is sampled down so that neither side
     * exceeds MAX_IMAGE_SIZE.
     */
    public static int sampleSize(BitmapFactory.Options bounds) {
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_IMAGE_SIZE || bounds.outHeight / sampleSize > MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}

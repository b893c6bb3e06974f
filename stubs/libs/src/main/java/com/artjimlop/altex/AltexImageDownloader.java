// Stand-in for the Altex image downloader library, which no registry serves: writeToDisk fetches
// the image at a URL on a background thread over plain HTTP(S) and saves it in a folder of that
// name under the public Pictures directory, named after the URL's last path segment, and has the
// media scanner list it.
package com.artjimlop.altex;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AltexImageDownloader {

    public static void writeToDisk(final Context context, final String imageUrl, final String directoryName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), directoryName);
                String name = Uri.parse(imageUrl).getLastPathSegment();
                if (name == null || name.isEmpty()) {
                    name = "image_" + System.currentTimeMillis() + ".jpg";
                }
                HttpURLConnection connection = null;
                try {
                    dir.mkdirs();
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Lets the gallery list the new picture.
                    MediaScannerConnection.scanFile(context,
                            new String[]{new File(dir, name).getPath()}, null, null);
                } catch (Exception e) {
                    Log.e("AltexImageDownloader", "Download failed: " + imageUrl, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}

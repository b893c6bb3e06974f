/*
 * Copies the body of a URL into a local file over HttpURLConnection and blocks the caller until
 * the transfer ends; calling it on Android's main thread raises NetworkOnMainThreadException.
 */
package com.project.users.dhamultan.Helpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024 * 1024;

    /**
     * The output file is overwritten. All failures are printed and swallowed, so callers can't tell
     * success from failure.
     */
    public static void downloadFile(String fileURL, File outputFile) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            // Resources open in order, so when getInputStream throws for an HTTP error status
            // (FileNotFoundException for 404 or 410), the output file is never opened and any old
            // copy stays intact; both streams close before the finally disconnects.
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;

                // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so
                // the loop cannot stop early.
                while((bufferLength = inputStream.read(buffer))>0 ){
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}

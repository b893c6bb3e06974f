/*
 * Manages app folders on the external storage root and a single downloaded PDF report. The first
 * getInstance call creates the shared instance, and its constructor stores the given Context in a
 * static field. When storage is mounted, it also creates the root folder and then its Images
 * subfolder. saveFileToDisk streams a response body into the report file, and openPDFFile passes
 * that same file to a PDF viewer, so the two must agree on the path.
 */
package com.project.users.dhamultan.Helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DirectoryHelper extends ContextWrapper {

    /**
     * Both fields are static, so the first Context passed to getInstance is kept for the process
     * and used later for toasts and for starting activities.
     */
    private static DirectoryHelper directoryHelper;
    private static Context context;

    private static final String REPORT_FILENAME = "user_report.pdf";
    private static final String ROOT_DIRECTORY_NAME = "DhaMultanApp";
    public static final String ATTACHMENTS_DIRECTORY = "DhaMultanApp/Images";


    private DirectoryHelper(Context base) {
        super(base);

        context = base;

        createFolderDirectories();
    }


    /**
     * Lazy singleton: only the first call's Context is used; later calls return the existing
     * instance and ignore their argument.
     */
    public static DirectoryHelper getInstance(Context base) {
        if (directoryHelper == null) {
            directoryHelper = new DirectoryHelper(base);

        }
        return directoryHelper;
    }


    private boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * createFolderDirectories creates the root and attachments directories within
     * external storage, only when external storage is available.
     */

    private void createFolderDirectories() {

        if (isExternalStorageAvailable()) {

            // Order matters: mkdir creates only the last path element, so the root must exist
            // before DhaMultanApp/Images can be made; if the root fails, this second call fails
            // too.
            createDirectory(ROOT_DIRECTORY_NAME);
            createDirectory(ATTACHMENTS_DIRECTORY);

        }
    }

    private void createDirectory(String name) {
        if (!isDirectoryExists(name)) { //Verify if the directory already exists.
            File mainDir = new File(Environment.getExternalStorageDirectory(), name);

            // The result is only printed; a false result is not retried.
            boolean created = mainDir.mkdir();

            System.out.println(created);
        }
    }

    private boolean isDirectoryExists(String name) {
        File mainDir = new File(Environment.getExternalStorageDirectory() + "/" + name);
        return mainDir.isDirectory() && mainDir.exists();
    }


    /**
     * getDirectory> provides your required directory regarding to its name.
     *
     * @param directory is String-Path that leads to the directory.
     */


    public File getDirectory(String directory) {
        // Resolves a path relative to the storage root without creating or checking it; passing
        // "DhaMultanApp/Images" gives the same folder as getDirectoryPath.
        return new File(Environment.getExternalStorageDirectory(), directory);
    }

    public String getDirectoryPath() {
        return Environment.getExternalStorageDirectory() + "/" + ATTACHMENTS_DIRECTORY;
    }

    public String getRootDirectoryName(){
        return Environment.getExternalStorageDirectory()+"/" + ROOT_DIRECTORY_NAME;
    }



    /**
     *  It returns the uri of a file in the attachments directory.
     * @return uri of file
     */


    public Uri getUriForFile(String fileName){
        File file = new File(getDirectoryPath(), fileName);
        // Builds a file: URI for a name in the Images folder without checking that the file
        // exists; unlike openPDFFile, it does not go through FileProvider.
        return Uri.fromFile(file);
    }


    /**
     *  It will save the downloaded file to the storage.
     * @return true received body successfully
     */


    public boolean saveFileToDisk(ResponseBody body){
        try {
            // REPORT_FILENAME already ends in .pdf and another .pdf is appended, so the file is
            // named user_report.pdf.pdf; openPDFFile builds the same name, and both must change
            // together.
            File file = new File(getRootDirectoryName() + "/" + REPORT_FILENAME + ".pdf");
            InputStream in = null;
            OutputStream out = null;
            try {

                byte[] fileReader = new byte[4096];
                // contentLength is -1 when the length is unknown, and that -1 then appears in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                in = body.byteStream();
                // Overwrites any earlier report; a missing folder raises FileNotFoundException,
                // which is an IOException, so the inner catch returns false without a toast.
                out = new FileOutputStream(file);
                while (true) {
                    int read = in.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    out.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("PDFDownload", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                out.flush();
                // This true is discarded if closing a stream in finally throws: that IOException
                // goes to the outer catch, which shows the toast and returns false.
                return true;

            } catch (IOException e) {
                return false;
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        } catch (IOException e) {
            // Reached only when closing a stream fails, since the inner handler catches every
            // other IOException.
            Toast.makeText(context,"Could not create file",Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void openPDFFile(){
        File pdfFile = new File(getRootDirectoryName() + "/" + REPORT_FILENAME + ".pdf");
        // Does nothing when the report file is absent.
        if (pdfFile.exists()){
            // FileProvider throws IllegalArgumentException if no provider with this authority
            // covers the file's folder; this method does not catch it.
            Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            // setFlags replaces all existing flags; the read grant lets the viewer open the
            // content URI.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try{
                context.startActivity(pdfIntent);
            }catch(ActivityNotFoundException e){
                Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * Copies data named by a Uri into a local file or into a byte array, choosing the source by
 * scheme. The file, content and android.resource schemes go through the ContentResolver, and http
 * and https go through an OkHttp call. downloadToFile streams into copyToFile, which writes a
 * temporary sibling file and renames it over the target. readBytes instead holds everything in
 * memory, using readUri, readStream or downloadBytes. Streams opened here are closed with the
 * quiet helpers, which swallow close errors, and deleteRecursively removes a directory tree.
 */
package messengerapp.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void downloadToFile(Context context, Uri uri, File file) throws IOException {
        InputStream stream = null;
        try {
            String scheme = uri.getScheme();
            // A Uri with no scheme is treated as a local path by giving it the file scheme.
            if (scheme == null) {
                uri = uri.buildUpon().scheme("file").build();
                scheme = uri.getScheme();
            }

            if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
                ContentResolver contentResolver = context.getContentResolver();
                stream = contentResolver.openInputStream(uri);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                stream = new OkHttpClient().newCall(new Request.Builder().url(uri.toString()).build()).execute().body().byteStream();
            } else {
                // Any other scheme fails before a stream is opened, so the finally block sees
                // null.
                throw new IOException("Unsupported scheme:" + scheme);
            }
            // A null stream writes nothing and raises no error.
            if (stream != null) {
                copyToFile(stream, file);
            }
        } finally {
            closeInputQuietly(stream);
        }
    }

    public static void deleteRecursively(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }

        // A plain file passed in is left in place; only directories are removed.
        if (!dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are cleared first because File.delete only removes an empty directory.
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteRecursively(file);
                }
            }
        }
        dir.delete();
    }


    public static void copyToFile(InputStream input, File file) throws IOException {
        BufferedOutputStream output = null;

        // Write to a temporary file next to the target, then rename it into place
        String tmpSuffix = "." + System.currentTimeMillis();
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // For example, target photo.jpg written at time 12345 ms goes first to photo.jpg.12345 in
        // the same directory, so the target never holds a half-written copy.
        File tmpFile = new File(parent, file.getName() + tmpSuffix);
        try {
            output = new BufferedOutputStream(new FileOutputStream(tmpFile));
            copy(input, output);
            // Closed before renaming so that all buffered bytes reach the temporary file; the
            // quiet close in finally only matters when an earlier step threw.
            output.close();
            if (!tmpFile.renameTo(file)) {
                throw new IOException("Could not rename " + tmpFile + " to " + file);
            }
        } catch (IOException e) {
            tmpFile.delete();
            throw e;
        } finally {
            closeOutputQuietly(output);
        }
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        // Reads in 4096-byte chunks until end of stream; neither stream is closed here.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    public static void closeOutputQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] readBytes(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        byte[] bytes;
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            bytes = readUri(context, uri);
        } else if (scheme == null && new File(uri.getPath()).exists()) {
            bytes = readUri(context, uri.buildUpon().scheme("file").build());
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            bytes = downloadBytes(context, uri);
        } else {
            throw new IOException("Unsupported scheme:" + scheme);
        }
        return bytes;
    }

    public static byte[] readStream(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            return output.toByteArray();
        } finally {
            closeOutputQuietly(output);
        }
    }

    public static void closeInputQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] readUri(Context context, Uri uri) throws IOException {
        InputStream stream = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            stream = resolver.openInputStream(uri);
            return readStream(stream);
        } finally {
            closeInputQuietly(stream);
        }
    }

    /**
     * Blocks until the whole response body is held in memory.
     */
    public static byte[] downloadBytes(Context context, Uri uri) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(uri.toString()).build()).execute().body().bytes();
    }
}

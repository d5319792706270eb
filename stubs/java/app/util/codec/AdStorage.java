// Stand-in for the ad SDK's missing file store (app.util.codec, not in the first commit): ad data
// as serialized objects and ad images as PNG files in the app's files folder.
package app.util.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class AdStorage {

    public static Object loadObject(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static boolean saveObject(Context context, String fileName, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(Context context, String fileName, Bitmap bitmap) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void copy(Context context, String from, String to) {
        File file = context.getFileStreamPath(from);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.openFileOutput(to, Context.MODE_PRIVATE)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // the old copy stays
        }
    }
}

/*
 * Instance helpers for images and dialogs: clipping a bitmap to an oval, decoding an image file
 * with purgeable options, showing a modal alert whose button and cancel go to ActivityFinisher,
 * and reading the profile image size from dimension resources. None of the methods reads or writes
 * the class's fields.
 */
package messengerapp.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import info.sativusdot.msb.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import messengerapp.ui.ActivityFinisher;

public class AppUtils {
	public static Boolean debugMode=false;
	private static String TAG="Ultilities";
	public static final List<Activity> activities = new ArrayList<Activity>();
	SimpleDateFormat dateFormat=null;
	Date lastDate=null;

    /**
     * 画像を円形にする。
     * @param bitmap 元画像
     * @param size サイズ
     * @return 円形化された画像
     */
	public Bitmap makeCircular(Bitmap bitmap, int size) {
		// The output has the same size as the source, so a non-square bitmap gives an ellipse, not
		// a circle.
		Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);

	    paint.setAntiAlias(true);
	    paint.setDither(true);
	    paint.setFilterBitmap(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(Color.RED);
	    // Only the oval's alpha matters. Under SRC_IN, the bitmap is then kept just where the oval
	    // was drawn, and the transparent corners stay clear.
	    canvas.drawOval(rectF, paint);

	    paint.setColor(Color.BLUE);
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setStrokeWidth(4);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return output;
	}

    /**
     * 画像ファイルを読み込む。なるべくメモリを確保しないように配慮されている。
     * @param file 画像ファイルのパス
     * @return 読み込まれた画像。
     */
	public Bitmap decodeFile(String file) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// inPurgeable and inInputShareable let the platform release and re-decode the pixel data;
		// inTempStorage gives the decoder a 32 KB scratch buffer.
		options.inTempStorage = new byte[32 * 1024];

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(file));
			if (fis != null) {
				// bitmap stays null if the file can't be opened or decoded; a failure while
				// closing also returns null, even when decoding worked.
				bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
			}
		} catch (IOException e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					return null;
				}
			}
		}
		return bitmap;
	}

    /**
     * アラートを表示する。
     * @param activity 表示する基点となるActivity
     * @param title アラートのタイトル
     * @param message アラートのメッセージ
     */
	public void showAlert(Activity activity, String title, String message) {
    	AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    	alert.setTitle(title);
    	alert.setMessage(message);
    	alert.setPositiveButton("Ok", new ActivityFinisher(activity));
    	alert.setOnCancelListener(new ActivityFinisher(activity));
    	// Not cancelable, so back or an outside touch does not dismiss the dialog; both the button
    	// path and the cancel path are handled by ActivityFinisher.
    	alert.setCancelable(false);
    	alert.show();
    }

    /**
     * プロフィール画像のサイズを返す。
     * @param activity コンテキスト
     * @return プロフィール画像のサイズ
     */
	public int[] getProfileImageSize(Activity activity) {
		int[] result = new int[2];
		Resources r = activity.getResources();
		// getDimension returns pixels for the current density and the cast truncates, so 47.9
		// becomes 47. Index 0 is the width and index 1 is the height.
		result[0]=(int) r.getDimension(R.dimen.profile_image_width);
		result[1]=(int) r.getDimension(R.dimen.profile_image_height);
		return result;
	}
}

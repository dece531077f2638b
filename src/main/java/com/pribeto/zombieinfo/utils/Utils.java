/*
 * Static helpers that format a duration, check network connectivity with an optional toast, and
 * load asset images into an ImageView with a fallback icon.
 */
package com.pribeto.zombieinfo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribeto.zombieinfo.R;

import java.io.InputStream;

public class Utils {

	public static String getTimeString (String time) {
		String result = "";

		// The input is a whole number of seconds as a decimal string, and leftover seconds are
		// dropped. For example, "5400" becomes 90 minutes, so hours is 1 and the result is "1 ч.
		// 30 мин."; "7200" gives "2 ч."; "59" gives "0 мин.". Non-numeric input throws
		// NumberFormatException.
		int timeMins = Integer.parseInt(time);
		timeMins /= 60;
		int hours = timeMins / 60;

		if (hours > 0) {
			if (hours * 60 == timeMins) {
				result = String.format("%1$d ч.", hours);
			} else {
				result = String.format("%1$d ч. %2$d мин.", hours, timeMins - hours * 60);
			}
		} else {
			result = String.format("%1$d мин.", timeMins);
		}


		return result;
	}

	public static Boolean hasInternetConnection(Context context){
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network and is reported as offline. A connection that
		// is still connecting counts as connected.
		if (info != null)
			return info.isConnectedOrConnecting();
		else
			return false;
	}

	public static Boolean hasInternetConnectionWithToast(Context context){
		if (!hasInternetConnection(context)) {
			// The toast is built with the application context rather than the given context.
			Toast toast = Toast.makeText(context.getApplicationContext(), R.string.inernet_noconnection, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		} else
			return true;
	}

	public static void getImage(Context context, String imageUrl, ImageView imageView)  {
		InputStream in;
		Bitmap bitmap = null;

		// For a null or empty path, or a null view, the method returns without touching the view,
		// so any image it already shows stays.
		if (imageUrl == null || imageUrl.length() == 0 || imageView == null)
			return;

		try {
			in = context.getAssets().open("images/" + imageUrl);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();

		} catch (Exception e) {	}

		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			imageView.setImageResource(R.drawable.manual_noicon_bg);
	}
}

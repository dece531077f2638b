/*
 * Runs an OAuth authorization-code flow inside a WebView. start loads the authorize page, and the
 * two navigation callbacks check every URL: a denial finishes the activity, and the redirect
 * address is handed to loadBonus. loadBonus acts once per instance and starts a background thread.
 * That thread signs the redirect URL, fetches it with the shared HttpClient, and reports the body
 * or a failure to the ResultListener on the UI thread. One ProgressDialog is shared by the
 * callbacks; it is created on page start and cleared by dismissDialog.
 */
package com.pribeto.zombieinfo.connector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribeto.zombieinfo.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class VkWebViewClient extends WebViewClient {
	private static final String AUTH_URL = "https://oauth.vk.com/authorize?client_id=YOUR_VK_APP_ID&scope=&redirect_uri=https://java.game-server.example/zombievk/mobile/bonus&response_type=code&display=touch";
	private static final String REDIRECT = "https://java.game-server.example/zombievk/mobile/bonus";
	private static final String SECRET = "YOUR_VK_APP_SECRET";
	private static final String ACCESS_DENIED = "error=access_denied";
	private static final String ACCESS_DENIED2 = "https://oauth.vk.com/oauth/grant_access";
	private static final String APP_ID = "YOUR_VK_APP_ID";

	private final Activity activity;
	private final HttpClient httpClient = new DefaultHttpClient();
	private final ResultListener listener;

	private ProgressDialog loadingDialog = null;
	/**
	 * This is set on the first redirect seen. Both shouldOverrideUrlLoading and onPageStarted can
	 * see the same redirect URL, so the flag keeps the bonus request from being sent twice.
	 */
	private boolean processed = false;

	public VkWebViewClient(ResultListener listener, Activity activity) {
		this.activity = activity;
		this.listener = listener;
	}

	public void start(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(AUTH_URL);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Denial is checked before the redirect, so a redirect URL that carries
		// error=access_denied closes the activity instead of requesting the bonus.
		if (url.contains(ACCESS_DENIED) || url.contains(ACCESS_DENIED2)) {
			dismissDialog();
			view.stopLoading();
			activity.finish();
		} else if (url.startsWith(REDIRECT)) {
			loadBonus(url);
			view.stopLoading();
		} else if (url.startsWith("http://oauth") || url.startsWith("http://login") || 
				   url.startsWith("https://oauth")|| url.startsWith("https://login")) {
			// Returning false lets the WebView load oauth and login pages itself. Any other URL is
			// not followed, and the authorize page is loaded again in its place.
			return false;
		} else {
			view.loadUrl(AUTH_URL);
		}
		return true;
	}

	@Override
	public void onPageStarted(final WebView view, String url, Bitmap favicon) {
		// The dialog is created only while the field is null, so it is reused until dismissDialog
		// clears it. Cancelling it stops loading and finishes the activity.
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.inernet_loading),
					true, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							view.stopLoading();
							activity.finish();
						}
					});
		}
		if (url.startsWith(REDIRECT)) {
			view.stopLoading();
			loadBonus(url);
		} else if (url.contains(ACCESS_DENIED) || url.contains(ACCESS_DENIED2)) {
			dismissDialog();
			view.stopLoading();
			activity.finish();
		}
	}

	private void dismissDialog() {
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) { }
		// Clearing the field even when dismiss threw lets the next onPageStarted show a fresh
		// dialog.
		loadingDialog = null;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		dismissDialog();
		listener.onError();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		dismissDialog();
		super.onPageFinished(view, url);
	}

	/**
	 * The method is synchronized so that checking and setting processed happen as one step, and
	 * only the first caller starts a thread.
	 */
	private synchronized void loadBonus(final String url) {
		if (!processed) {
			processed = true;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					loadBonusAsync(url);
				}
			});
			thread.start();
		}
	}
	
	private void loadBonusAsync(String url) {
		// Sign the query string with the app secret
		int pos = url.indexOf('?');
		if (pos >= 0) {
			String params = url.substring(pos + 1);
			url += "&sign=" + md5(params  + SECRET);
		}
		
		HttpGet request = null;
		try {
			request = new HttpGet(url);
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				final String message = EntityUtils.toString(response.getEntity());
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(message);
					}
				});
				// The finally block still aborts the request after this return. Only a 200
				// response reaches onSuccess; other status codes and any exception fall through to
				// onError below.
				return;
			}

		} catch (Exception e) {
		} finally {
			if (request != null) {
				request.abort();
			}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onError();
			}
		});
	}
	
	/**
	 * Returns the digest as 32 lowercase hex characters, or null if MD5 is unavailable. The text
	 * is encoded with the platform default charset.
	 */
	public String md5(String string) {
		String encrypt = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] digest = md.digest();
			StringBuffer sb = new StringBuffer();
			for (byte b : digest) {
				// Masking with 0xFF stops negative bytes from sign-extending into eight hex
				// digits. Padding keeps each byte at two digits, so byte 0x0A becomes "a" and then
				// "0a".
				String hex = Integer.toHexString(b & 0xFF);
				while (hex.length() < 2) {
					hex = "0" + hex;
				}
				sb.append(hex);
			}
			encrypt = sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return encrypt;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error stops the load instead of proceeding.
		handler.cancel();
	}
}

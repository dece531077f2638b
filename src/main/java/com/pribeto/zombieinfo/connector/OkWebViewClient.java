/*
 * Drives a WebView to an app page that needs a login, watches for a URL carrying application_key,
 * and then asks a server for a bonus with that URL's query. start enables JavaScript and loads
 * AUTH_URL, and shouldOverrideUrlLoading keeps navigation within URLs that contain APP_ID. A
 * matched URL goes to loadBonus, which runs once per instance on a new thread, signs the query
 * with md5 and SECRET, and fetches REDIRECT/bonus. The body or a failure reaches the
 * ResultListener on the UI thread, while one progress dialog covers page loads.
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

public class OkWebViewClient extends WebViewClient {

    private static final String APP_ID = "YOUR_OK_APP_ID";
    private static final String SECRET = "YOUR_SECRET";
    /**
     * Base URL of the bonus server; "/bonus" is appended to it when the request is built.
     */
    private static final String REDIRECT = "https://ok.api.example/zombieok/mobile";
    private static final String AUTH_URL = "https://m.odnoklassniki.ru/app/" + APP_ID;

    private final HttpClient httpClient = new DefaultHttpClient();
    private final Activity activity;
    private final ResultListener listener;
    private ProgressDialog loadingDialog = null;

    private boolean processed = false;

    public OkWebViewClient(ResultListener listener, Activity activity) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(AUTH_URL);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL carrying application_key is taken as the signed launch URL; its query is
        // forwarded, and the WebView does not load it.
        if (url.contains("application_key")) {
            loadBonus(url);
            view.stopLoading();
            return true;
        }

        // URLs containing the app id stay inside the WebView.
        if (url.contains(APP_ID)) {
            return false;
        }
        // Everything else sends the WebView back to the app page.
        view.loadUrl(AUTH_URL);
        return true;
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        // Only one dialog exists at a time; cancelling it stops loading and closes the activity.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.inernet_loading), true, true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            view.stopLoading();
                            activity.finish();
                        }
                    });
        }
        // The check is repeated at page start, so a launch URL that skips shouldOverrideUrlLoading
        // is still caught; loadBonus ignores repeats.
        if (url.contains("application_key")) {
            view.stopLoading();
            loadBonus(url);
        }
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

    private void dismissDialog() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
        }
        loadingDialog = null;
    }

    /**
     * The processed flag is set under the lock and never cleared, so two matches send only one
     * request.
     */
    private synchronized void loadBonus(final String url) {
        if (!processed) {
            processed = true;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadBonusAsync(url);
                }
            });
            t.start();
        }
    }

    private void loadBonusAsync(String url) {
        // The forwarded query is everything after the first '?'; with no '?', it is empty and only
        // md5(SECRET) is sent.
        int index = url.indexOf('?');
        if (index < 0) {
            index = url.length();
        } else {
            index++;
        }
        // For "...?application_key=k&sig=s", the request is
        // REDIRECT/bonus?application_key=k&sig=s&sign=md5("application_key=k&sig=s"+SECRET).
        String requestUrl = REDIRECT + "/bonus?" + url.substring(index) + "&sign=" + md5(url.substring(index) + SECRET);
        HttpGet get = null;
        try {
            get = new HttpGet(requestUrl);
            HttpResponse httpResponse = httpClient.execute(get);
            // A non-200 status or any exception skips this branch and ends in onError.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                final String message = EntityUtils.toString(httpResponse.getEntity());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(message);
                    }
                });
                return;
            }
        } catch (Exception ignored) {

        } finally {
            // Also runs after the success return, so the connection is always released.
            if (get != null) get.abort();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }

    public String md5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes());
            byte[] md5bytes = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < md5bytes.length; i++) {
                // Each byte becomes two lowercase hex digits after masking and zero padding, so
                // the result has 32 characters.
                String q = Integer.toHexString(0xFF & md5bytes[i]);
                while (q.length() < 2) q = "0" + q;
                hexString.append(q);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when MD5 is missing, so the sign parameter becomes the text "null".
        return null;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors are never bypassed; the load is cancelled.
        handler.cancel();
    }
}

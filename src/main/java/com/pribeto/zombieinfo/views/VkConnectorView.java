/*
 * Full-screen view that hosts a WebView driven by VkWebViewClient and then reports the outcome in
 * custom dialogs. The client reports back through ResultListener. Both onSuccess and onError
 * remove the WebView and pass a message to viewAlertDialog, which logs a Flurry event, picks title
 * and text by the message prefix and raises the bonus counter kept in ZombieInfoPreferences.
 * Closing that dialog either finishes the host Activity or, when the counter is 5, opens the rate
 * prompt, whose three buttons set the counter and finish the Activity.
 */
package com.pribeto.zombieinfo.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.pribeto.zombieinfo.R;
import com.pribeto.zombieinfo.connector.ResultListener;
import com.pribeto.zombieinfo.connector.VkWebViewClient;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class VkConnectorView extends LinearLayout implements ResultListener {

	/**
	 * Kept as an Activity rather than a plain Context because the dialog buttons call finish() and
	 * startActivity on it.
	 */
	private Activity context = null;
	private WebView webView;
	
	public VkConnectorView(Activity context) {
		super(context);
		this.context = context;
		
		setOrientation(VERTICAL);
		
		// The client gets this view as its listener; start is called last, once the WebView has
		// its client and has been added to the layout.
		VkWebViewClient client = new VkWebViewClient(this, context);
        webView = new WebView(context);
        webView.setWebViewClient(client);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webView);
        client.start(webView);
	}
	
	@Override
	public void onSuccess(String message) {
		removeView(webView);
		viewAlertDialog(message);
	}

	private void viewAlertDialog(String message) {
		// The first two characters pick the dialog variant: "S:" for success, "E:" for error, and
		// any other message is shown whole.
		String type = message.substring(0, 2);
		String mNegBtnText = "Спасибо!";
		
        ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
        
        Map<String, String> params = new HashMap<String, String>();
        // The raw message, prefix included, and the current network name are logged before the
        // prefix is stripped.
        params.put(ZombieInfoPreferences.FlurryItems.RESULT.name().toLowerCase(), message);
        params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), mZombieInfoPreferences.getNetwork().name());
        FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_BONUS_RESPONSE.name(), params);
		String mMessage;
		String mTitle;
		if (type.equals("S:")) {
			mMessage = message.substring(2);
			mTitle = "Поздравляем!";
			
			int bonusReceivedCounter = mZombieInfoPreferences.getBonusReceivedCounter();
			// -1 marks that the rate prompt was answered with Go or No, so counting stops;
			// otherwise each success adds one, e.g. 4 becomes 5 and the next dismissal shows the
			// rate dialog.
			if (bonusReceivedCounter != -1) {
				mZombieInfoPreferences.setBonusReceivedCounter(bonusReceivedCounter + 1);
			}
		} else if (type.equals("E:")) {
			mMessage = message.substring(2);
			mTitle = "Бонус";
			mNegBtnText = "OK";
		} else {
			mMessage = message;
			mTitle = "Бонус";
			mNegBtnText = "OK";
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.bonus_alert, null);
		
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView tvTitle = (TextView)layout.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		tvTitle.setText(mTitle);
		TextView tvMessage = (TextView)layout.findViewById(R.id.tvMessage);
		tvMessage.setText(mMessage);
		tvMessage.setTypeface(tf);
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
	    alertBuilder.setView(layout);
	    // Created before the button listener is set so the anonymous class can capture it as final
	    // and dismiss it.
	    final AlertDialog alert = alertBuilder.create();

		Button bComplete = (Button)layout.findViewById(R.id.bComplete);
		bComplete.setTypeface(tf);
		bComplete.setText(mNegBtnText);
		bComplete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (alert != null) {
					alert.dismiss();
				}
				ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
				// Read again at click time; only exactly 5 opens the rate prompt, and in that case
				// the Activity stays open until a rate button finishes it.
				if (mZombieInfoPreferences.getBonusReceivedCounter() == 5) {
					viewRateDialog();
				}
				else {
					context.finish();
				}
			}
		});
		
		alert.show();
	}
	
	private void viewRateDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.rate_alert, null);
		
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView tvTitle = (TextView)layout.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		tvTitle.setText("Нравится приложение?");
		TextView tvMessage = (TextView)layout.findViewById(R.id.tvMessage);
		tvMessage.setText("Поставьте хорошую оценку, чтобы помочь нам развивать и улучшать его.");
		tvMessage.setTypeface(tf);
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
	    alertBuilder.setView(layout);
	    final AlertDialog alert = alertBuilder.create();
		
		Button bRate = (Button)layout.findViewById(R.id.bRate);
		bRate.setTypeface(tf);
		bRate.setText("Перейти");
		bRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting -1 stops further counting in viewAlertDialog, so the prompt does not
				// come back.
				ZombieInfoPreferences.getInstance(getContext()).setBonusReceivedCounter(-1);
				if (alert != null) {
					alert.dismiss();
				}
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("market://details?id=com.pribeto.zombieinfo"));
		        try {
		        	context.startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	// no app store to open the link: the screen just closes
		        }
		        context.finish();
			}
		});
	
		Button bForget = (Button)layout.findViewById(R.id.bForget);
		bForget.setTypeface(tf);
		bForget.setText("Нет");
		bForget.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ZombieInfoPreferences.getInstance(getContext()).setBonusReceivedCounter(-1);
				if (alert != null) {
					alert.dismiss();
				}
				context.finish();
			}
		});
		
		Button bLater = (Button)layout.findViewById(R.id.bLater);
		bLater.setTypeface(tf);
		bLater.setText("Потом");
		bLater.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resetting to 0 restarts the count, so five more successful bonuses bring the
				// prompt back.
				ZombieInfoPreferences.getInstance(getContext()).setBonusReceivedCounter(0);
				if (alert != null) {
					alert.dismiss();
				}
				context.finish();
			}
		});

		alert.show();
	}
	
	@Override
	public void onError() {
		removeView(webView);
		// Uses the "E:" prefix so the error text is shown under the generic title with an OK
		// button.
		viewAlertDialog("E:Ошибка получения данных! ");
	}
}

/*
 * Hosts a full-screen WebView driven by MrWebViewClient, which reports back through
 * ResultListener, and turns the reported text into a bonus dialog. The text carries a
 * two-character prefix: "S:" marks success and raises a stored bonus counter, "E:" marks an error,
 * and anything else is shown whole. Each result is logged as an analytics event with the current
 * network. Closing the dialog finishes the host Activity, unless the counter is exactly 5, which
 * first shows a rating dialog whose buttons set the counter to -1 or back to 0.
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
import com.pribeto.zombieinfo.connector.MrWebViewClient;
import com.pribeto.zombieinfo.connector.ResultListener;
import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class MrConnectorView extends LinearLayout implements ResultListener {

	private WebView webView;
	/**
	 * Held as an Activity so the dialogs can finish it and start the store intent.
	 */
	private Activity context = null;
	
	public MrConnectorView(Activity context) {
		super(context);
		this.context = context;
		setOrientation( VERTICAL );
		MrWebViewClient client = new MrWebViewClient( this, context );
		webView = new WebView(context);
		webView.setWebViewClient(client);
		webView.setLayoutParams( new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) );
		addView(webView);
		// Started only after the WebView has its client and is attached to this layout.
		client.start(webView);
	}
	
	@Override
	public void onSuccess(String result) {
		// The WebView is this layout's only child, so the dialog appears over an empty view.
		removeView(webView);
		viewAlertDialog(result);		
	}
	
	/**
	 * message must hold at least two characters; shorter text throws StringIndexOutOfBoundsException
	 * at the prefix check.
	 */
	private void viewAlertDialog( String message ) {
		AlertDialog.Builder alertBuilder;
		AlertDialog alert;
		String bText = "Спасибо!";
		String type = message.substring(0, 2);
		
		ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
		
		Map<String, String> params = new HashMap<String, String>();
		// The raw message is logged, prefix included, because stripping happens further down.
		params.put(ZombieInfoPreferences.FlurryItems.RESULT.name().toLowerCase(), message);
		params.put(ZombieInfoPreferences.FlurryItems.NETWORK.name().toLowerCase(), mZombieInfoPreferences.getNetwork().name());
		FlurryAgent.logEvent(ZombieInfoPreferences.FlurryEvents.EVT_BONUS_RESPONSE.name(), params);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layout = inflater.inflate(R.layout.bonus_alert, null);
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		// Example: "S:+50 coins" shows "+50 coins" under the congratulation title; a counter of 4
		// becomes 5, which opens the rating dialog when the button is pressed.
		if( type.equals( "S:" ) ) {
			message = message.substring(2);
			tvTitle.setText( "Поздравляем!" );
			int bonusReceivedCounter = mZombieInfoPreferences.getBonusReceivedCounter();
			// -1 is stored by the rate and "no" buttons; it is left unchanged so the count cannot
			// climb back to 5.
			if (bonusReceivedCounter != -1 ){
				mZombieInfoPreferences.setBonusReceivedCounter(bonusReceivedCounter + 1);
			}
		} else if( type.equals( "E:" ) ) {
			message = message.substring(2);
			tvTitle.setText( "Бонус" );
			bText = "OK";
		} else {
			tvTitle.setText( "Бонус" );
			bText = "OK";
		}
		
		TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
		tvMessage.setText(message);
		tvMessage.setTypeface(tf);
		alertBuilder = new AlertDialog.Builder( getContext() );
		alertBuilder.setView( layout );
		alert = alertBuilder.create();
		Button bComplete = (Button) layout.findViewById(R.id.bComplete);
		bComplete.setTypeface(tf);
		bComplete.setText(bText );
		bComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( alert != null ) {
					alert.dismiss();
				}
				
				ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
				// Only a count of exactly 5 opens the rating dialog and leaves the Activity open
				// for its buttons; any other count, including -1, finishes at once.
				if (mZombieInfoPreferences.getBonusReceivedCounter() == 5){
					viewRateDialog();
				} else {
					context.finish();
				}
			}
		});
		alert.show();
	}
	
	/**
	 * All three buttons dismiss the dialog and finish the Activity; they differ in the counter
	 * they store: rate and "no" set -1, "later" sets 0, so five more successes bring the prompt
	 * back.
	 */
	private void viewRateDialog(){
		LayoutInflater inflater = LayoutInflater.from(context);
		AlertDialog.Builder alertBuilder;
		AlertDialog alert;
		View layout = inflater.inflate(R.layout.rate_alert, null);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/cyrillichover_normal.ttf");
		TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		tvTitle.setText("Нравится приложение?");
		
		TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
		tvMessage.setText("Поставьте хорошую оценку, чтобы помочь нам развивать и улучшать его.");
		tvMessage.setTypeface(tf);
		
		alertBuilder = new AlertDialog.Builder( context );
		alertBuilder.setView(layout);
		
		alert = alertBuilder.create();
		Button bRate = (Button) layout.findViewById(R.id.bRate);
		bRate.setTypeface(tf);
		bRate.setText("Перейти");
		bRate.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
				mZombieInfoPreferences.setBonusReceivedCounter(-1);
				if( alert != null ) {
					alert.dismiss();
				}
				// Opens the app's store page by its package id.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData( Uri.parse("market://details?id=com.pribeto.zombieinfo"));
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no app store to open the link: the screen just closes
				}
				
				context.finish();
			}
		} );
		
		Button bForget = (Button) layout.findViewById(R.id.bForget);
		bForget.setTypeface(tf);
		bForget.setText("Нет");
		bForget.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
				mZombieInfoPreferences.setBonusReceivedCounter(-1);
				if( alert != null ) {
					alert.dismiss();
				}
				context.finish();
			}
		} );
		
		Button bLater = (Button) layout.findViewById(R.id.bLater);
		bLater.setTypeface(tf);
		bLater.setText("Потом");
		bLater.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				ZombieInfoPreferences mZombieInfoPreferences = ZombieInfoPreferences.getInstance(getContext());
				mZombieInfoPreferences.setBonusReceivedCounter(0);
				if( alert != null ) {
					alert.dismiss();
				}
				context.finish();
			}
		} );
		alert.show();	
	}

	/**
	 * Errors reuse the result dialog through the "E:" prefix, which is stripped before display.
	 */
	@Override
	public void onError() {
		removeView(webView);
		viewAlertDialog("E:Ошибка получения данных! " );
		
	}
}

/*
 * Entry screen that takes two names, checks them and hands them to the result screen, with a
 * banner ad, an interstitial shown on exit and looping background music. Clicks on the calculate,
 * info and exit buttons all go to onClick, which branches by comparing the clicked view with each
 * button field. The banner ad and the background player follow the activity lifecycle: paused in
 * onPause, resumed in onResume and released in onDestroy. A short alert player is created for each
 * failed name check and frees itself through releaseAlert.
 */
package sybelor.sandatasystems.com;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends Activity implements OnClickListener {
	
	MediaPlayer backgroundMusic;
	
	Runnable runnableBg,alert1,alert2;
	
	EditText boyName,girlName;
	
	ImageButton calculate,info,exit;
	
	ImageButton cl;
	
	private AdView mAdView;

	private InterstitialAd mInterstitialAd;

	// Each alert player is released once its sound has played.
	MediaPlayer.OnCompletionListener releaseAlert = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		// The SDK is initialized before any ad request is built; the completion callback is empty,
		// so the loads below are issued without waiting for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Load an ad.
		mAdView = findViewById(R.id.adViewMain);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);
		// The interstitial's unit id comes from a string resource; it is loaded here during
		// onCreate and only shown from the exit branch of onClick if loading has finished by then.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_adunit_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());	
	
    	boyName=findViewById(R.id.boyName);
		girlName=findViewById(R.id.girlName);
		
		calculate=findViewById(R.id.calculate);
		info=findViewById(R.id.info);
		exit=findViewById(R.id.exit);
		
    	calculate.setOnClickListener(this);
    	info.setOnClickListener(this);
    	exit.setOnClickListener(this);
    	
    	runnableBg = new Runnable()
		{

			@Override
			public void run() {

		        backgroundMusic = MediaPlayer.create(MainActivity.this, R.raw.bgmusic);
				backgroundMusic.setLooping(true);
				backgroundMusic.start();
			}
			
		};
    	runnableBg.run();

	}

	@Override
	public void onClick(View view) {

        // Exit stops the music, shows the interstitial only if it has loaded (otherwise it just
        // logs), then finishes the activity either way.
        if(view.equals(exit)){
        	backgroundMusic.stop();
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
        	MainActivity.this.finish();
        }
        if (view.equals(calculate))  
        {  
        	// Names are trimmed before the emptiness check, so input made only of spaces counts as
        	// empty; the boy's name is checked first, so at most one warning shows per tap.
        	if(boyName.getText().toString().trim().equals(""))
        	{
        		Toast.makeText(this, "Please Enter Your name", Toast.LENGTH_SHORT).show();
        		alert1 = new Runnable()
        		{

					@Override
					public void run() {
						
						// A new player is created for each warning and released by releaseAlert
						// when its sound ends, so repeated taps do not leave finished players
						// open.
						MediaPlayer alert = MediaPlayer.create(MainActivity.this, R.raw.alert);
						alert.setOnCompletionListener(releaseAlert);
						alert.start();
					}
				};
				alert1.run();
        	}
        	else if(girlName.getText().toString().trim().equals(""))
        	{
        		Toast.makeText(this, "Please Enter Your Crush's name", Toast.LENGTH_SHORT).show();
        		alert2 = new Runnable()
        		{

					@Override
					public void run() {
						
						MediaPlayer alert = MediaPlayer.create(MainActivity.this, R.raw.alert);
						alert.setOnCompletionListener(releaseAlert);
						alert.start();
					}
				};
				alert2.run();
        	}
        	else
        	{
        		Intent i=new Intent(MainActivity.this,Result.class);
	        	Bundle bundle = new Bundle();
	        	// The keys "boyName" and "girlName" must match the ones Result reads from its
	        	// extras; the values passed are the trimmed texts.
	        	bundle.putString("boyName", boyName.getText().toString().trim());
	        	bundle.putString("girlName", girlName.getText().toString().trim());
	        	i.putExtras(bundle);
	        	startActivity(i);
        	}
        	
        }  
        else if (view.equals(info))  
        {
        	startActivity(new Intent(MainActivity.this,Info.class));
        }
	}
	
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if(backgroundMusic != null) {
			backgroundMusic.stop();
			backgroundMusic.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		if(backgroundMusic != null) {
			backgroundMusic.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if(backgroundMusic != null) {
			backgroundMusic.start();
		}
	}
}

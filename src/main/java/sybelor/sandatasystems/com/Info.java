/*
 * Shows a full-screen page with a banner ad, a fixed description text and looping background
 * music, and closes when its back button is tapped. The ad view and the music player are paused in
 * onPause, resumed in onResume and destroyed or released in onDestroy, each behind a null check.
 */
package sybelor.sandatasystems.com;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Info extends Activity implements OnClickListener {
	
	ImageButton back1;
	TextView tv1;
	MediaPlayer mp;
	private AdView mAdView;
	Runnable runnableBg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested and window flags set before setContentView, which is
		// why these steps come first; the keep-screen-on flag stops the display from sleeping
		// while the page is open.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.info);
		
		// Load an ad.
		mAdView = findViewById(R.id.adViewInfo);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		tv1 = findViewById(R.id.tv1);
		back1 = findViewById(R.id.back1);       
		tv1.setText("Call Cupid is the ultimate tool to find the future of your relationship. Every person gets a name at birth, and in that name, God hides the secrets of your life. Discover it Now!");

    	back1.setOnClickListener(this);
    	runnableBg = new Runnable()
		{

			@Override
			public void run() {

				mp = MediaPlayer.create(Info.this, R.raw.bgmusic);
				mp.setLooping(true);
		        mp.start();
				
			}
			
		};
    	// run() is called directly, so the player is created and started synchronously on the UI
    	// thread during onCreate rather than posted for later.
    	runnableBg.run();  
	}

	@Override
	public void onClick(View view) {
		// The player is stopped before finish() here, and stopped again and released in onDestroy.
		mp.stop();
		Info.this.finish();
	}
	
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if(mp != null) {
			mp.stop();
			mp.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		if(mp != null) {
			mp.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if(mp != null) {
			mp.start();
		}
	}

}

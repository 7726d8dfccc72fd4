/*
 * Computes and displays a relationship label from two names passed in the launching intent, plays
 * a matching voice clip and loops background music. findUncommon upper-cases nothing itself but
 * counts the characters left after cancelling shared ones, shorten turns that count into one
 * letter of "ASKCUPID", and a chain of checks maps that letter to a label and a sound. It reuses
 * the info layout with its ad and back-button ids. Both players and the ad view are paused,
 * resumed and released with the activity lifecycle.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.regex.Pattern;

public class Result extends Activity implements OnClickListener{

	TextView tv1;
	ImageButton back;
	MediaPlayer backgroundMusic,mp;
	private AdView mAdView;
	Runnable runnableBg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.info);
		
		// Load an ad.
		mAdView = findViewById(R.id.adViewInfo);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
				
		Bundle bundle = getIntent().getExtras();
		// Both keys are read from the extras set by MainActivity, which always puts them from the
		// trimmed input.
		String boyName=bundle.getString("boyName").trim();
		String girlName=bundle.getString("girlName").trim();
		
		
		tv1 = findViewById(R.id.tv1);
		back = findViewById(R.id.back1);       
		tv1.setText("Values = " + boyName +","+ girlName);	
		
		// Upper-casing both names makes the character matching in findUncommon case-insensitive.
		int count=findUncommon(boyName.toUpperCase(), girlName.toUpperCase());
		
		String relationship="",first="ASKCUPID";
		
		first=shorten(first, count).trim();
		
		// The alert player is created as a default and kept in alert so it can be released if a
		// letter below picks a clip instead.
		mp=MediaPlayer.create(Result.this,R.raw.alert);
		MediaPlayer alert=mp;
		
		// shorten leaves exactly one letter of ASKCUPID, and each of its eight letters has a
		// branch here, so one of these checks sets the clip and the label.
		if(first.equalsIgnoreCase("A")){mp=MediaPlayer.create(Result.this,R.raw.admirers);relationship="Admirers (From a Distance)";}
		if(first.equalsIgnoreCase("S")){mp=MediaPlayer.create(Result.this,R.raw.soulmates);relationship="SoulMates (From last life)";}
		if(first.equalsIgnoreCase("K")){mp=MediaPlayer.create(Result.this,R.raw.sister);relationship="Kin (Brother-Sister)";}
		if(first.equalsIgnoreCase("C")){mp=MediaPlayer.create(Result.this,R.raw.marriage);relationship="Couples (Married)";}
		if(first.equalsIgnoreCase("U")){mp=MediaPlayer.create(Result.this,R.raw.unfaithful);relationship="Unfaithful (Cheaters!)";}
		if(first.equalsIgnoreCase("P")){mp=MediaPlayer.create(Result.this,R.raw.just);relationship="Pals (Just Friends)";}
		if(first.equalsIgnoreCase("I")){mp=MediaPlayer.create(Result.this,R.raw.infatuation);relationship="Infatuation (Only Temporary)";}
		if(first.equalsIgnoreCase("D")){mp=MediaPlayer.create(Result.this,R.raw.divorce);relationship="Divorce (After Marriage)";}
		// The alert player is released once a clip has replaced it.
		if(mp!=alert){alert.release();}
		
		mp.start();
		
		Toast.makeText(this, relationship, Toast.LENGTH_LONG).show();
		tv1.setText("      You ("+boyName+") and "+girlName+" have the relationship of \n\n             "+relationship);
		
    	back.setOnClickListener(this); 
    	
    	runnableBg = new Runnable()
		{

			@Override
			public void run() {

				backgroundMusic = MediaPlayer.create(Result.this, R.raw.bgmusic);
				backgroundMusic.setLooping(true);
				backgroundMusic.start();
				
			}
			
		};
    	 runnableBg.run();
	}
	
	@Override
	public void onClick(View view) {
		Result.this.finish();
	}
	private String shorten(String first,int count)
	{
		// A count below 1, as when every character of both names cancels out, is raised to 1 so
		// the index count-1 never goes negative.
		if(count<1){count=1;}
		String group1="",group2="";
		
		// Removes one letter per round until a single letter remains.
		while(first.length()>1)
		{
			// With count 3, (3-1)%8=2 drops 'K' from "ASKCUPID". "CUPID" + "AS" gives "CUPIDAS", so
			// counting resumes just after the removed letter.
			group1=first.substring(0,(count-1)%first.length()); group2=first.substring((count-1)%first.length()+1);
			first=(group2+group1).trim();
		}
		return first;
	}
	/**
	 * Each character of the boy's name is paired with the first equal character still present in
	 * the girl's name, and both are replaced with '#'; the result is the number of characters left
	 * unmarked. For example, "ABC" and "BCD" become "A##" and "##D", giving 2. Spaces inside names
	 * take part like letters.
	 */
	private int findUncommon(String boyName, String girlName) {
		
		for(int b=0;b<boyName.length();b++)
		{
			for(int g=0;g<girlName.length();g++)
			{
				if(boyName.charAt(b)==girlName.charAt(g))
				{
				      // Pattern.quote makes replaceFirst match the character literally, so names
				      // containing regex symbols such as '.' or '*' are handled like any other
				      // character.
				      boyName=boyName.replaceFirst(Pattern.quote(""+boyName.charAt(b)),"#");
				      girlName=girlName.replaceFirst(Pattern.quote(""+girlName.charAt(g)),"#");
					break;
				}
			}
		}
		int count=0;
		for(int b=0;b<boyName.length();b++)
		{
				if(boyName.charAt(b)!='#'){count++;}
		}
		for(int g=0;g<girlName.length();g++)
		{
				if(girlName.charAt(g)!='#'){count++;}
		}
		return count;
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
		if(backgroundMusic != null) {
			backgroundMusic.pause();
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
		if(backgroundMusic != null) {
			backgroundMusic.start();
		}
		if(mp != null) {
			mp.start();
		}
	}
}

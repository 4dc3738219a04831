/*
 * Runs the GBGame libGDX game in a fullscreen Android activity and overlays a banner ad in the
 * bottom-right corner. onCreate builds the game view first, stacks it and the banner in a
 * RelativeLayout, then creates the interstitial and requests its first ad. Loading and showing the
 * interstitial both go through runOnUiThread, so either may be called from other threads.
 * showInterstitialAd shows an ad only once one has loaded, and pressing back tries it before the
 * default back handling.
 */
package com.calvirio.mineplex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calvirio.GemBomb.GBGame;

public class MainActivity extends AndroidApplication {
	private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d("MainActivity", "MainActivity.onCreate(...)");
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Tells the backend not to use OpenGL ES 2.0.
        cfg.useGL20 = false;
        GBGame game = new GBGame();
        View gameView = initializeForView(game, cfg);
        
		// Window features must be requested before setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom-right corner without stretching it.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout layout = new RelativeLayout(this);
        // Added before the banner, so the game is drawn underneath it.
        layout.addView(gameView);

		AdView bannerAdView = new AdView(this);
		bannerAdView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setLayoutParams(lp);
		
		layout.addView(bannerAdView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		bannerAdView.loadAd(adRequest);

        setContentView(layout);
        
        // Construct the interstitial ad object
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        this.loadNewInterstitialAd();
    }
    
    @Override
    public void onBackPressed() {
    	Log.d("MainActivity", "MainActivity.onBackPressed()");
    	// On the UI thread runOnUiThread runs at once, so the ad shows before the default back
    	// action.
    	this.showInterstitialAd();
    	super.onBackPressed();
    }
    
    public void loadNewInterstitialAd() {
        final MainActivity mainActivity = this;
        this.runOnUiThread(new Runnable() {
            public void run() {
            	Log.d("MainActivity", "Load a new Interstitial Ad");
            	AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            	mainActivity.interstitialAd.loadAd(interstitialAdRequest);
            }
        });
    }
    
    public void showInterstitialAd() {
        final MainActivity mainActivity = this;
        this.runOnUiThread(new Runnable() {
            public void run() {
            	// If no ad has finished loading, the call does nothing.
            	if (mainActivity.interstitialAd.isLoaded()) {
            		Log.d("MainActivity", "Show Interstitial Ad");
            		mainActivity.interstitialAd.show();
            	}
            }
        });
    }
}

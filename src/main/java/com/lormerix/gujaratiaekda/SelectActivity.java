/*
 * Offers two choices on a full-screen screen. Both run the shared zoomOutAnimation on a text image
 * and store a target in nextIntent, and the animation's end listener starts that target with
 * request code 1. The ekda view goes to ChooseThemeActivity directly; the kakko view first shows
 * an interstitial ad when one is loaded and moves on to LearnKakkoActivity once it closes, or at
 * once if no ad is ready. A banner ad loads only when a network is reported available.
 */
package com.lormerix.gujaratiaekda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectActivity extends AppCompatActivity {
    private AdView adView;
    private InterstitialAd interstitialAd;
    private Animation zoomOutAnimation;
    /**
     * Written by whichever choice was tapped last and read by zoomOutAnimation's end listener.
     */
    private Intent nextIntent;

    private void loadBannerAd() {
        if (isNetworkAvailable(this)) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the zoom before assigning nextIntent; this still works because the end callback,
     * which reads the intent, fires later.
     */
    private void startKkaTextAnimation() {
        ImageView kkaText = this.findViewById(R.id.kka_text);
        kkaText.startAnimation(zoomOutAnimation);
        nextIntent = new Intent(this, LearnKakkoActivity.class);
    }

    /**
     * Called at creation and again from onAdClosed, so a fresh ad is requested after each one is
     * shown.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void closeActivity() {
        finish();
    }

    public Boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_actionbar_icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //interstitial ad
        // Create an Interstitial Ad and set it to the ad unit id
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Request the first interstitial ad
        loadInterstitialAd();

        // From the ad listener, load the next ad and open the kakko screen
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Requests the next ad before moving on, so a later kakko tap can show one again;
                // closing the ad then leads on to the kakko screen.
                loadInterstitialAd();
                startKkaTextAnimation();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void b() {

            }
        });

        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_kakka);
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts whichever target nextIntent holds, with request code 1.
                startActivityForResult(nextIntent, 1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        ImageView ekdaView = this.findViewById(R.id.ekda_view);
        ekdaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView ekdaText = SelectActivity.this.findViewById(R.id.ekda_text);
                ekdaText.startAnimation(zoomOutAnimation);
                nextIntent = new Intent(SelectActivity.this, ChooseThemeActivity.class);
            }
        });

        ImageView kakkoView = this.findViewById(R.id.kakko_view);
        kakkoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a load has completed, isLoaded is false and the tap skips the ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // No ad ready: go on to the kakko screen directly
                    startKkaTextAnimation();
                }
            }
        });

        //Show Banner Ad
        adView = findViewById(R.id.adView);
        // loadBannerAd reads adView, so it must run after the lookup above.
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home arrow finishes this screen.
            case android.R.id.home:
                closeActivity();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

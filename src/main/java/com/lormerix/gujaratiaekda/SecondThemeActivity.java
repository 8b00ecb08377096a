/*
 * Drives a full-screen board of ten thumbnail images and one large center image. Touching a
 * thumbnail plays its sound, swaps in its large picture with a transition, animates the thumbnail
 * itself, and writes a word from "one" to "ten" into the center image's tag. Touching the center
 * image reads that tag back to replay the matching sound under a random transition. One
 * MediaPlayer and one decoded center bitmap are held at a time; each is released before its
 * replacement is made, and the player again in onDestroy. A banner ad is loaded only when a
 * network is reported available.
 */
package com.lormerix.gujaratiaekda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as the single touch listener for all eleven image views; onTouch tells them apart by view
 * id.
 */
public class SecondThemeActivity extends AppCompatActivity implements View.OnTouchListener {

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private ImageView image6;
    private ImageView image7;
    private ImageView image8;
    private ImageView image9;
    private ImageView image10;
    private ImageView centerImage;
    /**
     * centerDrawable is set only after a successful decode; clearCenterImage uses it as the signal
     * that centerBitmap holds a bitmap to recycle.
     */
    private BitmapDrawable centerDrawable;
    private Bitmap centerBitmap;
    private AdView adView;

    /**
     * Holds the most recent player; releasePlayer stops and frees it, so at most one player is
     * alive.
     */
    MediaPlayer mediaPlayer;

    /**
     * Maps a transition id to a freshly loaded animation: 0 shake, 1 hyperspace_out, 2 slide_left,
     * 3 wave_scale, 4 slide_right, 5 zoom_enter; any other id yields null. Every caller here
     * passes 0 to 5.
     */
    private Animation createTransitionAnimation(int trnsnID) {
        Animation anim;

        switch (trnsnID) {
            case 0:
                anim = AnimationUtils.loadAnimation(this, R.anim.shake);
                break;

            case 1:
                anim = AnimationUtils.loadAnimation(this, R.anim.hyperspace_out);
                break;

            case 2:
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
                break;

            case 3:
                anim = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
                break;

            case 4:
                anim = AnimationUtils.loadAnimation(this, R.anim.slide_right);
                break;

            case 5:
                anim = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
                break;

            default:
                anim = null;
        }
        return anim;
    }

    /**
     * Frees the previous player first, so a new tap cuts off any sound still playing.
     * MediaPlayer.create returns a prepared player that is not yet playing, so the start branch is
     * the one taken; if create returns null, the NullPointerException from isPlaying is caught and
     * printed and nothing plays.
     */
    private void playSound(int soundID) {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, soundID);
        try {
            if (mediaPlayer.isPlaying()) {
                System.out.println("*******");
                mediaPlayer.stop();
            } else {
                System.out.println("#######");
                mediaPlayer.start();
                mediaPlayer.setLooping(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows and loads the banner only when NetworkUtils reports a connection; otherwise GONE hides
     * it and frees its layout space.
     */
    private void showAd() {
        if (isNetworkAvailable(this)) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field after release keeps playSound and onDestroy from stopping or releasing the
     * same player twice.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void closeActivity() {
        finish();
    }

    public Boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Reads the resource's file bytes with openRawResource and decodes them into centerBitmap;
     * try-with-resources closes the stream, and an IOException is only printed. If decoding yields
     * null, this method leaves the view and its tag untouched and returns false. On success the
     * view shows the new picture, runs the chosen transition, and keeps msg as its tag for later
     * replays.
     */
    public boolean showCenterImage(int resID, String msg, int trnsnId) {
        try (InputStream stream = getResources().openRawResource(resID)) {
            centerBitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (centerBitmap != null) {
            centerDrawable = new BitmapDrawable(centerBitmap);
            centerImage.setImageDrawable(centerDrawable);
            centerImage.setVisibility(View.VISIBLE);
            centerImage.startAnimation(createTransitionAnimation(trnsnId));
            centerImage.setTag(msg);
            return true;
        }
        return false;
    }

    /**
     * resID is the drawable resource id and toPlaySound the tag word; trnsnId is the
     * transition id, 0 to 5.
     */
    public boolean changeCenterImage(int resID, String toPlaySound, int trnsnId) {
        // Clearing first recycles the old bitmap while centerBitmap still points to it;
        // showCenterImage then overwrites that field.
        clearCenterImage();
        return showCenterImage(resID, toPlaySound, trnsnId);
    }

    /**
     * Detaches the drawable from the view before recycling, so the view is not left drawing a
     * recycled bitmap. Recycling happens only when centerDrawable is set, and resetting it to null
     * makes a second call in a row leave the bitmap alone.
     */
    public void clearCenterImage() {
        if (centerImage != null) {
            centerImage.setImageDrawable(null);
        }
        if (centerDrawable != null) {
            centerBitmap.recycle();
        }
        centerDrawable = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();

    }

    @Override
    protected void onDestroy() {
        // Stops and frees any sound still playing before the activity goes away.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and full-screen flag are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_theme);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_actionbar_icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        image1 = findViewById(R.id.img_1);
        image2 = findViewById(R.id.img_2);
        image3 = findViewById(R.id.img_3);
        image4 = findViewById(R.id.img_4);
        image5 = findViewById(R.id.img_5);
        image6 = findViewById(R.id.img_6);
        image7 = findViewById(R.id.img_7);
        image8 = findViewById(R.id.img_8);
        image9 = findViewById(R.id.img_9);
        image10 = findViewById(R.id.img_10);
        centerImage = findViewById(R.id.center_image);

        image1.setOnTouchListener(this);
        image2.setOnTouchListener(this);
        image3.setOnTouchListener(this);
        image4.setOnTouchListener(this);
        image5.setOnTouchListener(this);
        image6.setOnTouchListener(this);
        image7.setOnTouchListener(this);
        image8.setOnTouchListener(this);
        image9.setOnTouchListener(this);
        image10.setOnTouchListener(this);
        // Registering the center image too lets a tap on it replay the current sound.
        centerImage.setOnTouchListener(this);

        //show banner ad
        adView = findViewById(R.id.adView);
        // showAd runs after adView is looked up, since it reads that field.
        showAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // About opens AboutUs on top of this screen; the action-bar home arrow finishes this
        // screen.
        switch (item.getItemId()) {
            case R.id.action_about:
                startActivity(new Intent(this, AboutUs.class));
                return true;
            case android.R.id.home:
                closeActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every path returns true, so every touch event on these views is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Animation animation;
        String toPlaySound;

        // A tap acts once, on its down event; its move and up events are consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        switch (v.getId()) {
            // Each thumbnail case runs sound, then center swap, then its own animation. For img_1:
            // the one sound starts, the center shows big image 1 under transition 0 (shake) with
            // tag "one", and the thumbnail runs push_left_out. Transition ids run 0 to 5 over
            // images one to six and start over at 0 for seven to ten.
            case R.id.img_1:
                playSound(R.raw.one);
                changeCenterImage(R.drawable.ic_theme_2_big_1, "one", 0);
                // animate img_one view
                animation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
                image1.startAnimation(animation);
                return true;

            case R.id.img_2:
                playSound(R.raw.two);
                changeCenterImage(R.drawable.ic_theme_2_big_2, "two", 1);
                // animate img_two view
                animation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_in);
                image2.startAnimation(animation);
                return true;

            case R.id.img_3:
                playSound(R.raw.three);
                changeCenterImage(R.drawable.ic_theme_2_big_3, "three", 2);
                // animate img_three view
                animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
                image3.startAnimation(animation);
                return true;

            case R.id.img_4:
                playSound(R.raw.four);
                changeCenterImage(R.drawable.ic_theme_2_big_4, "four", 3);
                // animate img_four view
                animation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
                image4.startAnimation(animation);
                return true;

            case R.id.img_5:
                playSound(R.raw.five);
                changeCenterImage(R.drawable.ic_theme_2_big_5, "five", 4);
                // animate img_five view
                animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
                image5.startAnimation(animation);
                return true;

            case R.id.img_6:
                playSound(R.raw.six);
                changeCenterImage(R.drawable.ic_theme_2_big_6, "six", 5);
                // animate img_six view
                animation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
                image6.startAnimation(animation);
                return true;

            case R.id.img_7:
                playSound(R.raw.seven);
                changeCenterImage(R.drawable.ic_theme_2_big_7, "seven", 0);
                // animate img_seven view
                animation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_in);
                image7.startAnimation(animation);
                return true;

            case R.id.img_8:
                playSound(R.raw.eight);
                changeCenterImage(R.drawable.ic_theme_2_big_8, "eight", 1);
                // animate img_eight view
                animation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
                image8.startAnimation(animation);
                return true;

            case R.id.img_9:
                playSound(R.raw.nine);
                changeCenterImage(R.drawable.ic_theme_2_big_9, "nine", 2);
                // animate img_nine view
                animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
                image9.startAnimation(animation);
                return true;

            case R.id.img_10:
                playSound(R.raw.ten);
                changeCenterImage(R.drawable.ic_theme_2_big_10, "ten", 3);
                // animate img_ten view
                animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
                image10.startAnimation(animation);
                return true;

            case R.id.center_image:
                // (int)(Math.random() * 6) truncates a value in [0, 6) to 0..5, so the id always
                // maps to an animation; for example 0.99 * 6 = 5.94 gives 5, zoom_enter.
                animation = createTransitionAnimation((int) (Math.random() * 6));
                centerImage.startAnimation(animation);
                toPlaySound = (String) centerImage.getTag();
                System.out.println(toPlaySound);
                // With no tag set the value is null and no sound plays; a word outside "one" to
                // "ten" also plays nothing.
                if (toPlaySound != null) {
                    if (toPlaySound.equals("one")) {
                        playSound(R.raw.one);
                    } else if (toPlaySound.equals("two")) {
                        playSound(R.raw.two);
                    } else if (toPlaySound.equals("three")) {
                        playSound(R.raw.three);
                    } else if (toPlaySound.equals("four")) {
                        playSound(R.raw.four);
                    } else if (toPlaySound.equals("five")) {
                        playSound(R.raw.five);
                    } else if (toPlaySound.equals("six")) {
                        playSound(R.raw.six);
                    } else if (toPlaySound.equals("seven")) {
                        playSound(R.raw.seven);
                    } else if (toPlaySound.equals("eight")) {
                        playSound(R.raw.eight);
                    } else if (toPlaySound.equals("nine")) {
                        playSound(R.raw.nine);
                    } else if (toPlaySound.equals("ten")) {
                        playSound(R.raw.ten);
                    }
                }
                return true;
        }
        // Ids not matched above end here with the event consumed and nothing done.
        return true;
    }
}

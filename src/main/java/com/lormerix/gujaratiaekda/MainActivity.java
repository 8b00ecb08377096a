/*
 * Runs the home screen: a welcome GIF plus start and about-us image buttons. A tap on either
 * button plays the one shared bounceAnimation on that button and stores its destination in
 * nextIntent. The animation's end listener then starts that intent, so navigation waits for the
 * bounce to finish. The start button also gets a one-off entrance bounce when the screen is
 * created.
 */
package com.lormerix.gujaratiaekda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainActivity extends Activity{

    ImageView startButton;
    ImageView aboutUsButton;
    private Animation startBounceAnimation;
    private Animation bounceAnimation;
    private Intent nextIntent;

    /**
     * Besides finishing this activity, ends the whole process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        GIFView welcome_gif = findViewById(R.id.gif);
        welcome_gif.setGifImageResource(R.drawable.welcome2);

        startButton = findViewById(R.id.start);

        startBounceAnimation = AnimationUtils.loadAnimation(this, R.anim.start_bounce);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // The entrance bounce uses a slower decay (0.5) than the tap bounce (0.1), so its swings
        // last longer before settling.
        startBounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.5, 25));
        bounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.1, 15));

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Reads nextIntent at the end of the bounce; each click assigns it right after
                // starting the animation, on the same call, which is before this end callback can
                // fire.
                startActivity(nextIntent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startButton.startAnimation(startBounceAnimation);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("button Click", "yes");
                startButton.startAnimation(bounceAnimation);
                nextIntent = new Intent(MainActivity.this, SelectActivity.class);
                // CLEAR_TOP removes any activities above an existing instance of the target so
                // that instance comes to the front.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        aboutUsButton = findViewById(R.id.about_us);
        aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutUsButton.startAnimation(bounceAnimation);
                nextIntent = new Intent(MainActivity.this, AboutUs.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }
        });
    }


}

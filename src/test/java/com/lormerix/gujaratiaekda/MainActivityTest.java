/*
 * Drives the app from its launcher entry under Robolectric and checks the welcome screen: the
 * start button's bounce-in, the playing GIF, and the two buttons that each bounce and then open a
 * screen. The static helpers are shared with the other test classes. launch builds the launcher
 * activity; tapOpens clicks, runs the looper past the animation and builds the started activity
 * from the intent actually sent; text and pixel read what a screen shows.
 */
package com.lormerix.gujaratiaekda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Lets the main looper run past an animation. */
    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due, so
        // animation steps and end listeners run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Checks that `from` started `screen` and starts it as the host would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Takes the oldest intent not yet taken. If nothing was started this is null, and the next
        // line throws instead of failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view of `from`, lets its animation end and starts the screen that it opened. */
    static <T extends Activity> T tapOpens(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // The tests expect the screen to open once the tap's animation has run, so the clock moves
        // 1000 ms first. An animation longer than that would leave no intent to find.
        idle(1000);
        return opened(from, screen);
    }

    /** The app started as its host starts it: the manifest's launcher activity. */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves the launcher from the manifest instead of naming MainActivity. asSubclass
        // throws if the launcher is not a MainActivity.
        String launcher = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(MainActivity.class),
                main).setup().get();
    }

    static String text(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the layout's root view is a TextView; any other root throws ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    static int pixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Samples one pixel 10 px from the left at half height. The view must already be laid out,
        // since a zero width or height makes createBitmap throw.
        return bitmap.getPixel(10, view.getHeight() / 2);
    }

    @Test
    public void launcherStartsWelcomeWithGifPlayingAndStartBouncingIn() throws Exception {
        MainActivity activity = launch();
        Animation bounceIn = shadowOf((View) activity.findViewById(R.id.start)).getAnimations().get(0);
        assertTrue(bounceIn.getInterpolator() instanceof DampedOscillationInterpolator);
        assertTrue(bounceIn.hasStarted());
        // Runs what is already queued without moving the clock, before the GIF's size and pixels
        // are read.
        idle(0);

        View gif = activity.findViewById(R.id.gif);
        // measured to the GIF, whose two frames last 500 ms each
        assertEquals(240, gif.getWidth());
        int first = pixel(gif);
        // Two 500 ms frames make a 1000 ms loop. After 600 ms the second frame shows; 500 ms
        // later, at 1100 ms, the loop is 100 ms into the first frame again.
        idle(600);
        assertNotEquals(first, pixel(gif));
        idle(500);
        assertEquals(first, pixel(gif));
    }

    @Test
    public void startBouncesThenOpensSelect() throws Exception {
        SelectActivity select = tapOpens(launch(), R.id.start, SelectActivity.class);

        // The whole flag set is compared, so the select screen must carry FLAG_ACTIVITY_CLEAR_TOP
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, select.getIntent().getFlags());
    }

    @Test
    public void aboutUsBouncesThenShowsAboutText() throws Exception {
        AboutUs about = tapOpens(launch(), R.id.about_us, AboutUs.class);

        assertEquals(about.getString(R.string.about_text), text(about));
    }
}

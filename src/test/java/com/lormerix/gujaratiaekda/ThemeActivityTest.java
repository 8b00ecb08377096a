/*
 * Runs every test once per numbers theme. The parameters are the theme's activity class, the
 * chooser view that opens it, and its central ImageView. Screens are reached as a user reaches
 * them: welcome start, then ekda, then the theme tile. Tests touch number tiles and the centre
 * image, then read the private mediaPlayer field and the centre's drawable and tag to see which
 * sound plays and which picture shows.
 */
package com.lormerix.gujaratiaekda;

import static com.lormerix.gujaratiaekda.MainActivityTest.opened;
import static com.lormerix.gujaratiaekda.MainActivityTest.tapOpens;
import static com.lormerix.gujaratiaekda.SelectActivityTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

/**
 * The two numbers themes. Each is reached by its own tap on the choose-theme screen, and openTheme
 * checks that the tap opens it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ThemeActivityTest {

    @Parameters(name = "{0}")
    public static List<Object[]> themes() {
        // Each row gives the constructor arguments in order: screen, themeId, centreId. {0} names
        // each run after the activity class.
        return Arrays.asList(
                new Object[] {SecondThemeActivity.class, R.id.theme_2, R.id.center_image},
                new Object[] {ThirdThemeActivity.class, R.id.theme_3, R.id.display});
    }

    private final Class<? extends Activity> screen;
    private final int themeId;
    private final int centreId;
    private Activity activity;
    private ImageView centre;

    public ThemeActivityTest(Class<? extends Activity> screen, int themeId, int centreId) {
        this.screen = screen;
        this.themeId = themeId;
        this.centreId = centreId;
    }

    @Before
    public void openTheme() throws Exception {
        // Gives every sound source 400 ms of length and no preparation delay, so Robolectric's
        // players can be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(400, 0));
        ChooseThemeActivity choose = tapOpens(select(), R.id.ekda_view, ChooseThemeActivity.class);
        activity = tapOpens(choose, themeId, screen);
        centre = activity.findViewById(centreId);
    }

    private void touch(int id) {
        touch(id, MotionEvent.ACTION_DOWN);
    }

    private void touch(int id, int action) {
        // Every touch is at (0, 0) with zero times; the tests rely only on the action reaching the
        // view's touch listener.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private MediaPlayer player() {
        // Reads the activity's private mediaPlayer field by name, so renaming it in either theme
        // breaks every test here. Null means nothing has played yet.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private void assertPlaying(int sound) {
        assertEquals(sound, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
    }

    private void assertShows(int picture) {
        Bitmap shown = ((BitmapDrawable) centre.getDrawable()).getBitmap();
        // Compares pixels against a fresh decode of the resource, so the test holds whichever
        // Bitmap object the screen created.
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(
                activity.getResources().openRawResource(picture))));
    }

    @Test
    public void tileTouchPlaysItsSoundAndShowsItsPicture() {
        touch(R.id.img_3);

        assertPlaying(R.raw.three);
        // Both themes are expected to show the same ic_theme_2_big_ picture for a tile.
        assertShows(R.drawable.ic_theme_2_big_3);
        // The tag keeps the tile's number as a word, and a later centre touch uses it to pick the
        // sound again.
        assertEquals("three", centre.getTag());
        assertFalse(shadowOf((View) centre).getAnimations().isEmpty());
        assertFalse(shadowOf((View) activity.findViewById(R.id.img_3)).getAnimations().isEmpty());
    }

    @Test
    public void moveAndUpOfTheSameTapDoNotRestartIt() {
        touch(R.id.img_3);
        MediaPlayer first = player();
        // MOVE and UP must neither replace nor stop the player; only DOWN starts a sound.
        touch(R.id.img_3, MotionEvent.ACTION_MOVE);
        touch(R.id.img_3, MotionEvent.ACTION_UP);

        assertSame(first, player());
        assertTrue(first.isPlaying());
    }

    @Test
    public void centreTouchReplaysTheTagsSound() {
        touch(R.id.img_7);
        MediaPlayer first = player();
        touch(centreId);

        // A centre touch builds a new player for the tagged sound instead of restarting the old
        // one.
        assertNotSame(first, player());
        assertPlaying(R.raw.seven);
    }

    @Test
    public void centreTouchBeforeAnyTileOnlyAnimates() {
        touch(centreId);

        // With no tag there is nothing to replay, so no player is made, but the centre still
        // animates.
        assertNull(player());
        assertNull(centre.getTag());
        assertFalse(shadowOf((View) centre).getAnimations().isEmpty());
    }

    @Test
    public void tileTouchReplacesThePreviousPictureAndSound() {
        touch(R.id.img_3);
        MediaPlayer first = player();
        Bitmap firstPicture = ((BitmapDrawable) centre.getDrawable()).getBitmap();
        touch(R.id.img_10);

        // The old player must be released to the END state and the old bitmap recycled when a new
        // tile replaces them.
        assertEquals(State.END, shadowOf(first).getState());
        assertTrue(firstPicture.isRecycled());
        assertPlaying(R.raw.ten);
        assertShows(R.drawable.ic_theme_2_big_10);
        assertEquals("ten", centre.getTag());
    }

    @Test
    public void bannerAboutMenuUpAndBack() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        // Besides returning the screen, opened fails if the intent names a different activity.
        opened(activity, AboutUs.class);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // Up finished this screen, so openTheme runs again to get a live one for the back check.
        openTheme();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

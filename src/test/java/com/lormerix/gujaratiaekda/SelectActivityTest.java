/*
 * Checks the select screen opened by the welcome screen's start button. The banner follows network
 * state, ekda opens the theme chooser for a result, and kakko opens the letters screen. The bar
 * shows a logo and an up arrow, and up, like back, finishes the screen. Each test reaches the
 * screen through the welcome screen, so it gets the intent the app sends.
 */
package com.lormerix.gujaratiaekda;

import static com.lormerix.gujaratiaekda.MainActivityTest.idle;
import static com.lormerix.gujaratiaekda.MainActivityTest.launch;
import static com.lormerix.gujaratiaekda.MainActivityTest.tapOpens;
import static com.lormerix.gujaratiaekda.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    /** The select screen, reached by the welcome screen's start button. */
    static SelectActivity select() throws Exception {
        return tapOpens(launch(), R.id.start, SelectActivity.class);
    }

    @Test
    public void bannerShowsOnlyWithANetwork() throws Exception {
        // Robolectric's default ConnectivityManager reports a connected active network, so the
        // banner starts out visible.
        assertEquals(View.VISIBLE, select().findViewById(R.id.adView).getVisibility());

        // With no active network, a select screen built afterwards must hide the banner as GONE,
        // so it takes no space; the screen already shown is not checked again.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, select().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void ekdaZoomsThenOpensChooseThemeForResult() throws Exception {
        SelectActivity activity = select();
        activity.findViewById(R.id.ekda_view).performClick();
        // The chooser is opened for a result, which tapOpens cannot check, so its steps are
        // written out here.
        idle(1000);

        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseThemeActivity.class.getName(),
                next.intent.getComponent().getClassName());
        // The request code is compared exactly, so changing it in the select screen breaks this
        // test.
        assertEquals(1, next.requestCode);
    }

    @Test
    public void kakkoWithoutAdZoomsThenShowsTheLetters() throws Exception {
        LearnKakkoActivity letters = tapOpens(select(), R.id.kakko_view, LearnKakkoActivity.class);

        // Only the first letters are checked, so the rest of the text may change.
        assertTrue(text(letters).startsWith("ક ખ ગ"));
    }

    @Test
    public void barShowsLogoAndUpArrowAndUpOrBackCloses() throws Exception {
        SelectActivity activity = select();
        // Masking with these three bits checks that each one is set, whatever other display
        // options the bar has.
        int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_USE_LOGO;
        assertEquals(shown, activity.getSupportActionBar().getDisplayOptions() & shown);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A finished activity cannot be reused, so a fresh select screen is reached for the back
        // check.
        activity = select();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

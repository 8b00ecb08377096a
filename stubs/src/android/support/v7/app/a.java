/*
 * Stand-in for the support library's action bar: hands each call on to the framework's bar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void c(boolean useLogo) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
    }

    public void a(int logoResId) {
        actionBar.setLogo(logoResId);
    }
}

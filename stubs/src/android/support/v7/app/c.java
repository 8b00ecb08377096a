/*
 * Stand-in for the support library's activity base (appcompat-v7, served only as an AAR and
 * without this class). setContentView puts a framework Toolbar above the layout and makes it the
 * action bar, since the screens remove the window's own bar; g() hands on to that bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Toolbar;

public class c extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
        setActionBar(toolbar);
    }

    public a g() {
        return new a(getActionBar());
    }
}

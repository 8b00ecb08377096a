/*
 * Opens a numbers theme. A tap on theme_2 starts SecondThemeActivity and a tap on theme_3 starts
 * ThirdThemeActivity, each with a plain intent. This screen stays beneath the theme it opened and
 * never sets a result, although the select screen opens it for a result.
 */
package com.lormerix.gujaratiaekda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Lets the user pick one of the two numbers themes.
 */
public class ChooseThemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_theme);

        // The listeners are set after setContentView, because before that findViewById finds
        // nothing and this call would throw.
        findViewById(R.id.theme_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseThemeActivity.this, SecondThemeActivity.class));
            }
        });
        findViewById(R.id.theme_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseThemeActivity.this, ThirdThemeActivity.class));
            }
        });
    }
}

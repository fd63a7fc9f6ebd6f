/*
 * Shows the how_to_use string resource in one padded TextView built in code, with no layout file.
 */
package com.dorvivio.apps.ivido;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The guide: a few lines on copying a post link and pasting it into InsertActivity.
 */
public class HowToUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView guide = new TextView(this);
        // setPadding takes pixels, not dp, so the margin looks smaller on denser screens.
        guide.setPadding(48, 48, 48, 48);
        guide.setText(R.string.how_to_use);
        setContentView(guide);
    }
}

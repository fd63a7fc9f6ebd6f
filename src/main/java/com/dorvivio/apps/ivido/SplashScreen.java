/*
 * Binds the splash ImageView with ButterKnife, then posts a runnable that runs 1500 ms later on
 * this thread's Handler, starts MainActivity and finishes, so Back does not return to the splash.
 */
package com.dorvivio.apps.ivido;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The launcher: shows the splash image, then opens the download history and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Not private, because ButterKnife's generated binder assigns the field directly; HistoryTest
     * also reads it.
     */
    @BindView(R.id.imgSplash) ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing after startActivity removes the splash from the back stack.
                finish();
            }
        }, 1500);
    }
}

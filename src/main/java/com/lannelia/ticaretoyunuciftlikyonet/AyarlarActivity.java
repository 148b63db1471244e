package com.lannelia.ticaretoyunuciftlikyonet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen. Its one control starts a new game: MerhabaActivity's form, which resets every
 * stored game value once a name is saved.
 */
public class AyarlarActivity extends AppCompatActivity {

    Button yenioyunbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);

        // Up to API 24 the window goes fullscreen. Newer versions keep the status bar and paint it
        // with Backgroundcolor.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.Backgroundcolor));
        }

        yenioyunbutton = findViewById(R.id.yenioyunbutton);

        yenioyunbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task that clears the screens behind it, so back cannot return to the old game.
                Intent intent = new Intent(getApplicationContext(), MerhabaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}

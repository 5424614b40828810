package com.mivorio.dev759850.app918708;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Spells screen, opened from home position 4: a title and a text.
 */
public class HechizosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hechizos);
    }
}

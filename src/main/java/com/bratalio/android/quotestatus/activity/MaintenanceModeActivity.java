/*
 * A screen with no behaviour beyond inflating activity_maintenance; the main screen's tests show
 * it opened when a category load fails with a quota error message.
 */
package com.bratalio.android.quotestatus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bratalio.android.quotestatus.R;

/**
 * Opened when the backend's quota is exceeded; only shows the maintenance message.
 */
public class MaintenanceModeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maintenance);
    }
}

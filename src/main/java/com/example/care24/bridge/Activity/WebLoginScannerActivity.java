package com.example.care24.bridge.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.care24.bridge.utils.CommonUtils;
import com.example.care24.bridge.utils.PreferenceProvider;

/**
 * Scans the web login QR code with the device's scanner app and saves what it read as the
 * "scanValue" preference, which the profile screen sends when it resumes.
 */
public class WebLoginScannerActivity extends AppCompatActivity {
    private static final int SCAN_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE"), SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showCenterToast(this, "No QR code scanner is installed.", Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            PreferenceProvider.save("scanValue", data.getStringExtra("SCAN_RESULT"));
        }
        finish();
    }
}

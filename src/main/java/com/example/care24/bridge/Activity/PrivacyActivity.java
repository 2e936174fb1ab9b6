package com.example.care24.bridge.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy settings screen that the privacy password opens; the manifest gives its title.
 */
public class PrivacyActivity extends AppCompatActivity {
}

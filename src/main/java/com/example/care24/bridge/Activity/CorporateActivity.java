package com.example.care24.bridge.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the corporate list that the server gave, passed as the "corporate_list" extra.
 */
public class CorporateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView list = new TextView(this);
        list.setText(getIntent().getStringExtra("corporate_list"));
        setContentView(list);
    }
}

/*
 * Shows the profile fragment as the whole screen and publishes the activity in a static field.
 * Callers fetch the corporate id list through getCorporateIdList, which posts to the corporate
 * list address with RetroHelper and gets the answer back through their callbacks. When the image
 * cropper returns a good result, the activity reads the cropped picture from its URI, decodes it
 * and hands it to the same profile fragment. A failed read is only logged.
 */
package com.example.care24.bridge.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.care24.bridge.Fragments.ProfileFragment;
import com.example.care24.bridge.Retro.RetroCallBacks;
import com.example.care24.bridge.Retro.RetroHelper;
import com.example.care24.bridge.utils.Logger;
import com.example.care24.bridge.utils.URLHelper;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher screen: it hosts the profile screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in every onCreate, so it points to the most recently created instance and is null until
     * the first one.
     */
    public static MainActivity mainActivity;
    private ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        profileFragment = new ProfileFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, profileFragment).commit();
    }

    /**
     * Sends no form fields; the answer reaches callBacks on the main thread.
     */
    public void getCorporateIdList(RetroCallBacks callBacks) {
        new RetroHelper(this, URLHelper.CORPORATE_LIST_API, callBacks).sendAjax();
    }

    /** Shows the picture that the profile screen's image cropper gave back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled crop fall through without touching the fragment.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // try-with-resources closes the stream once decoding ends, whether or not it succeeds.
            try (InputStream picture = getContentResolver().openInputStream(CropImage.getActivityResult(data).getUri())) {
                // decodeStream returns null when the data cannot be decoded, and that null is
                // passed on as is.
                profileFragment.setProfilePic(BitmapFactory.decodeStream(picture));
            } catch (IOException e) {
                Logger.error("Could not read the picked picture: " + e);
            }
        }
    }
}

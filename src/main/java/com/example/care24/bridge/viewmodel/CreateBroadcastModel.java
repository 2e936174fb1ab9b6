package com.example.care24.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The createmodel variable of the create-broadcast bindings.
 */
public class CreateBroadcastModel extends ViewModel {
}

package com.jalvomex.editor.slideshow.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

import unnamed.ItemsLiveData;
import unnamed.VideoItem;

/**
 * Holds the saved-video list as observable data, so it outlives configuration changes with the
 * view model.
 */
public class MainViewModel extends AndroidViewModel {
    public ItemsLiveData<ArrayList<VideoItem>> liveItems;

    public MainViewModel(Application application) {
        super(application);
    }
}

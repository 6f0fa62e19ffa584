package com.jalvomex.editor.slideshow.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

import unnamed.ObservableData;
import unnamed.SlideItem;

/**
 * Holds the slide list as observable data, so it outlives configuration changes with the view
 * model.
 */
public class MainViewModel extends AndroidViewModel {
    public ObservableData<ArrayList<SlideItem>> items;

    public MainViewModel(Application application) {
        super(application);
    }
}

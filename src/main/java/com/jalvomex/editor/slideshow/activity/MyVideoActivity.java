package com.jalvomex.editor.slideshow.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvomex.editor.slideshow.fragment.MyVideoFragment;
import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * The saved-videos screen (started from the menu): hosts MyVideoFragment in a full-screen container.
 */
public class MyVideoActivity extends SuperActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        setTitle(R.string.text_menu_my_video);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new MyVideoFragment())
                    .commit();
        }
    }
}

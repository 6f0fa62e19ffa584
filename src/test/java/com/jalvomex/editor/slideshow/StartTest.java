package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.SplashActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen moves on to the menu by its own code, and the menu shows its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherMovesOnToMenu() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int seconds = 0; seconds < 60 && next == null; seconds++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash started nothing", next);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertNotNull(menu.findViewById(R.id.btnJalvoMex));
    }
}

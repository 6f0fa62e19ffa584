package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The screen after saving: send the video to an app, play it, leave after the ad step. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final int[] BUTTONS = {R.id.ll_facebook, R.id.ll_twitter, R.id.ll_instagram, R.id.ll_messenger,
            R.id.ll_wechat, R.id.ll_youtube, R.id.ll_tiktok};
    private static final String[] PACKAGES = {"com.facebook.katana", "com.twitter.android", "com.instagram.android",
            "com.facebook.orca", "com.tencent.mm", "com.google.android.youtube", "com.ss.android.ugc.trill"};
    private static final String[] NAMES = {"FaceBook", "Twitter", "Instagram", "Messenger", "Wechat", "Youtube", "Tiktok"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File video;

    @Before
    public void makeVideo() throws Exception {
        video = new File(temp.getRoot(), "clip.mp4");
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "color=c=red:s=64x64:d=1", video.getPath()).redirectErrorStream(true).start();
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        assertTrue(video.length() > 0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private ShareActivity open() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("path", video.getPath())).setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return share;
    }

    @Test
    public void appButtonsSendVideoAndPlayOpensPlayer() throws Exception {
        for (String name : PACKAGES) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShareActivity share = open();
        for (int i = 0; i < BUTTONS.length; i++) {
            share.findViewById(BUTTONS[i]).performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertNotNull(NAMES[i] + " sent nothing", chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(PACKAGES[i], send.getPackage());
            assertEquals("video/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertNotNull(stream);
            assertTrue(stream.toString(), stream.toString().endsWith("clip.mp4"));
        }
        assertNull(ShadowToast.getLatestToast());
        // On a device (Android 11+) the check sees these packages only when the manifest queries them.
        NodeList queried = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("package");
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < queried.getLength(); i++) names.add(((Element) queried.item(i)).getAttribute("android:name"));
        assertEquals(new HashSet<>(Arrays.asList(PACKAGES)), names);

        share.findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));
    }

    @Test
    public void missingAppShowsToastAndSendsNothing() {
        ShareActivity share = open();
        for (int i = 0; i < BUTTONS.length; i++) {
            share.findViewById(BUTTONS[i]).performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(app.getString(R.string.toast_app_not_found, NAMES[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void leavingAfterAdStepSetsResult() {
        ShareActivity back = open();
        back.findViewById(R.id.imgBack).performClick();
        idle();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        ShareActivity home = open();
        home.findViewById(R.id.imgHome).performClick();
        idle();
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());

        ShareActivity system = open();
        system.onBackPressed();
        idle();
        assertTrue(system.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(system).getResultCode());
    }

    @Test
    public void missingOrAbsentVideoClosesScreen() {
        ShareActivity none = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());

        ShareActivity gone = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("path", new File(temp.getRoot(), "gone.mp4").getPath())).setup().get();
        assertTrue(gone.isFinishing());
        assertNull(gone.findViewById(R.id.shareLayout));
    }
}

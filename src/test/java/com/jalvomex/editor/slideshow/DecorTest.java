package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.MyTextEditActivity;
import com.jalvomex.editor.slideshow.activity.StickerActivity;
import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;
import com.jalvomex.editor.slideshow.tabview.BitmapStickerTabView;
import com.video.editor.photoslideshow.music.videoshow.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorSession;
import unnamed.TextStyleSettings;
import unnamed.VideoSettings;

/** Stickers and texts over the video: the editor's sticker tool, the sticker picker fed by the content server, the text screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
        EditorSession.getInstance().stickerDecors.clear();
        EditorSession.getInstance().textDecors.clear();
        ContentServer.start(8765);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    private static void settle(int rounds, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JalvoMexActivity openEditor() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            File file = temp.newFile("photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalvoMexActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        JalvoMexActivity activity = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        settle(200, () -> EditorSession.getInstance().slides.size() >= paths.size());
        assertEquals(paths.size(), EditorSession.getInstance().slides.size());
        return activity;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an editor tool (its view id is its icon) and opens the decor screen it starts. */
    private VideoDecorActivity openDecor(int icon) throws Exception {
        JalvoMexActivity editor = openEditor();
        layOut(editor.getWindow().getDecorView());
        View tool = editor.findViewById(icon);
        assertNotNull("tool not shown", tool);
        assertTrue(tool.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        for (int i = 0; i < 60 && next == null; i++) {
            // The ad gate may first show its loading dialog for a moment.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(editor).getNextStartedActivityForResult();
        }
        if (next == null) {
            // A house interstitial loaded meanwhile is shown first: closing it goes on to the screen.
            android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull("neither an ad nor the decor screen", ad);
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivityForResult();
        }
        assertNotNull("started: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                + " finishing " + editor.isFinishing() + " slides " + EditorSession.getInstance().slides.size(), next);
        Intent decor = next.intent;
        assertEquals(VideoDecorActivity.class.getName(), decor.getComponent().getClassName());
        return Robolectric.buildActivity(VideoDecorActivity.class, decor).setup().get();
    }

    @Test
    public void theStickerToolOpensTheDecorScreenWhichOpensThePicker() throws Exception {
        // With no sticker yet, the decor screen opens the sticker picker straight away.
        VideoDecorActivity activity = openDecor(R.drawable.ic_tag_faces_black_48dp);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivity.class.getName(), picker.getComponent().getClassName());
        // Its add button opens the picker again.
        layOut(activity.getWindow().getDecorView());
        View add = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_action_add_sticker).getActionView();
        assertTrue(add.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aStickerPickedFromTheServerTabsIsReturnedAndRemembered() throws Exception {
        VideoDecorActivity decor = openDecor(R.drawable.ic_tag_faces_black_48dp);
        Intent toPicker = shadowOf(decor).getNextStartedActivityForResult().intent;

        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, toPicker).setup().get();
        View root = picker.getWindow().getDecorView();
        settle(200, () -> find(root, ViewPager.class) != null && find(root, ViewPager.class).getAdapter() != null);
        ViewPager pager = find(root, ViewPager.class);
        assertNotNull("tabs not shown", pager);
        // The server lists two sticker tabs.
        assertEquals(2, pager.getAdapter().getCount());
        layOut(root);
        settle(200, () -> { BitmapStickerTabView t = find(root, BitmapStickerTabView.class); return t != null && t.adapter != null; });
        layOut(root);
        BitmapStickerTabView tab = find(root, BitmapStickerTabView.class);
        assertNotNull(tab);
        RecyclerView grid = find(tab, RecyclerView.class);
        assertEquals(3, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
        assertNotNull(holder);
        assertTrue(holder.itemView.performClick());
        settle(100, picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("http://127.0.0.1:8765/sticker/shapes/2.png", result.getStringExtra("KEY_DATA_RESULT"));

        // The pick is remembered: the picker now opens with a recent tab first.
        StickerActivity again = Robolectric.buildActivity(StickerActivity.class, toPicker).setup().get();
        View root2 = again.getWindow().getDecorView();
        settle(200, () -> find(root2, ViewPager.class) != null && find(root2, ViewPager.class).getAdapter() != null);
        assertEquals(3, find(root2, ViewPager.class).getAdapter().getCount());
        assertEquals(again.getString(R.string.navigation_text_recent),
                find(root2, ViewPager.class).getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void aTypedTextBecomesATextDecorAndAnEmptyOneIsCancelled() throws Exception {
        VideoDecorActivity decor = openDecor(R.drawable.ic_text_editor_48dp);
        Intent toText = shadowOf(decor).getNextStartedActivityForResult().intent;
        assertEquals(MyTextEditActivity.class.getName(), toText.getComponent().getClassName());

        MyTextEditActivity empty = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        assertTrue(empty.findViewById(R.id.menu_action_done) != null
                || empty.binding.toolbar.getMenu().findItem(R.id.menu_action_done) != null);
        assertTrue(empty.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        MyTextEditActivity edit = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text)).setText("  Hello  ");
        assertEquals("  Hello  ", edit.binding.previewText.getText().toString());
        assertTrue(edit.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("decor", false));

        shadowOf(decor).receiveResult(toText, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, decor.decorList.size());
        TextStyleSettings text = (TextStyleSettings) decor.decorList.get(0);
        assertEquals("Hello", text.text);
        assertTrue(text.width > 0 && text.height > 0);
        assertEquals(1, decor.stickerAdapter.getItemCount());
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The slideshow being edited, shared by the editor screens, the preview and the export. Slide n
 * shows from frame n * slideFrames() (30 frames a second) and its transition, stored on slide n,
 * runs over its first TransitionEffect.FRAMES frames. The session is the transitions' timeline.
 */
public final class EditorSession implements TransitionEffect.Timeline {
    private static EditorSession instance;

    /** The slides in order; slides is the same list under the name the editor uses. */
    public final ArrayList<PhotoItem> items = new ArrayList<>();
    public final ArrayList<PhotoItem> slides = items;
    /** Slide images already drawn at an output size, keyed by size and path. */
    public final HashMap<String, Bitmap> cachedItems = new HashMap<>();
    public final EffectFactory effectFactory = new EffectFactory();
    public final Settings settings = new Settings();
    /** Decor items the decor screen edits (text and stickers). */
    public final ArrayList textDecors = new ArrayList();
    public final ArrayList stickerDecors = new ArrayList();

    /**
     * A transition tried out in the transition panel before it is applied: while cacheValid is
     * set, cacheData (the effect) replaces every slide's transition and cacheKey is the folder of
     * its frames when it is a downloaded one.
     */
    public boolean cacheValid;
    public String cacheKey;
    public TransitionEffect cacheData;

    /** Size the preview draws at. */
    public int width;
    public int height;
    public boolean paused = true;
    /** Set while (and after) the export runs. */
    public boolean stopped;

    public String framePath;
    public String themePath;
    private String[] themeFrames;
    private Bitmap frameBitmap;
    private String frameBitmapKey;
    private int drawWidth = 1;
    private int drawHeight = 1;
    private final TransitionEffect noTransition = new NoneTransition();
    private final OverlayAnimation wipe = new WipeTransition();
    private final OverlayAnimation motion = new MotionTransition();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private EditorSession() {
        TransitionEffect.timeline = this;
    }

    public static synchronized EditorSession getInstance() {
        if (instance == null) {
            instance = new EditorSession();
        }
        return instance;
    }

    /** Frames each slide shows for. */
    public static int slideFrames() {
        return Math.max(TransitionEffect.FRAMES, (int) ((VideoSettings.slideDuration - 1.0f) * 30.0f));
    }

    /** First frame of slide index (the frame count for index == slide count). */
    public static int getSlideStartFrame(int index) {
        int count = getInstance().slides.size();
        return Math.max(0, Math.min(index, count)) * slideFrames();
    }

    public synchronized int getTotalFrames() {
        return slides.size() * slideFrames();
    }

    /**
     * Slide index; an index outside the slides (the tool strip asks for -1, "no slide") gives a
     * blank slide that belongs to no list.
     */
    public synchronized PhotoItem getSlide(int index) {
        return index >= 0 && index < slides.size() ? slides.get(index) : new PhotoItem();
    }

    public synchronized ArrayList<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : slides) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Appends a slide for each photo path. */
    public synchronized void addPhotos(ArrayList<String> paths) {
        for (String path : paths) {
            items.add(new PhotoItem(path));
        }
    }

    /** Empties the session: slides, decor, frame, theme and the tried-out transition. */
    public synchronized void reset() {
        items.clear();
        cachedItems.clear();
        textDecors.clear();
        stickerDecors.clear();
        cacheValid = false;
        cacheKey = null;
        cacheData = null;
        setFramePath(null);
        setThemePath(null);
    }

    /** Drops the drawn slide images (they are drawn again when needed). */
    public synchronized void rebuild() {
        cachedItems.clear();
    }

    /** Called before an export. */
    public synchronized void prepare() {
        TransitionEffect.timeline = this;
        stopped = false;
    }

    /** Called when the export screen is done: frees the drawn slide images. */
    public synchronized void release() {
        cachedItems.clear();
        frameBitmap = null;
        frameBitmapKey = null;
    }

    /** Tries out a built-in transition on every slide (see cacheValid). */
    public synchronized void setTransition(Class<? extends TransitionEffect> type) {
        cacheData = effectFactory.create(type);
        cacheKey = null;
        cacheValid = true;
    }

    /** An image drawn over every frame, or null for none. */
    public synchronized void setFramePath(String path) {
        framePath = path;
        frameBitmap = null;
        frameBitmapKey = null;
    }

    /** A folder of theme frames drawn over the slides in turn, or null for none. */
    public synchronized void setThemePath(String path) {
        themePath = path;
        themeFrames = path == null ? null : new File(path).list(new FileNameFilter(3));
    }

    /** Draws frame number frame of the slideshow over the whole width x height canvas. */
    public synchronized void drawFrame(Canvas canvas, int frame, int width, int height) {
        canvas.drawColor(Color.BLACK);
        int count = slides.size();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        drawWidth = width;
        drawHeight = height;
        int stage = Math.max(0, Math.min(frame / slideFrames(), count - 1));
        Bitmap bitmap = slideBitmap(stage, width, height);
        if (bitmap != null) {
            TransitionEffect effect = cacheValid && cacheData != null ? cacheData : slides.get(stage).effect;
            if (effect == null) {
                effect = noTransition;
            }
            Matrix identity = new Matrix();
            try {
                effect.drawFrame(canvas, identity, new Matrix(), bitmap, paint, stage, frame, width, height);
            } catch (Throwable ignored) {
                canvas.drawBitmap(bitmap, 0f, 0f, paint);
            }
        }
        String[] frames = themeFrames;
        if (themePath != null && frames != null && frames.length > 0) {
            TransitionEffect.drawBadge(canvas, frame % frames.length, paint, width, height, themePath);
        }
        Bitmap overlay = frameBitmap(width, height);
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), paint);
        }
        // Stickers, then texts, each from its start to its end second (an unset end lasts to the
        // end); the decor screen placed them in preview pixels (this.width x this.height).
        canvas.save();
        canvas.scale(width / (float) Math.max(1, this.width), height / (float) Math.max(1, this.height));
        ArrayList<Object> decors = new ArrayList<Object>(stickerDecors);
        decors.addAll(textDecors);
        for (Object decor : decors) {
            TextDecorItem item = (TextDecorItem) decor;
            if (frame >= item.startTime * 30 && (item.endTime <= item.startTime || frame <= item.endTime * 30)) {
                if (item instanceof TextStyleSettings && item.bitmap != null && !item.bitmap.isRecycled()
                        && ((TextStyleSettings) item).animation != null && ((TextStyleSettings) item).animation != TextAnimation.NONE) {
                    // A text enters and leaves with its animation; the wipe is EXPAND's.
                    Matrix place = new Matrix();
                    place.setRectToRect(new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight()), new RectF(item.centerX - item.width / 2,
                            item.centerY - item.height / 2, item.centerX + item.width / 2, item.centerY + item.height / 2), Matrix.ScaleToFit.FILL);
                    place.postRotate(item.rotation, item.centerX, item.centerY);
                    (((TextStyleSettings) item).animation == TextAnimation.EXPAND ? wipe : motion)
                            .draw(canvas, place, item.paint, (TextStyleSettings) item, frame, null);
                    continue;
                }
                // Drawn whatever the decor screen's hit-test visibility says.
                int shown = item.visibility;
                item.visibility = android.view.View.VISIBLE;
                item.draw(canvas);
                item.visibility = shown;
            }
        }
        canvas.restore();
    }

    @Override
    public synchronized int[] stageRange(int stage) {
        int per = slideFrames();
        return new int[] { stage * per, (stage + 1) * per };
    }

    @Override
    public synchronized Bitmap stageBitmap(int stage) {
        if (stage <= 0 || stage > slides.size() - 1) {
            return null;
        }
        return slideBitmap(stage - 1, drawWidth, drawHeight);
    }

    /** The photo of slide index, fitted (centered, black bars) into a width x height image. */
    private Bitmap slideBitmap(int index, int width, int height) {
        String path = slides.get(index).path;
        String key = width + "x" + height + ":" + path;
        Bitmap bitmap = cachedItems.get(key);
        if (bitmap == null && path != null) {
            Bitmap photo = decode(path, width, height);
            if (photo != null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                Matrix matrix = new Matrix();
                matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                        new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(photo, matrix, paint);
                // Only a few slides are kept: the one shown and the one leaving.
                if (cachedItems.size() >= 4) {
                    cachedItems.clear();
                }
                cachedItems.put(key, bitmap);
            }
        }
        return bitmap;
    }

    private Bitmap frameBitmap(int width, int height) {
        if (framePath == null) {
            return null;
        }
        String key = width + "x" + height;
        if (frameBitmap == null || !key.equals(frameBitmapKey)) {
            frameBitmap = decode(framePath, width, height);
            frameBitmapKey = key;
        }
        return frameBitmap;
    }

    /** Decodes path at the smallest power-of-two step that still covers width x height. */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decodeFile(path, options);
    }

    /** BitmapFactory.decodeFile read through a stream; null when the file cannot be read. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Makes the transition effect of a class. */
    public static final class EffectFactory {
        public TransitionEffect create(Class<? extends TransitionEffect> type) {
            if (type == null) {
                return new NoneTransition();
            }
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                return new NoneTransition();
            }
        }
    }

    public static final class Settings {
        /** Length of a transition, in frames. */
        public int getTransitionFrames() {
            return TransitionEffect.FRAMES;
        }
    }
}

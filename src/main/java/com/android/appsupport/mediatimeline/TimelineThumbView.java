/*
 * Shows a video as a horizontal strip of square frames drawn left to right. Each load first clears
 * the shared list of bitmaps, then starts a background task that reads the video, crops evenly
 * spaced frames to squares and publishes them one at a time. The view's listener appends each one
 * under the lock and redraws, and onDraw reads the same list under the same lock. A counter that
 * each load increments lets the listener drop frames from an older load. The finished strip is
 * saved as a JPEG in the cache folder, so a later load with matching metadata and size decodes
 * that single image instead.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.TimelineUtils;

public class TimelineThumbView extends View {
    /**
     * X position where onDraw places the first bitmap.
     */
    public static final int START_OFFSET = 0;

    /**
     * Guards thumbnails, which is changed by setVideoPath, loadThumbnails and the load listener
     * and read by onDraw.
     */
    public final Object lock = new Object();
    /**
     * Bitmaps in arrival order, either single frames or one cached strip.
     */
    public final ArrayList thumbnails;

    public String videoPath;
    public File imageCacheDir;
    private ThumbnailLoadTask loadTask;
    /**
     * Incremented by each loadThumbnails call; each listener keeps the value it started with.
     */
    private int loadGeneration;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Bitmaps are drawn unscaled and side by side, so frames 138 px wide land at x = 0,
            // 138, 276 and so on; null entries take no space.
            if (!this.thumbnails.isEmpty()) {
                int left = START_OFFSET;
                for (int index = 0; index < this.thumbnails.size(); index++) {
                    Bitmap bitmap = (Bitmap) this.thumbnails.get(index);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, left, 0, null);
                        left += bitmap.getWidth();
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        Context context = getContext();
        // Height never goes below 46 dp, and the width is kept as measured.
        int minHeight = TimelineUtils.dpToPx(context, 46.0f);
        if (measuredHeight < minHeight) {
            measuredHeight = minHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change reloads, because the frame count and the cache key depend on the
        // width.
        if (w != oldw) {
            loadThumbnails();
        }
    }

    /**
     * Errors are swallowed, so imageCacheDir can stay null, and then loadThumbnails clears the
     * strip without starting a load.
     */
    public final void initCacheDir(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            this.imageCacheDir = new File(cacheDir, "mtl-image-cache");
            if (!this.imageCacheDir.exists()) {
                this.imageCacheDir.mkdirs();
            }
        } catch (Throwable th) {
        }
    }

    public final void loadThumbnails() {
        // Needs both a cache dir and a non-empty path. Any earlier load is cancelled and its
        // frames cleared before a new load starts.
        if (this.loadTask != null) {
            // cancel(false) does not interrupt the running task, so it may still publish frames;
            // the generation check in the listener discards them.
            this.loadTask.cancel(false);
            this.loadTask = null;
        }
        synchronized (lock) {
            this.thumbnails.clear();
        }
        final int generation = ++this.loadGeneration;
        if (this.imageCacheDir != null && !TextUtils.isEmpty(this.videoPath)) {
            // View width becomes the strip width and view height becomes the frame side: at 1080 x
            // 138 the task makes ceil(1080 / 138) = 8 frames.
            ThumbnailLoadTask task = new ThumbnailLoadTask(this.videoPath, this.imageCacheDir, getWidth(), getHeight(), new ThumbnailLoadTask.ThumbnailListener() {
                @Override
                public void onThumbnail(Bitmap bitmap) {
                    // Frames are kept only if they come from the latest load and the bitmap is
                    // non-null and not recycled.
                    if (generation == loadGeneration && bitmap != null && !bitmap.isRecycled()) {
                        synchronized (lock) {
                            thumbnails.add(bitmap);
                        }
                        invalidate();
                    }
                }
            });
            this.loadTask = task;
            // Runs on the shared thread pool instead of the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public TimelineThumbView(Context context) {
        this(context, null);
    }

    public TimelineThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.thumbnails = new ArrayList();
        // Cache folder is set up at construction, so a path set later can load at once.
        initCacheDir(context);
    }

    public TimelineThumbView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.thumbnails = new ArrayList();
        initCacheDir(context);
    }

    public void setVideoPath(String videoPath) {
        // Argument must be non-null, because equals is called on it; setting the same path again
        // does nothing.
        if (!videoPath.equals(this.videoPath)) {
            synchronized (lock) {
                this.thumbnails.clear();
            }
            this.videoPath = videoPath;
            // Before the first layout the width and height would be zero, which would give a
            // zero-size strip, so the load is posted to run later.
            if (isLaidOut()) {
                loadThumbnails();
            } else {
                post(new Runnable() {
                    @Override
                    public final void run() {
                        loadThumbnails();
                    }
                });
            }
        }
    }

    public static final class ThumbnailLoadTask extends AsyncTask<Void, Bitmap, Void> {
        public String videoPath;
        public File outputDir;
        public ThumbnailListener listener;
        public int totalWidth;
        /**
         * Side of each square frame and the height of the cached strip.
         */
        public int frameSize;

        public interface ThumbnailListener {
            void onThumbnail(Bitmap bitmap);
        }

        public ThumbnailLoadTask(String path, File dir, int width, int size, ThumbnailListener listener) {
            this.videoPath = path;
            this.outputDir = dir;
            this.totalWidth = width;
            this.frameSize = size;
            this.listener = listener;
        }

        /**
         * Runs on the UI thread; exceptions thrown by the listener are swallowed.
         */
        @Override
        public final void onProgressUpdate(Bitmap[] values) {
            ThumbnailListener listener = this.listener;
            if (listener != null) {
                try {
                    Bitmap bitmap = values[0];
                    listener.onThumbnail(bitmap);
                } catch (Throwable th) {
                }
            }
        }

        @Override
        public final Void doInBackground(Void[] voids) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(this.videoPath);
                String extractMetadata = retriever.extractMetadata(9);
                // An empty or unparsable value leaves 0, which makes durationUs 0, so frames are
                // extracted only if a cached strip already exists.
                int parseInt = 0;
                if (!(extractMetadata == null || extractMetadata.length() <= 0)) {
                    try {
                        parseInt = Integer.parseInt(extractMetadata.trim());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // Duration in microseconds, as expected by getFrameAtTime
                long durationUs = ((long) parseInt) * 1000;
                // Key joins the path, three metadata values, the strip size and the duration, so a
                // different view size gives a different cache file; null metadata is appended as
                // the text "null".
                StringBuilder appendVar = new StringBuilder(this.videoPath).append(retriever.extractMetadata(5)).append(retriever.extractMetadata(18)).append("x").append(retriever.extractMetadata(19)).append(this.totalWidth).append("x").append(this.frameSize).append(durationUs);
                String cacheName = TimelineUtils.toCacheKey(appendVar.toString()) + ".jpg";
                File file = new File(this.outputDir, cacheName);
                // Cache hit publishes the whole strip as one bitmap; if decoding returns null the
                // listener ignores it.
                if (file.exists()) {
                    publishProgress(new Bitmap[]{BitmapFactory.decodeFile(file.getPath())});
                } else if (durationUs > 0) {
                    ArrayList<Bitmap> frames = new ArrayList<>();
                    // Example: 1080 / 138 = 7.83 rounds up to 8, and with a 16 000 000 us video
                    // the step is 2 000 000 us.
                    int splits = (int) Math.ceil((float) this.totalWidth / this.frameSize);
                    long step = durationUs / splits;
                    for (int index = 0; index < splits; index++) {
                        // Times run 0, step, 2*step and so on, so the last frame is taken one step
                        // before the end.
                        long timeUs = index * step;
                        try {
                            // If getting or scaling a frame throws, that frame is skipped and the
                            // strip simply has fewer entries.
                            Bitmap frame = retriever.getFrameAtTime(timeUs, 2);
                            // Crops the largest centred square, then scales it to frameSize
                            // without filtering.
                            int min = Math.min(frame.getWidth(), frame.getHeight());
                            Bitmap square = ThumbnailUtils.extractThumbnail(frame, min, min);
                            Bitmap scaled = Bitmap.createScaledBitmap(square, this.frameSize, this.frameSize, false);
                            publishProgress(new Bitmap[]{scaled});
                            frames.add(scaled);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    String outputPath = file.getAbsolutePath();
                    int width = this.totalWidth;
                    int height = this.frameSize;
                    // Strip is written only if at least one frame succeeded; frames past
                    // totalWidth are cut off, e.g. 8 * 138 = 1104 loses the last 24 px at width
                    // 1080.
                    if (frames.size() > 0) {
                        // Store the whole strip so the next load can use the cached image
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            int left = 0;
                            for (int index = 0; index < frames.size(); index++) {
                                Bitmap frame = frames.get(index);
                                if (frame != null) {
                                    canvas.drawBitmap(frame, (float) left, 0.0f, null);
                                    left += frame.getWidth();
                                }
                            }
                            try (FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
                                // JPEG at quality 100; if writing fails no file is left, so the
                                // next load extracts the frames again.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                // Releases the retriever on every path, including after errors.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Throwable th) {
                    }
                }
            }
            return null;
        }
    }
}

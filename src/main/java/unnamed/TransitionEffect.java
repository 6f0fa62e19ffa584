package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

/**
 * Base of the slide transitions. The editor calls drawFrame once per output frame with the
 * incoming slide bitmap and its matrix, the slide index (stage) and the global frame index (step).
 * The outgoing bitmap of a stage is stageBitmap(stage), drawn with matrixFrom. A transition runs
 * for the first FRAMES frames of its stage; stage 0 has no outgoing slide.
 */
public abstract class TransitionEffect {
    /** Length of every built-in transition, in frames (one second at 30 fps). */
    public static final int FRAMES = 30;

    /**
     * Set by the editor session: where each stage starts and which bitmap leaves at its start.
     * Until it is set no stage is active, so every effect draws only the incoming slide.
     */
    public interface Timeline {
        /** {first frame, end frame (exclusive)} of the stage. */
        int[] stageRange(int stage);

        /** The outgoing slide of the stage, already sized like the incoming one. */
        Bitmap stageBitmap(int stage);
    }

    public static volatile Timeline timeline;

    public static final Random random = new Random();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Camera depthCamera = new Camera();

    public static int[] stageRange(int stage) {
        Timeline t = timeline;
        return t == null ? new int[] { 0, 0 } : t.stageRange(stage);
    }

    /** True while step is inside the first FRAMES frames (and inside the range) of the stage. */
    public static boolean isInStage(int stage, int step) {
        int[] range = stageRange(stage);
        return step >= range[0] && step < Math.min(range[0] + FRAMES, range[1]);
    }

    public static Bitmap stageBitmap(int stage) {
        Timeline t = timeline;
        return t == null ? null : t.stageBitmap(stage);
    }

    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws frame number index of the downloaded transition in dir over the whole width x height
     * area. Frame files are ordered by name length and then name, so "9.png" comes before
     * "10.png". The index is clamped to the frames there are.
     */
    public static void drawBadge(Canvas canvas, int index, Paint paint, int width, int height, String dir) {
        String[] names = new File(dir).list(new FileNameFilter(4)); // frame images only (a theme also holds music.mp3)
        if (names == null || names.length == 0) {
            return;
        }
        Arrays.sort(names, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        Bitmap frame = BitmapFactory.decodeFile(new File(dir, names[Math.max(0, Math.min(index, names.length - 1))]).getPath());
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), paint);
            frame.recycle();
        }
    }

    public void setMode(int mode) {
    }

    public int randomizeMode() {
        return 0;
    }

    public int getLength() {
        return FRAMES;
    }

    /**
     * width and height are the size of the output canvas. Outside the transition, or when there is
     * no outgoing slide, only the incoming slide is drawn; otherwise drawTransition gets the
     * progress 0..1.
     */
    public void drawFrame(Canvas canvas, Matrix matrixFrom, Matrix matrixTo, Bitmap bitmap, Paint paint, int stage, int step, int width, int height) {
        Bitmap from = (stage != 0 && isInStage(stage, step)) ? stageBitmap(stage) : null;
        if (from == null) {
            canvas.drawBitmap(bitmap, matrixTo, paint);
            return;
        }
        float progress = (step - stageRange(stage)[0]) / (float) FRAMES;
        drawTransition(canvas, from, matrixFrom, bitmap, matrixTo, paint, Math.max(0f, Math.min(1f, progress)), width, height);
    }

    /** A cut: the incoming slide at once. */
    protected void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
    }

    /** Draws the outgoing slide, then the incoming slide inside clip (canvas coordinates). */
    protected final void drawRevealed(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, Path clip) {
        canvas.drawBitmap(from, matrixFrom, paint);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(to, matrixTo, paint);
        canvas.restore();
    }

    /** Draws bitmap with its own matrix, then transform applied in canvas coordinates. */
    protected static void drawTransformed(Canvas canvas, Bitmap bitmap, Matrix matrix, Matrix transform, Paint paint) {
        canvas.save();
        canvas.concat(transform);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * A 3D rotation about the axis through (pivotX, pivotY), moved by (dx, dy) afterwards. The
     * camera is put back by twice the canvas size so that a 90 degree turn stays in front of it.
     */
    protected final Matrix rotation3d(float degreesX, float degreesY, float pivotX, float pivotY, float dx, float dy, int width, int height) {
        Matrix matrix = new Matrix();
        depthCamera.save();
        depthCamera.setLocation(0f, 0f, -Math.max(width, height) / 36f);
        depthCamera.rotateX(degreesX);
        depthCamera.rotateY(degreesY);
        depthCamera.getMatrix(matrix);
        depthCamera.restore();
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX + dx, pivotY + dy);
        return matrix;
    }

    /**
     * Cuts the canvas into count strips (vertical ones when vertical is set) and turns each strip
     * about its middle line, outgoing side for the first half of its turn and incoming side for the
     * second. stagger 0 turns all strips together; 1 starts them one after another.
     */
    protected final void drawFlipStrips(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height, int count, boolean vertical, float stagger) {
        float size = (vertical ? width : height) / (float) count;
        for (int i = 0; i < count; i++) {
            // Each strip turns over 1 - stagger + stagger / count of the whole time, started i / count of stagger in.
            float start = stagger * i / count;
            float t = Math.max(0f, Math.min(1f, (progress - start) / (1f - stagger + stagger / count)));
            float angle = t < 0.5f ? t * 180f : t * 180f - 180f;
            float middle = size * i + size / 2f;
            canvas.save();
            // The clip follows the turn, so a strip keeps its own share of the slide.
            if (vertical) {
                canvas.concat(rotation3d(0f, angle, middle, height / 2f, 0f, 0f, width, height));
                canvas.clipRect(size * i, 0f, size * (i + 1) + 1f, height);
            } else {
                canvas.concat(rotation3d(angle, 0f, width / 2f, middle, 0f, 0f, width, height));
                canvas.clipRect(0f, size * i, width, size * (i + 1) + 1f);
            }
            canvas.drawBitmap(t < 0.5f ? from : to, t < 0.5f ? matrixFrom : matrixTo, paint);
            canvas.restore();
        }
    }

    /**
     * count wedges from the canvas centre, starting at 12 o'clock and spread evenly round it, each
     * swept over progress of its 360 / count degrees.
     */
    protected static Path wedges(int count, float progress, int width, int height) {
        float radius = (float) Math.hypot(width, height);
        RectF oval = new RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.moveTo(width / 2f, height / 2f);
            path.arcTo(oval, i * 360f / count - 90f, progress * 360f / count);
            path.close();
        }
        return path;
    }

    /** {dx, dy} that moves a slide by amount of the canvas towards mode 0..3: left, right, up, down. */
    protected static float[] slideOffset(int mode, float amount, int width, int height) {
        switch (mode) {
            case 1:
                return new float[] { amount * width, 0f };
            case 2:
                return new float[] { 0f, -amount * height };
            case 3:
                return new float[] { 0f, amount * height };
            default:
                return new float[] { -amount * width, 0f };
        }
    }
}

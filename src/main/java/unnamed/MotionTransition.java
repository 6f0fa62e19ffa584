package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The text animations other than the wipe (EXPAND, see WipeTransition): while entering, the text
 * comes in as the effect runs (fades in, slides in, grows, turns, ...); while exiting, it leaves
 * the same way in reverse. NONE draws it plainly.
 */
public final class MotionTransition extends OverlayAnimation {
    /** RANDOM_BAR shows the text in this many vertical bars, bar i once the effect is past (i * 5 % BARS) / BARS. */
    private static final int BARS = 8;

    @Override
    public final void draw(Canvas canvas, Matrix matrix, Paint paint, TextStyleSettings para, int currentTime, ImageTransformer imageTransformer) {
        // The part shown: 0 to 1 while entering, 1 to 0 while exiting, else 1.
        float shown = 1.0F;
        if (isEntering(currentTime, para)) {
            shown = (currentTime - para.startTime * 30.0F) / (duration * 30.0F);
        } else if (isExiting(currentTime, para)) {
            shown = (para.endTime * 30.0F - currentTime) / (duration * 30.0F);
        }
        float width = para.bitmap.getWidth();
        float height = para.bitmap.getHeight();
        float gone = 1.0F - shown;
        this.paint.set(paint);
        canvas.save();
        // Moves, scales and turns below are in the text's own pixels, about its centre.
        canvas.concat(matrix);
        switch (para.animation) {
            case FADE:
                this.paint.setAlpha((int) (paint.getAlpha() * shown));
                break;
            case FLY: // in from two widths to the right
                canvas.translate(2.0F * width * gone, 0.0F);
                break;
            case TRANSLATE_X: // in from one width to the left
                canvas.translate(-width * gone, 0.0F);
                break;
            case TRANSLATE_Y: // up from one height below
                canvas.translate(0.0F, height * gone);
                break;
            case LANDING: // down from three heights above
                canvas.translate(0.0F, -3.0F * height * gone);
                break;
            case GROW:
                canvas.scale(shown, shown, width / 2.0F, height / 2.0F);
                break;
            case FLIP_H:
                canvas.scale(shown, 1.0F, width / 2.0F, height / 2.0F);
                break;
            case FLIP_V:
                canvas.scale(1.0F, shown, width / 2.0F, height / 2.0F);
                break;
            case ROTATION: // one turn
                canvas.rotate(360.0F * gone, width / 2.0F, height / 2.0F);
                break;
            case RANDOM_BAR:
                Path bars = new Path();
                for (int i = 0; i < BARS; i++) {
                    if (shown > (i * 5 % BARS) / (float) BARS) {
                        bars.addRect(i * width / BARS, 0.0F, (i + 1) * width / BARS, height, Path.Direction.CW);
                    }
                }
                canvas.clipPath(bars);
                break;
            default:
                break;
        }
        canvas.drawBitmap(para.bitmap, 0.0F, 0.0F, this.paint);
        canvas.restore();
        this.paint.reset();
    }
}

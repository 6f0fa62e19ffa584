package com.android.appsupport.mediatimeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.PlaybackRange;
import unnamed.MediaPlayerWrapper;
import unnamed.AudioTrimController;
import unnamed.TimelineUtils;

/**
 * A View for a media timeline seek bar. It has a start handle and an end
 * handle that select a time range, and a position line that marks the
 * current play position and can be dragged on its own.
 *
 * <p>All times are given and returned in milliseconds.</p>
 */
public class TimelineSeekBar extends View implements PlaybackRange {
	
	public boolean autoPadding;
	public float scale = 1f;
	public float shadowLeft;
	public float shadowRight;
	public float trackWidth;
	public float handleWidth;
	public float handleHeight;
	public float strokeWidth;
	public float lastTouchX;
	public int shadowColor;
	public int selectedColor;
	public int unselectedColor;
	public int positionColor;
	public int textColor;
	public long minRangeDurationMs;
	public long totalDurationMs;
	public long startMs;
	public long positionMs;
	public long endMs;
	public Bitmap startHandleBitmap;
	public Bitmap positionHandleBitmap;
	public Bitmap endHandleBitmap;
	public Paint textPaint;
	public Paint linePaint;
	public Paint highlightPaint;
	public PointF startPoint;
	public PointF positionPoint;
	public PointF endPoint;
	public PointF labelSize;
	public TimelineListener timelineListener;
	public boolean draggingStart;
	public boolean draggingEnd;
	public boolean draggingPosition;
	public boolean draggingRange;
	public long rangeDurationMs;
	public float maxStartX;
	public float maxEndX;
	public float minEndX;

	public final void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
		
		// Default minimum duration.
		minRangeDurationMs = 1000;
		// Default total time.
		totalDurationMs = 10_000;
		// Default start time.
		startMs = 0;
		// Default end time.
		endMs = 10_000;
		// Default shadow color
		shadowColor = 0x90000000;
		// Default selected color
		selectedColor = Color.RED;
		// Default unselected color
		unselectedColor = Color.RED;
		// Default position color
		positionColor = Color.WHITE;
		// Default text color
		textColor = Color.BLACK;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		handleWidth = TimelineUtils.dpToPx(22, metrics);
		handleHeight = TimelineUtils.dpToPx(46, metrics);
		strokeWidth = TimelineUtils.dpToPx(2, metrics);

		final int resId_1 = R.drawable.mtl_ic_arrow_left;
		final int resId_2 = R.drawable.mtl_ic_arrow_position;
		final int resId_3 = R.drawable.mtl_ic_arrow_right;
		int startDrawable = resId_1;
		int positionDrawable = resId_2;
		int endDrawable = resId_3;

		if (attrs != null) {
			// onReadAttributes runs before the built-in attributes, so subclasses see the
			// defaults, not the XML colors.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimelineSeekBar);
			try {
				onReadAttributes(context, ta);
				// Read shadow color. Uses default color if none is specified.
				shadowColor = ta.getColor(R.styleable.TimelineSeekBar_mtl_shadow_color, shadowColor);
				// Read selected color. Uses default color if none is specified.
				selectedColor = ta.getColor(R.styleable.TimelineSeekBar_mtl_selected_color, selectedColor);
				// Read unselected color. Uses default color if none is specified.
				unselectedColor = ta.getColor(R.styleable.TimelineSeekBar_mtl_unselected_color, unselectedColor);
				// Read position color. Uses default color if none is specified.
				positionColor = ta.getColor(R.styleable.TimelineSeekBar_mtl_position_color, positionColor);
				// Read text color. Uses default color if none is specified.
				textColor = ta.getColor(R.styleable.TimelineSeekBar_mtl_text_color, textColor);

				// Read drawable. Uses default resource identifier if none is specified.
				startDrawable = ta.getResourceId(R.styleable.TimelineSeekBar_mtl_drawable_start, startDrawable);
				positionDrawable = ta.getResourceId(R.styleable.TimelineSeekBar_mtl_drawable_position, positionDrawable);
				endDrawable = ta.getResourceId(R.styleable.TimelineSeekBar_mtl_drawable_end, endDrawable);
				// Read drawable width. Uses default width if none is specified.
				this.handleWidth = ta.getDimension(R.styleable.TimelineSeekBar_mtl_drawable_width, handleWidth);
				// Read drawable height. Uses default height if none is specified.
				this.handleHeight = ta.getDimension(R.styleable.TimelineSeekBar_mtl_drawable_height, handleHeight);
				autoPadding = ta.getBoolean(R.styleable.TimelineSeekBar_mtl_auto_padding, autoPadding);
				// Auto padding is applied only after handleWidth has been read, so a custom width
				// is used for the shadow insets.
				if (autoPadding) {
					shadowLeft = handleWidth * scale;
					shadowRight = handleWidth * scale;
				}
			} finally {
				try {
					// Always recycled, even if a subclass reader throws, so the TypedArray can be
					// reused.
					ta.recycle();
				} catch (Throwable ign) {
				}
			}
		}

		// Creates the anti-aliased Paint for lines, frame and shadows.
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidth);

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(selectedColor);
		highlightPaint.setAlpha(0x60);
		
		// Creates the text Paint and measures the label size,
		// with a small gap added around the text.
		final float gap = TimelineUtils.dpToPx(2, metrics);
		Rect rect = new Rect();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
		// Falls back to 12 raw pixels if the sp conversion gives 0.
		textPaint.setTextSize(textSize != 0 ? textSize : 12);
		// Measures a sample of the widest expected label so the label box has a fixed size and
		// does not change width as the time changes.
		textPaint.getTextBounds("99:99.9", 0, 7, rect);
		labelSize = new PointF(rect.width() + gap, rect.height() + gap);

		startHandleBitmap = createHandleBitmap(context, (int) this.handleWidth, (int) this.handleHeight, startDrawable);
		
		Drawable positionDrawX = TimelineUtils.getDrawable(context, positionDrawable);
		if (positionDrawX != null) {
			// Extra top space in the bitmap separates the position handle from the label above it.
			int heightOffset = TimelineUtils.dpToPxInt(context, 2);
			positionHandleBitmap = Bitmap.createBitmap(positionDrawX.getIntrinsicWidth(),
					positionDrawX.getIntrinsicHeight() + heightOffset, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(positionHandleBitmap);
			canvas.translate(0, heightOffset);
			positionDrawX.setBounds(0, 0, positionDrawX.getIntrinsicWidth(), positionDrawX.getIntrinsicHeight());
			positionDrawX.draw(canvas);
		} else {
			// Fallback marker: a rounded bar 40% as wide as it is tall, inset vertically by the
			// corner radius. For example, 24 px becomes 9 by 24 px.
			float radius = TimelineUtils.dpToPxInt(context, 4);
			int total = TimelineUtils.dpToPxInt(context, 24);
			positionHandleBitmap = Bitmap.createBitmap((int) (total * 0.4f), total, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(positionHandleBitmap);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(unselectedColor);
			canvas.drawRoundRect(new RectF(0, radius, positionHandleBitmap.getWidth(), total - radius), radius/*x radius*/, radius/*y radius*/,
					paint);
		}
		
		endHandleBitmap = createHandleBitmap(context, (int) this.handleWidth, (int) this.handleHeight, endDrawable);
	}
	
	/**
	 * Creates a handle bitmap: a rectangle filled with the unselected color
	 * and the given drawable centered on it. A small dot is drawn instead
	 * if the drawable cannot be loaded.
	 * @param context valid context
	 * @param width width of icon
	 * @param height height of icon
	 * @param startDrawable resId of icon
	 * @return bitmap for icon
	 * @see #onDraw(Canvas)
	 * @see #drawHandles(Canvas)
	 */
	@NonNull
	public Bitmap createHandleBitmap(@NonNull Context context,
			int width,
			int height,
			@DrawableRes int startDrawable) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		// Create an anti-aliased Paint object to draw the box.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(unselectedColor);
		
		// Draw rectangle.
		canvas.drawRect(0, 0, width, height, paint);
		
		// Draw arrow icon.
		Drawable drawable = TimelineUtils.getDrawable(context, startDrawable);
		if (null != drawable) {
			// Centers the icon. For example, a 24 px icon on a 44 px handle is offset by 10 px.
			float left = (width / 2f) - (drawable.getIntrinsicWidth() / 2f);
			float top = (height / 2f) - (drawable.getIntrinsicHeight() / 2f);
			
			final int saveCount = canvas.save();
			canvas.translate(left, top);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			// Restores the translation so the canvas state is unchanged for any later drawing on
			// the bitmap.
			canvas.restoreToCount(saveCount);
		} else {
			// If lack of icon resource, then a small dot is 
			// drawn to indicate that the slider is draggable.
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 4f, paint);
		}
		return bitmap;
	}

	/**
	 * @see #onDraw(Canvas)
	 * @see #drawShadows(Canvas, float)
	 * @see #drawOverlay(Canvas)
	 * @see #drawPositionLine(Canvas)
	 * @see #drawPositionLabel(Canvas, float)
	 * @param canvas valid canvas
	 */
	public void drawHandles(@NonNull Canvas canvas) {
		// Draw the start bitmap if available
		if (startHandleBitmap != null && !startHandleBitmap.isRecycled()) {
			canvas.drawBitmap(startHandleBitmap, startPoint.x, startPoint.y, null);
			if (draggingStart) {
				canvas.drawRect(startPoint.x, startPoint.y, 
						startPoint.x + handleWidth, startPoint.y + handleHeight, highlightPaint);
			}
		}

		// Draw the end bitmap if available
		if (endHandleBitmap != null && !endHandleBitmap.isRecycled()) {
			canvas.drawBitmap(endHandleBitmap, endPoint.x, endPoint.y, null);
			if (draggingEnd) {
				canvas.drawRect(endPoint.x, endPoint.y, 
						endPoint.x + handleWidth, endPoint.y + handleHeight, highlightPaint);
			}
		}
	}

	/**
	 * Draws the position line and the frame between the handles.
	 * @see #onDraw(Canvas)
	 * @see #drawShadows(Canvas, float)
	 * @see #drawOverlay(Canvas)
	 * @see #drawHandles(Canvas)
	 * @see #drawPositionLabel(Canvas, float)
	 * @param canvas valid canvas
	 */
	public void drawPositionLine(@NonNull Canvas canvas) {
		final float left = startPoint.x + (handleWidth / 2);
		final float top = strokeWidth / 2;
		final float right = endPoint.x + (handleWidth / 2);
		final float bottom = handleHeight - (strokeWidth / 2);

		linePaint.setColor(positionColor);
		// The position line is drawn at half the frame's stroke width; the width is then restored
		// for the frame.
		linePaint.setStrokeWidth(strokeWidth / 2);
		canvas.drawLine(positionPoint.x, positionPoint.y,
				positionPoint.x, positionPoint.y + handleHeight, linePaint);

		// drawShadows left the style as FILL; the frame must be drawn as an outline.
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidth);

		linePaint.setColor(unselectedColor);
		canvas.drawRect(left, top, right, bottom, linePaint);
	}

	/**
	 * Returns the end of the mediaTimeline.
	 * 
	 * @see #setEndMs(long)
	 * @return the end of the mediaTimeline
	 */
	@Override
	public long getEndMs() {
		return endMs;
	}

	/**
	 * Returns the {@link PointF} that indicates "end time position".
	 * 
	 * @return the {@link PointF} that indicates "end time position".
	 */
	public PointF getEndPoint() {
		return endPoint;
	}

	/**
	 * Returns the minimum duration of mediaTimeline.
	 * <p>
	 * The mediaTimeline slider cannot be smaller than this value.
	 * 
	 * @return the minimum duration of mediaTimeline
	 */
	public long getMinRangeDurationMs() {
		return minRangeDurationMs;
	}

	/**
	 * @see #setPositionMs(long)
	 * @return the play position of the mediaTimeline
	 */
	@Override
	public long getPositionMs() {
		return positionMs;
	}

	/**
	 * Returns the {@link PointF} that indicates "position line".
	 * 
	 * @return the {@link PointF} that indicates "position line"
	 * @see #onDraw(Canvas)
	 */
	public PointF getPositionPoint() {
		return positionPoint;
	}

	/**
	 * Returns the mediaTimeline duration; while the whole range is dragged,
	 * the duration taken when the drag started.
	 * 
	 * @return the mediaTimeline duration
	 */
	public long getRangeDurationMs() {
		return draggingRange ? rangeDurationMs : (endMs - startMs);
	}

	/**
	 * Returns the start of the mediaTimeline.
	 * 
	 * @see #setStartMs(long)
	 * @return the start of the mediaTimeline
	 */
	@Override
	public long getStartMs() {
		return startMs;
	}

	/**
	 * Returns the {@link PointF} that indicates "start time position".
	 * 
	 * @return the {@link PointF} that indicates "start time position"
	 * @see #onDraw(Canvas)
	 */
	public PointF getStartPoint() {
		return startPoint;
	}

	/**
	 * Returns the dragging state.
	 * 
	 * @return 1 while the start handle is dragged, 4 for the end handle,
	 *         2 for the position line, 3 for the whole range, else 0
	 */
	public int getState() {
		return draggingStart ? 1 : (draggingEnd ? 4 : (draggingPosition ? 2 :
			(draggingRange ? 3 : 0)));
	}
	
	/**
	 * Returns the total time of mediaTimeline.
	 * 
	 * @return the total time of mediaTimeline
	 */
	public long getTotalDurationMs() {
		return totalDurationMs;
	}

	@SuppressWarnings("all")
	public void drawShadows(@NonNull Canvas canvas, float width) {
		// Draw the shadow on the canvas
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(shadowColor);

		// The left shadow spans from the top to the handle bottom, covering the area before the
		// start handle.
		final float heightEx = startPoint.y + handleHeight;
		final float left = shadowLeft;
		canvas.drawRect(left, 0, startPoint.x, heightEx, linePaint);

		final float right = width - shadowRight;
		canvas.drawRect(endPoint.x + handleWidth, endPoint.y, right, endPoint.y + handleHeight, linePaint);
	}
	
	public void drawOverlay(@NonNull Canvas canvas) {}
	
	@SuppressWarnings("all")
	public void drawPositionLabel(@NonNull Canvas canvas, float width) {
		// Draw the text at the bottom, kept within the view's width
		final String text = TimelineUtils.formatTime(positionMs);
		final float textY = handleHeight + labelSize.y;
		float textX = positionPoint.x - (labelSize.x / 2);
		// Keeps the label inside the view. Near the left edge it is pinned 2 px in; near the right
		// edge it is aligned to the edge.
		if (textX < 0) {
			textX = 2;
		} else if ((positionPoint.x + (labelSize.x / 2)) > width) {
			textX = width - labelSize.x;
		}

		canvas.drawText(text, textX, textY, textPaint);
		
		// Draw the position bitmap if available
		if (positionHandleBitmap != null && !positionHandleBitmap.isRecycled()) {
			if (draggingPosition) {
				// Make the bitmap translucent
				textPaint.setAlpha(0xA0);
			}
			final float positionY = textY;
			// Truncated to whole pixels so the bitmap is not resampled between pixels.
			final float positionX = (int) (positionPoint.x - (positionHandleBitmap.getWidth() / 2f));
			canvas.drawBitmap(positionHandleBitmap, positionX, positionY, textPaint);
			
			// Restore full opacity
			textPaint.setAlpha(0xFF);
		}
	}
	
	public final boolean isInsideRange(float x, float y) {
		// Excludes the start handle itself, so touches on it are never taken as range drags.
		return x >= (startPoint.x + handleWidth * scale)
				&& x <= endPoint.x && y >= startPoint.y && y <= handleHeight;
	}
	
	public boolean isTouchingStartHandle(float x, float y, @NonNull PointF point) {
		// The hit box extends below the handle by the label height, so touches under a handle
		// still grab it.
		return x <= (point.x + handleWidth) && x >= point.x && y <= (point.y + handleHeight + labelSize.y) && y >= point.y ;
	}

	public boolean isTouchingEndHandle(float x, float y, @NonNull PointF point) {
		return isTouchingStartHandle(x, y, point);
	}

	public boolean isTouchingPositionHandle(float x, float y, @NonNull PointF point) {
		// A thin band of twice the stroke width on each side of the line, down through the label
		// area.
		boolean touched = x <= (point.x + strokeWidth * 2) && x >= (point.x - strokeWidth * 2)
				&& y <= (point.y + handleHeight + labelSize.y) && y >= point.y;
		if (touched)
			return true;
		else if (positionHandleBitmap != null) {
			// Checks the handle bitmap under the label, extending one bitmap height above and
			// below its top.
			final float halfHeight = handleHeight + labelSize.y;
			final float halfWidth = positionHandleBitmap.getWidth() / 2f;
			final float bitmapHeight = positionHandleBitmap.getHeight();

			return x <= (point.x + halfWidth) && x >= (point.x - halfWidth)
					&& y <= (point.y + halfHeight + bitmapHeight) 
					&& y >= (point.y + halfHeight - bitmapHeight);
		}
		
		return false;
	}

	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(@NonNull MotionEvent event) {
		// Multi-touch and disabled states are consumed without acting, so a second finger cannot
		// move a handle.
		if (event.getPointerCount() != 1 || !isEnabled()) {
			return true;
		}

		boolean touched = true;
		// The minimum range duration converted to pixels. For example, 1000 of 10000 ms on a 600
		// px track is 60 px.
		float minRangeX = minRangeDurationMs / (float) totalDurationMs * trackWidth;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			float lastTouchY = event.getY();
			// Captures the range length before any flag is set; during a range drag,
			// getRangeDurationMs keeps returning this value.
			rangeDurationMs = getRangeDurationMs();
			
			// Check if touching start bitmap
			if (isTouchingStartHandle(lastTouchX, lastTouchY, startPoint)) {
				draggingStart = true;
				// Keeps the start handle at least one handle width plus the minimum range to the
				// left of the end handle.
				maxStartX = endPoint.x - (handleWidth * scale) - minRangeX;
			}
			
			// Check if touching end bitmap
			else if (isTouchingEndHandle(lastTouchX, lastTouchY, endPoint)) {
				draggingEnd = true;
				minEndX = startPoint.x + handleWidth * scale + minRangeX;
			}
			
			// Check if touching position bitmap
			else if (isTouchingPositionHandle(lastTouchX, lastTouchY, positionPoint)) {
				draggingPosition = true;

				// Limits for moving the position line
				maxStartX = endPoint.x - (handleWidth * scale) - minRangeX;
				minEndX = startPoint.x + (handleWidth * scale) + minRangeX;
			}
			
			else if (isCustomTouch(event)) {
				if (!isInsideRange(lastTouchX, lastTouchY)) {
					return true;
				}
				draggingRange = true;
			}
			
			// Just touching the middle
			else if (isInsideRange(lastTouchX, lastTouchY)) {
				draggingRange = true;
			}

			// Runs even if nothing was hit, so a plain tap still reports both handles to the
			// listener.
			syncTimesFromPoints();
			invalidate();
			if (draggingStart || draggingEnd || draggingPosition || draggingRange) {
				// Prevent from being intercepted by the ancestor view.
				ViewParent viewParent = getParent();
				if (null != viewParent) {
					viewParent.requestDisallowInterceptTouchEvent(true);
				}
			} else {
				// Returning false on an unhandled down stops further events of this gesture
				// reaching the view.
				touched = false;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			onTouchMove();
			// Uses the difference from the previous event rather than the absolute x, so the
			// handle keeps its offset from the finger.
			float deltaX = event.getX() - lastTouchX;
			lastTouchX = event.getX();

			if (draggingStart) {
				// Move the start handle; the position line follows it.
				startPoint.x += deltaX;
				// The position line snaps to the inner edge of the start handle while it is
				// dragged.
				positionPoint.x = startPoint.x + handleWidth * scale;
				if (startPoint.x <= 0) {
					startPoint.x = 0;
					positionPoint.x = 0 + handleWidth * scale;

				} else if (startPoint.x >= maxStartX) {
					startPoint.x = maxStartX;
					positionPoint.x = maxStartX + handleWidth * scale;
				}
			} else if (draggingEnd) {
				// Move the end handle; the position line follows it.
				endPoint.x += deltaX;
				positionPoint.x = endPoint.x;
				if (endPoint.x <= minEndX) {
					endPoint.x = minEndX;
					positionPoint.x = minEndX;
				} else if (endPoint.x >= maxEndX) {
					endPoint.x = maxEndX;
					positionPoint.x = maxEndX;
				}
			} else if (draggingPosition) {
				// Set the play time.
				positionPoint.x += deltaX;
				// The lower bound simplifies to startPoint.x plus one scaled handle width, as set
				// on down; the upper bound simplifies to endPoint.x.
				if (positionPoint.x <= (minEndX - minRangeX)) {
					positionPoint.x = minEndX - minRangeX;
				} else if (positionPoint.x >= (maxStartX + (handleWidth * scale) + minRangeX)) {
					positionPoint.x = maxStartX + handleWidth * scale + minRangeX;
				}
			} else if (draggingRange) {
				// Move range
				startPoint.x += deltaX;
				endPoint.x += deltaX;

				if (startPoint.x <= 0) {
					// Minimum bound of mediaTimeline reached
					startPoint.x = 0;
					// At the left edge the start is 0 ms, so the end is rebuilt from the
					// captured duration alone.
					endPoint.x = ((rangeDurationMs / (float) totalDurationMs) * trackWidth) + (handleWidth * scale);
				} else if (endPoint.x >= maxEndX) {
					// Maximum bound of mediaTimeline reached
					// At the right edge the end is the full duration, so the start is rebuilt
					// from it and the captured duration.
					startPoint.x = ((totalDurationMs - rangeDurationMs) / (float) totalDurationMs) * trackWidth;
					endPoint.x = maxEndX;
				}

			}

			syncTimesFromPoints();
			invalidate();
			break;
			
		case MotionEvent.ACTION_UP:
			// No break here on purpose: up shares the final sync and reset with cancel.
			onTouchUp(event);
			// falls through
		case MotionEvent.ACTION_CANCEL:
			syncTimesFromPoints();
			invalidate();
			// The flags are cleared after the last sync, so that sync still reports the dragged
			// state.
			clearDragState();
			break;
		default:
			invalidate();
			break;
		}
		return touched;
	}
	
	/**
	 * Called on every move event before the handles are moved.
	 */
	public void onTouchMove() {}
	
	/**
	 * Called when the finger is lifted, before the times are updated.
	 */
	public void onTouchUp(@NonNull MotionEvent event) {}
	
	/**
	 * If this returns true for a down event that touches no handle,
	 * the range is dragged only when the touch is inside it.
	 */
	public boolean isCustomTouch(MotionEvent event) { return false; }

	public void clearDragState() {
		draggingStart = false;
		draggingEnd = false;
		draggingPosition = false;
		draggingRange = false;
	}
	
	/**
	 * Turns pixel positions back into times. The start handle's left edge is time 0, while the
	 * position line and end handle are offset by one handle width. For example, with trackWidth
	 * 600, total 10000 and handle 44: startPoint.x 150 gives 2500 ms, endPoint.x 494 gives 7500
	 * ms.
	 */
	public final void syncTimesFromPoints() {
		float duration;
		// Negative offsets are clamped to 0 ms. Values above the track are not clamped and can
		// exceed totalDurationMs.
		duration = (startPoint.x / trackWidth) * 100.0f;
		if (duration < 0) {
			duration = 0;
		}
		startMs = (long) (duration / 100 * totalDurationMs);
		
		duration = ((positionPoint.x - handleWidth * scale) / trackWidth) * 100.0f;
		if (duration < 0) {
			duration = 0;
		}
		positionMs = (long) ((duration / 100) * totalDurationMs);

		duration = ((endPoint.x - handleWidth * scale) / trackWidth) * 100.0f;
		if (duration < 0) {
			duration = 0;
		}
		endMs = (long) ((duration / 100) * totalDurationMs);

		// Send updates to the listener if available
		if (timelineListener != null) {
			try {
				// Maps the drag flags to 1 start, 4 end, 2 position, 3 whole range, 0 none; the
				// branches below depend on exactly these values.
				int state = getState();
				// The listener is cast to AudioTrimController, so any other TimelineListener throws
				// here and the catch below swallows it, skipping all updates.
				AudioTrimController controller = (AudioTrimController) timelineListener;
				// A single handle or the position line is dragged: report that state and seek the
				// player to the new position.
				if (state != 0 && state != 3) {
					controller.onSegmentChanged(this, state);
					MediaPlayerWrapper player = controller.player;
					// Narrowed to int because MediaPlayer.seekTo takes int milliseconds; positions
					// past Integer.MAX_VALUE (about 24.8 days) would wrap.
					int position = (int) getPositionMs();
					MediaPlayer mediaPlayer = player.mediaPlayer;
					if (mediaPlayer != null) {
						try {
							mediaPlayer.seekTo(position);
						} catch (Throwable ign) {
						}
					}
					// The end handle is being dragged
					if (state == 4) {
						// Dragging the end handle pauses playback and refreshes play state and
						// times, so the seek to the end does not keep playing past it.
						controller.player.pause();
						controller.stopTimer();
						controller.showPlayButton();
					}
				} else {
					// Not dragging, or dragging the whole range: report both handles
					controller.onSegmentChanged(this, 1);
					controller.onSegmentChanged(this, 4);
				}
			} catch (Throwable ign) {}
		}
	}
	
	@Override
	public final void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);

		updateLayout(w, h, oldW, oldH);
	}

	@SuppressWarnings("all")
	public void updateLayout(int w, int h, int oldW, int oldH) {
		// The track excludes two handle widths; times map onto this span only. The first layout
		// puts start at 0 and end at the right edge. Later layouts rebuild the points from the
		// stored times.
		trackWidth = w - (handleWidth * 2);
		if (startPoint == null) {
			startPoint = new PointF(0, 0);
		} else {

			startPoint.x = (startMs / (float) totalDurationMs) * trackWidth;
		}
		if (positionPoint == null) {
			positionPoint = new PointF(startPoint.x + handleWidth * scale, 0);
		} else {
			positionPoint.x = ((positionMs / (float) totalDurationMs) * trackWidth) + (handleWidth * scale);
		}
		if (endPoint == null) {
			endPoint = new PointF(w - (handleWidth * scale), 0);
		} else {
			endPoint.x = ((endMs / (float) totalDurationMs) * trackWidth) + (handleWidth * scale);
		}
		
		float minDurX = minRangeDurationMs / (float) totalDurationMs * trackWidth;
		// These limits assume the handles are at the extremes; down events recompute them from the
		// live points.
		maxStartX = w - (handleWidth * scale) - minDurX;
		minEndX = minDurX + handleWidth * scale;
		maxEndX = w - (handleWidth * scale);
	}

	@Override
	public final void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);
		
		// Do nothing if not initialized
		if (this.startPoint == null || this.endPoint == null || this.positionPoint == null) {
			return;
		}

		final float width = getWidth();

		// Step 1, draw start, end, range shadow.
		drawShadows(canvas, width);
		
		drawOverlay(canvas);
		
		// Step 2, draw position line
		drawPositionLine(canvas);
		
		// Step 3, draw start end bitmaps.
		drawHandles(canvas);
		
		// Step 4, draw the position label and bitmap.
		drawPositionLabel(canvas, width);
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		// Needs labelSize and positionHandleBitmap, which initialize always sets before measuring.
		int height = Math.round(handleHeight + labelSize.y + positionHandleBitmap.getHeight());
		int measuredHeight = getMeasuredHeight();

		// Use the measured height only if it is positive and smaller
		// than the height needed for handles, label and position bitmap.
		if (measuredHeight > 0 && measuredHeight < height) {
			height = measuredHeight;
		}
		
		setMeasuredDimension(width, height);
	}

	/**
	 * Override this method to read custom attributes.
	 * 
	 * @param context valid context
	 * @param a      attributes read
	 */
	public void onReadAttributes(@NonNull Context context, @NonNull TypedArray a) {}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			startMs = bundle.getLong("mStartMs");
			// Start, position and the minimum duration default to 0 when missing, while end and
			// total default to 10000 ms.
			endMs = bundle.getLong("mEndMs", 10_000);
			positionMs = bundle.getLong("mPositionMs");
			totalDurationMs = bundle.getLong("mTotalDurationMs", 10_000);
			minRangeDurationMs = bundle.getLong("mMinRangeDurationMs");

			// Assignment alone does not move the points; these setters place them, deferring if
			// the view is not laid out yet.
			setPositionMs(positionMs);
			setTimeMs(startMs, endMs);
			super.onRestoreInstanceState(bundle.getParcelable("instance_state"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instance_state", super.onSaveInstanceState());
		bundle.putLong("mStartMs", startMs);
		bundle.putLong("mEndMs", endMs);
		bundle.putLong("mPositionMs", positionMs);
		bundle.putLong("mTotalDurationMs", totalDurationMs);
		bundle.putLong("mMinRangeDurationMs", minRangeDurationMs);

		return bundle;
	}

	/**
	 * Set the end of the mediaTimeline in ms.
	 * 
	 * @param endMs the end of the
	 *             mediaTimeline in ms
	 */
	public void setEndMs(long endMs) {
		// Before layout, trackWidth and the points are unset, so the update is posted to run after
		// layout.
		if (isLaidOut()) {
			updateEndPoint(endMs);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					updateEndPoint(endMs);
				}
			});
		}
	}

	public void updateEndPoint(long endMs) {
		if (this.endPoint != null) {
			this.endMs = endMs;
			endPoint.x = (this.endMs / (float) totalDurationMs) * trackWidth + (handleWidth * scale);
			
			// Keeps the start limit consistent with the new end so a following start drag honors
			// the minimum range.
			maxStartX = endPoint.x - (handleWidth * scale)
					- (minRangeDurationMs / (float) totalDurationMs) * trackWidth;
			invalidate();
		}
	}

	/**
	 * Set the minimum duration of mediaTimeline. Values that are not
	 * positive are ignored.
	 * 
	 * <p>
	 * The mediaTimeline slider cannot be smaller than this value.
	 * 
	 * @param minRangeDurationMs the minimum duration of mediaTimeline
	 * @see #setStartMs(long)
	 * @see #setTimeMs(long, long)
	 */
	public void setMinRangeDurationMs(long minRangeDurationMs) {
		if (minRangeDurationMs > 0) {
			this.minRangeDurationMs = minRangeDurationMs;
		}
	}

	/**
	 * Set the {@link TimelineSeekBar.TimelineListener} to receive updates whenever the
	 * mediaTimeline changes.
	 * 
	 * @param listener an {@link TimelineSeekBar.TimelineListener} that will
	 *                 receive updates, or null
	 */
	public void setOnTimelineChanged(TimelineListener listener) {
		timelineListener = listener;
	}

	/**
	 * Set the play time point of the current mediaTimeline.
	 * @param positionMs the mediaPlayer's current position
	 */
	public void setPositionMs(long positionMs) {
		if (isLaidOut()) {
			this.positionMs = positionMs;
			if (this.positionPoint != null) {
				positionPoint.x = ((this.positionMs / (float) totalDurationMs) * trackWidth) + (handleWidth * scale);
				invalidate();
			}
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					// The posted task reassigns the field itself because it runs later, when the
					// outer assignment has been skipped.
					TimelineSeekBar.this.positionMs = positionMs;
					if (positionPoint != null) {
						positionPoint.x = ((positionMs / (float) totalDurationMs) * trackWidth) + (handleWidth * scale);
						invalidate();
					}
				}
			});
		}
	}

	/**
	 * Set the start of the mediaTimeline in ms.
	 * 
	 * @param startMs the start of the mediaTimeline in
	 *              ms.
	 */
	public void setStartMs(long startMs) {
		if (isLaidOut()) {
			updateStartPoint(startMs);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					updateStartPoint(startMs);
				}
			});
		}
	}

	public void updateStartPoint(long startMs) {
		if (this.startPoint != null) {
			this.startMs = startMs;
			startPoint.x = (this.startMs / (float) totalDurationMs) * trackWidth;
			minEndX = startPoint.x + handleWidth * scale + (minRangeDurationMs / (float) totalDurationMs) * trackWidth;
			invalidate();
		}
	}

	/**
	 * Set the mediaTimeline in ms.
	 * <p>
	 * This will be a valid method call if startMs < endMs.
	 * 
	 * @param startMs the start of the mediaTimeline in
	 *              ms.
	 * @param endMs   the end of the mediaTimeline in
	 *              ms.
	 */
	public void setTimeMs(long startMs, long endMs) {
		setTimeMs(startMs, endMs, false);
	}

	/**
	 * Set the mediaTimeline in ms.
	 * <p>
	 * This will be a valid method call if startMs < endMs.
	 * 
	 * @param startMs the start of the mediaTimeline in
	 *              ms.
	 * @param endMs   the end of the mediaTimeline in
	 *              ms.
	 * @param animation indicates whether the handles move
	 *        with an animation
	 */
	public void setTimeMs(long startMs, long endMs, boolean animation) {
		// Calls with endMs not greater than startMs are silently ignored. Equal values and
		// minimum-duration violations are not rejected.
		if (endMs > startMs) {
			if (isLaidOut()) {
				updateTimeRange(startMs, endMs, animation);
			} else {
				post(new Runnable() {
					@Override
					public void run() {
						updateTimeRange(startMs, endMs, animation);
					}
				});
			}
		}
	}

	/**
	 * Set the total time of mediaTimeline. Values that are not
	 * positive are ignored.
	 * 
	 * @param total the total time of mediaTimeline
	 * @see #setTimeMs(long, long, boolean)
	 */
	public void setTotalDurationMs(long total) {
		// Only stores the new total; points are not recomputed until the next layout or setter
		// call.
		if (total > 0 && total != totalDurationMs) {
			totalDurationMs = total;
		}
	}

	public final void updateTimeRange(long startMs, long endMs, boolean anim) {
		float minRangeX = minRangeDurationMs / (float) totalDurationMs * trackWidth;
		float startX = 0;
		float endX = 0;
		if (startPoint != null) {
			this.startMs = startMs;
			// The limits are set to the target at once, while the points may still be animating
			// toward it.
			startX = (this.startMs / (float) totalDurationMs) * trackWidth;

			minEndX = startX + handleWidth * scale + minRangeX;
			if (anim) {
				ValueAnimator startAnim = ValueAnimator
					.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("x", startPoint.x, startX));
				startAnim.addUpdateListener(new AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(@NonNull ValueAnimator va) {
						// Each frame syncs times from the points, so the listener sees every
						// intermediate value, not just the final one.
						startPoint.x = (float) va.getAnimatedValue("x");
						syncTimesFromPoints();
						invalidate();
					}
				});
				startAnim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Skipped when a drag started mid-animation, so the final sync does not
						// override the user's drag.
						if (!(draggingStart || draggingEnd || draggingPosition || draggingRange)) {
							syncTimesFromPoints();
						}
					}
				});
				startAnim.setDuration(250);
				startAnim.start();
			} else {
				startPoint.x = startX;
			}
		}
		if (endPoint != null) {
			this.endMs = endMs;
			endX = (this.endMs / (float) totalDurationMs) * trackWidth;

			// The end point sits one handle width to the right of its time offset, matching the
			// mapping in syncTimesFromPoints.
			endX = (endX + handleWidth * scale);
			maxStartX = endX - handleWidth * scale - minRangeX;
			
			if (anim) {
				ValueAnimator endAnim = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("x", endPoint.x, endX)
				);
				endAnim.addUpdateListener(new AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator va) {
						endPoint.x = (float) va.getAnimatedValue("x");
						syncTimesFromPoints();
						invalidate();
					}
				});
				endAnim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(@NonNull Animator animation) {
						if (!(draggingStart || draggingEnd || draggingPosition || draggingRange)) {
							syncTimesFromPoints();
						}
					}
				});
				endAnim.setDuration(250);
				endAnim.start();
			} else {
				endPoint.x = endX;
			}
		}
		
		// Animated updates invalidate from their own listeners, so only the immediate path needs
		// this call.
		if (!anim && (startPoint != null || endPoint != null)) {
			invalidate();
		}
	}
	
	/**
	 * Constructor for the View.
	 * @param context the Context the view is running in, through which it 
	 * 		  can access the current theme, resources, etc.
	 * @see #initialize(Context, AttributeSet)
	 */
	public TimelineSeekBar(@NonNull Context context) {
		this(context, null);
	}
	
	/**
	 * Constructor for the View.
	 *
	 * @param context the Context the view is running in, through which it 
	 * 		  can access the current theme, resources, etc.
	 * @param attrs the attributes of the XML tag that is inflating the view.
	 *              This may be null if the view is being created from code rather
	 *              than from an XML layout.
	 * @see #initialize(Context, AttributeSet)
	 */
	public TimelineSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor for the View.
	 *
	 * @param context the Context the view is running in, through which it 
	 *        can access the current theme, resources, etc.
	 *
	 * @param attrs the attributes of the XML tag that is inflating the view.
	 *              This may be null if the view is being created from code rather
	 *              than from an XML layout.
	 *
	 * @param defStyleAttr an attribute in the current theme that contains a
	 *        reference to a style resource that supplies default values for
	 *        the view. Can be 0 to not look for defaults.
	 * @see #initialize(Context, AttributeSet)
	 */
	public TimelineSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Every constructor path ends here, so the paints and bitmaps exist before the first
		// measure or draw.
		initialize(context, attrs);
	}
	
	/**
	 * Constructor for the View.<br>
	 * <b>Requires API level 21.</b> {@code @TargetApi(21)}
	 *
	 * @param context the Context the view is running in, through which it 
	 *        can access the current theme, resources, etc.
	 *
	 * @param attrs the attributes of the XML tag that is inflating the view.
	 *              This may be null if the view is being created from code rather
	 *              than from an XML layout.
	 *
	 * @param defStyleAttr an attribute in the current theme that contains a
	 *        reference to a style resource that supplies default values for
	 *        the view. Can be 0 to not look for defaults.
	 * @param defStyleRes A resource identifier of a style resource that
	 *        supplies default values for the view, used only if
	 *        defStyleAttr is 0 or can not be found in the theme. Can be 0
	 *        to not look for defaults.
	 * @see #initialize(Context, AttributeSet)
	 */
	@TargetApi(21)
	public TimelineSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context, attrs);
	}

	/**
	 * Callback interface that will be called when the mediaTimeline changes.
	 * @see #setOnTimelineChanged(TimelineSeekBar.TimelineListener)
	 *
	 */
	public static interface TimelineListener {
		void onSegmentChanged(PlaybackRange segment, int state);
	}
}

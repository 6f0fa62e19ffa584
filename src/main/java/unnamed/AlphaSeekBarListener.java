/*
 * Reacts to the alpha seek bar by giving the inverted progress, as alpha, to every color the
 * picker holds: the stored color array, each color panel among the child containers, and the
 * picker's current color. Only alpha changes; red, green and blue are kept. It also updates the
 * percentage label and adjusts panel borders and check-mark tints so they stay visible as colors
 * fade. The code treats progress as 0 to 255.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.Locale;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final com.jaredrummler.android.colorpicker.d picker;

	public AlphaSeekBarListener(com.jaredrummler.android.colorpicker.d _picker)
	{
		picker = _picker;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// The label shows the progress share, truncated: progress 128 gives 128 * 100 / 255 =
		// 50.19, shown as 50%.
		picker.l.setText(String.format(Locale.ENGLISH, "%d%%", (int) ((progress * 100.0) / 255.0)));
		// Progress 0 gives alpha 255, fully opaque; progress 128 gives alpha 127.
		int inverseProgress = 255 - progress;

		for (int i = 0; i < picker.i.b.length; ++i)
		{
			int originalColor = picker.i.b[i];
			int red = Color.red(originalColor);
			int green = Color.green(originalColor);
			int blue = Color.blue(originalColor);
			picker.i.b[i] = Color.argb(inverseProgress, red, green, blue);
		}
		picker.i.notifyDataSetChanged();

		for (int i = 0; i < picker.j.getChildCount(); i++)
		{
			FrameLayout container = (FrameLayout) picker.j.getChildAt(i);
			ColorPanelView colorPanelView = (ColorPanelView) container.findViewById(R.id.cpv_color_panel_view);
			ImageView imageView = (ImageView) container.findViewById(R.id.cpv_color_image_view);

			// Get the current border color so different shades can be created
			if (container.getTag() == null)
			{
				// The original border is saved only on the first change, so it can be restored
				// once alpha rises back above 165.
				container.setTag(colorPanelView.getBorderColor());
			}

			// Change alpha component
			int originalColor = colorPanelView.getColor();
			int red = Color.red(originalColor);
			int green = Color.green(originalColor);
			int blue = Color.blue(originalColor);
			int alphaColor = Color.argb(inverseProgress, red, green, blue);

			// Determine what border color is needed.
			if (inverseProgress <= 165)
			{
				// At alpha 165 or lower, the border is the panel's own color made fully opaque.
				colorPanelView.setBorderColor(alphaColor | 0xFF000000); // fully opaque
			}
			else
			{
				colorPanelView.setBorderColor((int) container.getTag());
			}

			// Only panels whose tag is true get their check image tinted.
			if ((colorPanelView.getTag() != null) && ((boolean) colorPanelView.getTag()))
			{
				if (inverseProgress <= 165)
				{
					// show black check mark
					imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
				}
				else
				{
					// Above alpha 165, light colors get a black mark and darker ones a white mark.
					if (ColorTools.luminance(alphaColor) >= 0.65d)
					{
						imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
					}
					else
					{
						imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
					}
				}
			}

			colorPanelView.setColor(alphaColor);
		}

		int originalColor = picker.d;
		int red = Color.red(originalColor);
		int green = Color.green(originalColor);
		int blue = Color.blue(originalColor);
		picker.d = Color.argb(inverseProgress, red, green, blue);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		// Do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		// Do nothing
	}
}

// Stand-in for the IndicatorSeekBar library (not served here), under the renamed name the code uses: OnSeekChangeListener; every method does nothing unless overridden.
package unnamed;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

public interface SeekChangeListener {
    default void onSeeking(SeekParams seekParams) {
    }

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}

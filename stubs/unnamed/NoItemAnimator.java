// Stand-in for an item animator (not served here), under the renamed name the code uses: no animation.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class NoItemAnimator extends DefaultItemAnimator {
    public NoItemAnimator() {
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
    }
}

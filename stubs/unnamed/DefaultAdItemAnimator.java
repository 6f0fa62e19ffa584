// Stand-in for an item animator of the recyclerview-animators library (not served here), under the renamed name the code uses: the default item animation; here the plain DefaultItemAnimator.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class DefaultAdItemAnimator extends DefaultItemAnimator {
}

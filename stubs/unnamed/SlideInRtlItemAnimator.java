// Stand-in for an item animator of the recyclerview-animators library (not served here), under the renamed name the code uses: a slide-in from the right; here the plain DefaultItemAnimator.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class SlideInRtlItemAnimator extends DefaultItemAnimator {
}

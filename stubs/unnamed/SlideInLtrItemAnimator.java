// Stand-in for an item animator of the recyclerview-animators library (not served here), under the renamed name the code uses: a slide-in from the left; here the plain DefaultItemAnimator.
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class SlideInLtrItemAnimator extends DefaultItemAnimator {
}

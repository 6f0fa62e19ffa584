// Stand-in for the private state of constraintlayout's Carousel (served from 2.1.0 on, but these fields are private there): its MotionLayout, transition duration, target index, index, previous and next state.
package unnamed;

import android.view.View;

public class CarouselState {
    public View motionLayout;
    public int duration;
    public int targetIndex;
    public int index;
    public int previousState;
    public int nextState;
}

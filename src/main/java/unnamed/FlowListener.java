package unnamed;

/**
 * Callbacks for one Flow's run: start, each step, finish and cancellation.
 */
public interface FlowListener {

    void onStart();

    void onStep(Flow flow, boolean isPlaying, int duration);

    void onFinish(Flow flow, boolean finished);

    void onCancel(Flow flow, boolean input);
}

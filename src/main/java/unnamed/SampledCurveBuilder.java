/*
 * Collects (time, value) samples and fits them into a CurveFit that evaluate then samples. add
 * appends into parallel arrays. buildCurve sorts both arrays together by time, drops repeated
 * times and scales times by 0.01 before fitting. evaluate works only after buildCurve has set
 * curve, and buildCurve does nothing when there are no samples.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import java.text.DecimalFormat;
import java.util.Arrays;

abstract public class SampledCurveBuilder {
    public String label;
    public CurveFit curve;
    public int[] times = new int[10];
    public float[] values = new float[10];
    public int size;

    public final float evaluate(float f) {
        return (float) curve.getPos(f, 0);
    }

    public void add(float value, int i) {
        // Doubles both parallel arrays together, so index i in each still belongs to the same
        // sample.
        if (times.length < size + 1) {
            times = Arrays.copyOf(times, times.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        times[size] = i;
        values[size] = value;
        size++;
    }


    public void buildCurve(int curveType) {
        if (size == 0) {
            return;
        }
        int[] _times = times;
        float[] _values = values;
        // iterative quicksort by time, moving values along
        int[] stack = new int[_times.length + 10];
        int sp = 0;
        // Each range is pushed as end then start, so start pops first; a range with start >= end
        // is skipped.
        stack[sp++] = size - 1;
        stack[sp++] = 0;
        while (sp > 0) {
            int start = stack[--sp];
            int end = stack[--sp];
            if (start < end) {
                // Lomuto partition with the last element as pivot: entries with time <= pivot move
                // left, and values are swapped alongside. The pivot then swaps into its final
                // slot.
                int p = _times[end];
                int pivot = start;
                int i = pivot;
                while (i < end) {
                    if (_times[i] <= p) {
                        int temp = _times[pivot];
                        _times[pivot] = _times[i];
                        _times[i] = temp;
                        float tempr = _values[pivot];
                        _values[pivot] = _values[i];
                        _values[i] = tempr;
                        pivot++;
                    }
                    i++;
                }
                int temp = _times[pivot];
                _times[pivot] = _times[end];
                _times[end] = temp;
                float tempr = _values[pivot];
                _values[pivot] = _values[end];
                _values[end] = tempr;
                stack[sp++] = pivot - 1;
                stack[sp++] = start;
                stack[sp++] = end;
                stack[sp++] = pivot + 1;
            }
        }
        // After sorting, equal times are adjacent, so each change of time adds one distinct point.
        int count = 1;
        for (int i = 1; i < size; i++) {
            if (times[i - 1] != times[i]) {
                count++;
            }
        }

        double[] x = new double[count];
        double[][] y = new double[count][1];
        int k = 0;
        for (int i = 0; i < size; i++) {
            // Keeps only the first sample of each run of equal times. E.g. times {30,10,30} with
            // values {a,b,c} sort to {10,30,30} and {b,a,c}, giving x {0.1,0.3} and y {b,a}.
            if (i > 0 && times[i] == times[i - 1]) {
                continue;
            }
            x[k] = (times[i]) * .01;
            y[k][0] = values[i];
            k++;
        }
        curve = CurveFit.get(curveType, x, y);

    }

    @Override
    public final String toString() {
        // Produces the label followed by "[time , value] " for each sample, with values shown to
        // at most two decimals.
        String str = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < size; i++) {
            str = ProtoMapHelper.concat(str, "[").append(times[i]).append(" , ").append(df.format(values[i])).append("] ").toString();
        }
        return str;
    }
}

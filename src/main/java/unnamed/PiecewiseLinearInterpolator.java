/*
 * Maps animation progress through equally spaced sample values, interpolating linearly between
 * neighbours. Progress at or beyond 0 or 1 is clamped to exactly 0 or 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseLinearInterpolator implements Interpolator {

  public final float[] values;

  public final float step;

  public PiecewiseLinearInterpolator(float[] values) {
    this.values = values;
    step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float x) {
    if (x >= 1) {
      return 1;
    }
    if (x <= 0) {
      return 0;
    }
    // With values {0, 0.5, 1} the step is 0.5, and x = 0.75 gives position 1 and weight 0.5, so
    // the result is 0.5 + 0.5 * 0.5 = 0.75. The min keeps position + 1 inside the array; at least
    // two values are required.
    int position = Math.min((int) (x * (values.length - 1)), values.length - 2);

    float quantized = position * step;
    float diff = x - quantized;
    float weight = diff / step;

    return values[position] + (weight * (values[position + 1] - values[position]));
  }
}

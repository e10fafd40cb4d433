package chart.animation;

import android.animation.ValueAnimator;

/**
 * Holds the animator listener and the X/Y scale factors, which default to 1 (unscaled).
 */
public class ChartAnimationConfig {
  public ValueAnimator.AnimatorUpdateListener updateListener;
  public float scaleX = 1;
  public float scaleY = 1;

  public ChartAnimationConfig(ValueAnimator.AnimatorUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  /** Sets scaleX; ObjectAnimator calls it for the "phaseX" property. */
  public void setPhaseX(float phaseX) {
    this.scaleX = phaseX;
  }

  /** Sets scaleY; ObjectAnimator calls it for the "phaseY" property. */
  public void setPhaseY(float phaseY) {
    this.scaleY = phaseY;
  }
}

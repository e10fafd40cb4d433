/*
 * Fills a flat float array with four values per bar (left, top, right, bottom) from the given
 * provider, scaled by the phaseX and phaseY animation factors. index advances while writing and is
 * reset to 0 after each fill.
 */
package chart.renderer;

import c.c.a.a.d.c_2;

public class BarBufferRenderer {
  public final float[] buffer;
  public int index = 0;
  public float phaseX = 1.0F;
  public float phaseY = 1.0F;
  public boolean inverted;
  public boolean negativeStacked;
  public float barWidth;

  /**
   * buffer needs four slots for each entry visited in prepareBuffer; otherwise addVertex throws
   * ArrayIndexOutOfBoundsException.
   */
  public BarBufferRenderer(int size, int stackSize, boolean inverted) {
    this.buffer = new float[size];
    this.inverted = false;
    this.negativeStacked = false;
    this.barWidth = 1.0F;
    this.inverted = inverted;
  }

  public void addVertex(float x1, float y1, float x2, float y2) {
    this.buffer[this.index++] = x1;
    this.buffer[this.index++] = y1;
    this.buffer[this.index++] = x2;
    this.buffer[this.index++] = y2;
  }

  public void prepareBuffer(c.c.a.a.g.b.a_2 dataProvider) {
    float entryCount = dataProvider.s() * this.phaseX;
    float barWidthHalf = this.barWidth / 2.0F;

    // The value of s() scaled by phaseX bounds the loop. Example: s() of 10 with phaseX 0.5 visits
    // i = 0 to 4.
    for (int i = 0; (float) i < entryCount; ++i) {
      c_2 e = dataProvider.C(i);
      if (e != null) {
        float x = e.f;
        float y = e.c_4;
        float left = x - barWidthHalf;
        float right = x + barWidthHalf;
        float top;
        float bottom;
        // negativeStacked swaps which side receives the positive and which the negative value.
        if (this.negativeStacked) {
          top = y <= 0.0F ? y : 0.0F;
          bottom = y >= 0.0F ? y : 0.0F;
        } else {
          top = y >= 0.0F ? y : 0.0F;
          bottom = y <= 0.0F ? y : 0.0F;
        }
        // phaseY scales only the non-zero side. Example: y = 4 and phaseY = 0.5 give top 2 and
        // bottom 0.
        if (top > 0.0F) {
          top *= this.phaseY;
        } else {
          bottom *= this.phaseY;
        }

        this.addVertex(left, top, right, bottom);
      }
    }
    this.index = 0;
  }
}

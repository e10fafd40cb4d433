/*
 * Fills the same four-floats-per-bar buffer as its parent from the same top and bottom values. The
 * vertex order is changed so the value runs along the x axis and the bar's position along the y
 * axis.
 */
package chart.renderer;

import c.c.a.a.d.c_2;

public class HorizontalBarRenderer extends BarBufferRenderer{

  public HorizontalBarRenderer(int size, int stackSize, boolean inverted) {
    super(size, stackSize, inverted);
  }

  @Override
  public void prepareBuffer(c.c.a.a.g.b.a_2 dataProvider) {
    float entryCount = dataProvider.s() * this.phaseX;
    float barWidthHalf = this.barWidth / 2.0F;

    for (int i = 0; (float) i < entryCount; ++i) {
      c_2 e = dataProvider.C(i);
      if (e != null) {
        float x = e.f;
        float y = e.c_4;
        float left = x - barWidthHalf;
        float right = x + barWidthHalf;
        float top;
        float bottom;
        if (this.negativeStacked) {
          top = y <= 0.0F ? y : 0.0F;
          bottom = y >= 0.0F ? y : 0.0F;
        } else {
          top = y >= 0.0F ? y : 0.0F;
          bottom = y <= 0.0F ? y : 0.0F;
        }
        if (top > 0.0F) {
          top *= this.phaseY;
        } else {
          bottom *= this.phaseY;
        }

        // Writes (bottom, right, top, left): the value span becomes the horizontal extent and the
        // width span the vertical one.
        addVertex(bottom,right,top,left);

      }
    }
    this.index = 0;
  }
}

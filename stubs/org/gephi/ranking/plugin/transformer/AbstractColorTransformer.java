// Stand-in: the Gephi 0.8.2 colour transformer, handing on to toolkit 0.10.1's.
package org.gephi.ranking.plugin.transformer;

import java.awt.Color;

import org.gephi.appearance.plugin.RankingElementColorTransformer;

public abstract class AbstractColorTransformer extends RankingElementColorTransformer {
  /** Spreads the colours evenly, from the first at the lowest value to the last at the highest. */
  @Override
  public void setColors(Color[] colors) {
    float[] positions = new float[colors.length];
    for (int i = 1; i < colors.length; i++) {
      positions[i] = (float) i / (colors.length - 1);
    }
    setColorPositions(positions);
    super.setColors(colors);
  }
}

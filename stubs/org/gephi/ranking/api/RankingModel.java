// Stand-in: the Gephi 0.8.2 RankingModel for nodes, over a toolkit 0.10.1 graph.
package org.gephi.ranking.api;

import org.gephi.appearance.spi.RankingTransformer;
import org.gephi.graph.api.Graph;
import org.gephi.ranking.plugin.transformer.AbstractColorTransformer;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;

public class RankingModel {
  private final Graph graph;

  public RankingModel(Graph graph) {
    this.graph = graph;
  }

  /** Ranks nodes by "degree", or else by their value in the column of that id. */
  public Ranking getRanking(String elementType, String name) {
    if ("degree".equals(name)) {
      return graph::getDegree;
    }
    return node -> (Number) node.getAttribute(name);
  }

  /** "renderable_color" or "renderable_size". */
  public RankingTransformer<?> getTransformer(String elementType, String name) {
    if ("renderable_color".equals(name)) {
      return new AbstractColorTransformer() {};
    }
    return "renderable_size".equals(name) ? new AbstractSizeTransformer() {} : null;
  }
}

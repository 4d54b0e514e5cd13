// Stand-in: the Gephi 0.8.2 RankingController for nodes, found by Lookup through
// stubs/META-INF/services; toolkit 0.10.1's transformers colour and size the nodes.
package org.gephi.ranking.api;

import org.gephi.appearance.spi.RankingTransformer;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.Node;
import org.openide.util.Lookup;

public class RankingController {
  private Graph graph() {
    return Lookup.getDefault().lookup(GraphController.class).getGraphModel().getGraph();
  }

  public RankingModel getModel() {
    return new RankingModel(graph());
  }

  /**
   * Places every node of the current graph between the lowest and the highest value of the ranking
   * and hands it to the transformer there; where all values are equal, every node is at the lowest.
   */
  @SuppressWarnings("unchecked")
  public void transform(Ranking ranking, RankingTransformer<?> transformer) {
    Node[] nodes = graph().getNodes().toArray();
    double min = Double.POSITIVE_INFINITY;
    double max = Double.NEGATIVE_INFINITY;
    for (Node node : nodes) {
      min = Math.min(min, ranking.getValue(node).doubleValue());
      max = Math.max(max, ranking.getValue(node).doubleValue());
    }
    for (Node node : nodes) {
      Number value = ranking.getValue(node);
      float position = max > min ? (float) ((value.doubleValue() - min) / (max - min)) : 0f;
      ((RankingTransformer<Node>) transformer).transform(node, null, value, position);
    }
  }
}

// Stand-in: the Gephi 0.8.2 GraphDistance statistic, which takes the place of toolkit 0.10.1's on
// the class path. It computes betweenness centrality only, handing the work on to JGraphT.
package org.gephi.statistics.plugin;

import java.util.Map;

import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.graph.api.Column;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;
import org.jgrapht.alg.scoring.BetweennessCentrality;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultUndirectedGraph;

public class GraphDistance {
  private static final String BETWEENNESS = "betweenesscentrality";

  private boolean directed;

  public void setDirected(boolean directed) {
    this.directed = directed;
  }

  /**
   * Stores each node's betweenness centrality in the node column "betweenesscentrality", which the
   * attribute model's node table shares with the graph model. Shortest paths follow the edges'
   * directions when directed; an undirected edge goes both ways.
   */
  public void execute(GraphModel graphModel, AttributeModel attributeModel) {
    Graph graph = graphModel.getGraph();
    org.jgrapht.Graph<Node, DefaultEdge> paths =
        directed ? new DefaultDirectedGraph<>(DefaultEdge.class) : new DefaultUndirectedGraph<>(DefaultEdge.class);
    for (Node node : graph.getNodes()) {
      paths.addVertex(node);
    }
    for (Edge edge : graph.getEdges()) {
      paths.addEdge(edge.getSource(), edge.getTarget());
      if (directed && !edge.isDirected()) {
        paths.addEdge(edge.getTarget(), edge.getSource());
      }
    }
    Column column = graphModel.getNodeTable().getColumn(BETWEENNESS);
    if (column == null) {
      column = graphModel.getNodeTable().addColumn(BETWEENNESS, "Betweenness Centrality", Double.class, 0.0);
    }
    for (Map.Entry<Node, Double> score : new BetweennessCentrality<>(paths).getScores().entrySet()) {
      score.getKey().setAttribute(column, score.getValue());
    }
  }
}

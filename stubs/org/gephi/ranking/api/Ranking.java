// Stand-in: the Gephi 0.8.2 node Ranking, giving each node's value for the ranking controller.
package org.gephi.ranking.api;

import org.gephi.graph.api.Node;

public interface Ranking {
  Number getValue(Node node);
}

// Stand-in: the Gephi 0.8.2 GraphController interface, which takes the place of toolkit 0.10.1's
// on the class path. It keeps 0.10.1's two methods, which the toolkit's own controller provides,
// and adds 0.8.2's getModel().
package org.gephi.graph.api;

import org.gephi.project.api.Workspace;

public interface GraphController {
  GraphModel getGraphModel();

  GraphModel getGraphModel(Workspace workspace);

  /** The current workspace's graph model, as 0.8.2 named it. */
  default GraphModel getModel() {
    return getGraphModel();
  }
}

// Stand-in: the Gephi 0.8.2 AttributeController, over toolkit 0.10.1, found by Lookup through
// stubs/META-INF/services.
package org.gephi.data.attributes.api;

import org.gephi.graph.api.GraphController;
import org.openide.util.Lookup;

public class AttributeController {
  /** The current workspace's attributes, backed by its 0.10.1 graph model. */
  public AttributeModel getModel() {
    return new AttributeModel(Lookup.getDefault().lookup(GraphController.class).getGraphModel());
  }
}

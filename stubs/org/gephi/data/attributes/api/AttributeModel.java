// Stand-in: the Gephi 0.8.2 AttributeModel, backed by a toolkit 0.10.1 graph model.
package org.gephi.data.attributes.api;

import org.gephi.graph.api.GraphModel;

public class AttributeModel {
  private final GraphModel graphModel;

  public AttributeModel(GraphModel graphModel) {
    this.graphModel = graphModel;
  }

  public AttributeTable getNodeTable() {
    return new AttributeTable(graphModel.getNodeTable());
  }
}

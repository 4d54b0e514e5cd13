// Stand-in: the Gephi 0.8.2 AttributeColumn, over a toolkit 0.10.1 column.
package org.gephi.data.attributes.api;

import org.gephi.graph.api.Column;

public class AttributeColumn {
  private final Column column;

  public AttributeColumn(Column column) {
    this.column = column;
  }

  public String getId() {
    return column.getId();
  }
}

// Stand-in: the Gephi 0.8.2 AttributeTable, over a toolkit 0.10.1 table.
package org.gephi.data.attributes.api;

import org.gephi.graph.api.Column;
import org.gephi.graph.api.Table;

public class AttributeTable {
  private final Table table;

  public AttributeTable(Table table) {
    this.table = table;
  }

  /** The column of that id, or null when there is none. */
  public AttributeColumn getColumn(String id) {
    Column column = table.getColumn(id);
    return column == null ? null : new AttributeColumn(column);
  }
}

// Stand-in: the JSON exporter plugin for Gephi, which no registry serves. Toolkit 0.10.1's
// ExportController drives it as a CharacterExporter; Gson's JsonWriter does the quoting.
package uk.ac.ox.oii.jsonexporter;

import java.awt.Color;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.gephi.graph.api.Column;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.Node;
import org.gephi.io.exporter.spi.CharacterExporter;
import org.gephi.project.api.Workspace;
import org.openide.util.Lookup;

import com.google.gson.stream.JsonWriter;

/**
 * Writes the workspace's graph as {"nodes": [...], "edges": [...]}: each node with its id, label,
 * position, size, colour and the values of its other columns; each edge with its id, source,
 * target and weight as size.
 */
public class JSONExporter implements CharacterExporter {
  private Workspace workspace;
  private Writer writer;

  @Override
  public boolean execute() {
    Graph graph = Lookup.getDefault().lookup(GraphController.class).getGraphModel(workspace).getGraph();
    try {
      JsonWriter json = new JsonWriter(writer);
      json.beginObject().name("nodes").beginArray();
      for (Node node : graph.getNodes()) {
        Color color = node.getColor();
        json.beginObject().name("id").value(String.valueOf(node.getId())).name("label").value(node.getLabel());
        json.name("x").value(node.x()).name("y").value(node.y()).name("size").value(node.size());
        json.name("color").value("rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")");
        json.name("attributes").beginObject();
        for (Column column : node.getAttributeColumns()) {
          if (!column.isProperty()) {
            Object value = node.getAttribute(column);
            json.name(column.getId());
            if (value instanceof Number) {
              json.value((Number) value);
            } else {
              json.value(value == null ? null : String.valueOf(value));
            }
          }
        }
        json.endObject().endObject();
      }
      json.endArray().name("edges").beginArray();
      for (Edge edge : graph.getEdges()) {
        json.beginObject().name("id").value(String.valueOf(edge.getId()));
        json.name("source").value(String.valueOf(edge.getSource().getId()));
        json.name("target").value(String.valueOf(edge.getTarget().getId()));
        json.name("size").value(edge.getWeight()).endObject();
      }
      json.endArray().endObject().flush();
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
    return true;
  }

  @Override
  public void setWriter(Writer writer) {
    this.writer = writer;
  }

  @Override
  public Workspace getWorkspace() {
    return workspace;
  }

  @Override
  public void setWorkspace(Workspace workspace) {
    this.workspace = workspace;
  }
}

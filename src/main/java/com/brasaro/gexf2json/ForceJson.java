/*
 * Reads a graph file into a fresh Gephi workspace, lays it out with ForceAtlas2, colours nodes by
 * degree and sizes them by betweenness centrality, then writes the result as JSON. All the work
 * happens in one pass through run, which shares the workspace's graph, attribute and ranking
 * models across its steps. The steps must stay in order: layout positions, then the distance
 * statistic that adds the centrality column, then rankings that read it, then preview settings,
 * then export. Import or export failures print a stack trace and end the run early.
 */
package com.brasaro.gexf2json;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import org.gephi.data.attributes.api.AttributeColumn;
import org.gephi.data.attributes.api.AttributeController;
import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.filters.api.FilterController;
import org.gephi.graph.api.DirectedGraph;
import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.GraphModel;
import org.gephi.io.exporter.api.ExportController;
import org.gephi.io.exporter.spi.Exporter;
import org.gephi.io.importer.api.Container;
import org.gephi.io.importer.api.ImportController;
import org.gephi.io.processor.plugin.DefaultProcessor;
import org.gephi.layout.plugin.forceAtlas2.ForceAtlas2;
import org.gephi.preview.api.PreviewController;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.types.EdgeColor;
import org.gephi.project.api.ProjectController;
import org.gephi.project.api.Workspace;
import org.gephi.ranking.api.Ranking;
import org.gephi.ranking.api.RankingController;
import org.gephi.ranking.plugin.transformer.AbstractColorTransformer;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;
import org.gephi.statistics.plugin.GraphDistance;
import org.openide.util.Lookup;

import uk.ac.ox.oii.jsonexporter.JSONExporter;

public class ForceJson {
  public ForceJson() {
  }

  /**
   * Uses 3000 layout iterations.
   */
  public void run(File fileIn, File fileOut) {
    run(fileIn, fileOut, 3000);
  }

  /**
   * Each call starts a new Gephi project, so the steps below act on the workspace it creates;
   * iterations is an upper bound, and a value of zero or less skips the layout loop entirely.
   */
  public void run(File fileIn, File fileOut, int iterations) {
    // Init a project - and therefore a workspace
    ProjectController pc = Lookup.getDefault().lookup(ProjectController.class);
    pc.newProject();
    Workspace workspace = pc.getCurrentWorkspace();

    // Get models and controllers for this new workspace
    AttributeModel attributeModel = Lookup.getDefault().lookup(AttributeController.class).getModel();
    GraphModel graphModel = Lookup.getDefault().lookup(GraphController.class).getModel();
    PreviewModel model = Lookup.getDefault().lookup(PreviewController.class).getModel();
    ImportController importController = Lookup.getDefault().lookup(ImportController.class);
    @SuppressWarnings("unused")
    FilterController filterController = Lookup.getDefault().lookup(FilterController.class);
    RankingController rankingController = Lookup.getDefault().lookup(RankingController.class);

    // Import file
    Container container;
    // An import failure leaves no graph to work on, so the method prints the error and returns
    // without writing fileOut.
    try {
      container = importController.importFile(fileIn);
    } catch (Exception ex) {
      ex.printStackTrace();
      return;
    }

    // Append imported data to GraphAPI
    importController.process(container, new DefaultProcessor(), workspace);

    // Node and edge counts are read through the directed view of the imported graph.
    DirectedGraph graph = graphModel.getDirectedGraph();
    System.out.println("Nodes: " + graph.getNodeCount());
    System.out.println("Edges: " + graph.getEdgeCount());

    // Run ForceAtlas2
    ForceAtlas2 layout = new ForceAtlas2(null);
    layout.setGraphModel(graphModel);
    layout.resetPropertiesValues();
    // Scaling ratio 40 with outbound attraction distribution and four worker threads;
    // resetPropertiesValues runs first so these values are not overwritten by defaults.
    layout.setScalingRatio(40.0);
    layout.setOutboundAttractionDistribution(true);
    layout.setThreadsCount(4);
    layout.initAlgo();

    // Run the algo for at most the given number of iterations, stopping early if it can no longer run
    int i; // this is the number of iterations after which we terminated the algo
    for (i = 0; i < iterations && layout.canAlgo(); i++) {
      layout.goAlgo();
    }

    layout.endAlgo();
    // For example, with 3000 iterations and canAlgo turning false after 120 steps, this prints
    // 120.
    System.out.println("algo ran for " + i + " iterations");

    // Get Centrality
    GraphDistance distance = new GraphDistance();
    distance.setDirected(true);
    // Must run before the size ranking below, which reads the betweenness centrality column this
    // statistic fills.
    distance.execute(graphModel, attributeModel);

    // Rank color by Degree
    Ranking degreeRanking = rankingController.getModel().getRanking("nodes", "degree");
    AbstractColorTransformer colorTransformer = (AbstractColorTransformer) rankingController.getModel().getTransformer("nodes",
        "renderable_color");
    // Nodes of lowest degree get the first colour and those of highest degree the second, with
    // colours in between for the rest.
    colorTransformer.setColors(new Color[] {new Color(0xFEF0D9), new Color(0xB30000)});
    rankingController.transform(degreeRanking, colorTransformer);

    // Rank size by centrality
    AttributeColumn centralityColumn = attributeModel.getNodeTable().getColumn("betweenesscentrality");
    Ranking centralityRanking = rankingController.getModel().getRanking("nodes", centralityColumn.getId());
    AbstractSizeTransformer sizeTransformer =
        (AbstractSizeTransformer) rankingController.getModel().getTransformer("nodes", "renderable_size");
    // Node sizes are spread from 3 for the lowest centrality up to 10 for the highest.
    sizeTransformer.setMinSize(3);
    sizeTransformer.setMaxSize(10);
    rankingController.transform(centralityRanking, sizeTransformer);

    // Basic preview configuration
    model.getProperties().putValue("node.label.show", Boolean.TRUE);
    model.getProperties().putValue("edge.color", new EdgeColor(Color.GRAY));
    model.getProperties().putValue("edge.thickness", 0.1f);
    // Keeps the current label font face and only changes its size to 8.
    model.getProperties().putValue("node.label.font",
        model.getProperties().getFontValue("node.label.font").deriveFont(8f));

    // Export
    ExportController ec = Lookup.getDefault().lookup(ExportController.class);
    try {
      Exporter exporter = new JSONExporter();

      // JSONExporter writes the laid-out, coloured and sized graph into fileOut; an IOException is
      // printed and ends the run.
      ec.exportFile(fileOut, exporter);
    } catch (IOException ex) {
      ex.printStackTrace();
      return;
    }
  }

}

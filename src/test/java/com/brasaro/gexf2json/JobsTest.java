/*
 * Runs the converter end to end on GEXF input and checks the JSON it writes. Two tests call the
 * entry points in this JVM and read the output back through read and nodesById to check the
 * layout, the colour and size rankings, attributes, labels and edges. One test starts a child JVM
 * to see exit codes, and one checks that a missing input leaves no output. The TemporaryFolder
 * rule gives each test a fresh directory.
 */
package com.brasaro.gexf2json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.gephi.preview.api.PreviewController;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.util.Lookup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JobsTest {
  /**
   * This is a relative path, so the tests must run with the project directory as the working
   * directory.
   */
  private static final String EXAMPLE = "example/graph.gexf";

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Keys each node object by its id; a repeated id replaces the earlier entry, so the later size
   * check of 5 also means five distinct ids.
   */
  private static Map<String, JsonObject> nodesById(JsonObject graph) {
    Map<String, JsonObject> nodes = new HashMap<>();
    for (JsonElement node : graph.getAsJsonArray("nodes")) {
      nodes.put(node.getAsJsonObject().get("id").getAsString(), node.getAsJsonObject());
    }
    return nodes;
  }

  private static JsonObject read(File json) throws IOException {
    try (FileReader reader = new FileReader(json)) {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
  }

  @Test
  public void mainLaysOutColoursSizesAndKeepsEdges() throws IOException {
    File out = new File(temp.getRoot(), "out.json");
    Main.main(new String[] {"-i", EXAMPLE, "-o", out.getPath()});

    JsonObject graph = read(out);
    Map<String, JsonObject> nodes = nodesById(graph);
    assertEquals(5, nodes.size());
    String[] ids = {"a", "b", "c", "d", "e"};
    for (int i = 0; i < ids.length; i++) {
      // The message takes 10*i as the i-th id's GEXF x, so a value within 1e-3 of it means the
      // layout left that node in place.
      assertNotEquals("moved from its GEXF position", 10.0 * i, nodes.get(ids[i]).get("x").getAsDouble(), 1e-3);
    }
    // Node b is expected at the top of the colour range, a at the bottom and c between them; b
    // also gets the largest size, 10, and d the smallest, 3.
    assertEquals("rgb(179,0,0)", nodes.get("b").get("color").getAsString());
    assertEquals("rgb(254,240,217)", nodes.get("a").get("color").getAsString());
    assertEquals("rgb(229,159,144)", nodes.get("c").get("color").getAsString());
    assertEquals(10.0, nodes.get("b").get("size").getAsDouble(), 1e-6);
    assertEquals(3.0, nodes.get("d").get("size").getAsDouble(), 1e-6);
    assertEquals(4.0, nodes.get("b").getAsJsonObject("attributes").get("betweenesscentrality").getAsDouble(), 1e-9);
    assertEquals("Tom & \"Jerry\"", nodes.get("c").get("label").getAsString());

    JsonArray edges = graph.getAsJsonArray("edges");
    assertEquals(5, edges.size());
    JsonObject last = edges.get(4).getAsJsonObject();
    assertEquals("c", last.get("source").getAsString());
    assertEquals("d", last.get("target").getAsString());
    assertEquals(2.0, last.get("size").getAsDouble(), 1e-9);
    // This passes only because Main ran in this JVM, so the default Lookup still holds the preview
    // model it set.
    assertEquals(8f, Lookup.getDefault().lookup(PreviewController.class).getModel().getProperties()
        .getFontValue("node.label.font").getSize2D(), 0f);
  }

  @Test
  public void gexf2jsonRunsGivenIterationsAndEqualValuesTakeTheLowestEnd() throws IOException {
    // One undirected edge: both nodes have the same degree and betweenness.
    File in = temp.newFile("pair.gexf");
    Files.writeString(in.toPath(), "<gexf xmlns=\"http://www.gexf.net/1.2draft\" version=\"1.2\"><graph><nodes>"
        + "<node id=\"x\" label=\"x\"/><node id=\"y\" label=\"y\"/></nodes>"
        + "<edges><edge id=\"0\" source=\"x\" target=\"y\"/></edges></graph></gexf>");
    File out = new File(temp.getRoot(), "pair.json");
    // Swaps System.out to capture the iteration report, and restores it in finally so a failing
    // run cannot leave later output going into the buffer.
    PrintStream stdout = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      Gexf2json.main(new String[] {"-i", in.getPath(), "-o", out.getPath(), "-n", "7"});
    } finally {
      System.setOut(stdout);
    }

    assertTrue(printed.toString().contains("algo ran for 7 iterations"));
    // Equal values leave a zero-width range, so both nodes are expected at the low end: a's colour
    // and d's size from the first test.
    for (JsonObject node : nodesById(read(out)).values()) {
      assertEquals("rgb(254,240,217)", node.get("color").getAsString());
      assertEquals(3.0, node.get("size").getAsDouble(), 1e-6);
    }
  }

  private static Process start(String... args) throws IOException {
    String[] command = new String[args.length + 4];
    // Runs Main in a child JVM with this JVM's java binary and class path, because an exit status
    // can only be seen from a separate process; merging stderr puts all output on one stream.
    command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
    command[1] = "-cp";
    command[2] = System.getProperty("java.class.path");
    command[3] = Main.class.getName();
    System.arraycopy(args, 0, command, 4, args.length);
    return new ProcessBuilder(command).redirectErrorStream(true).start();
  }

  @Test
  public void helpExitsZeroAndMissingOutputExitsOne() throws Exception {
    // -h cancels the required -i and -o, whether they are given or not.
    for (String[] args : new String[][] {{"-h"}, {"-h", "-i", "in.gexf", "-o", "out.json"}}) {
      Process help = start(args);
      // Reading everything before waitFor keeps the child from blocking on a full pipe.
      String usage = new String(help.getInputStream().readAllBytes());
      assertEquals(0, help.waitFor());
      assertTrue(usage.startsWith("usage: gexf2json"));
    }

    Process noOutput = start("-i", EXAMPLE);
    noOutput.getInputStream().readAllBytes();
    assertEquals(1, noOutput.waitFor());
  }

  @Test
  public void missingInputWritesNothing() {
    File out = new File(temp.getRoot(), "none.json");
    new ForceJson().run(new File(temp.getRoot(), "missing.gexf"), out);
    assertFalse(out.exists());
  }
}

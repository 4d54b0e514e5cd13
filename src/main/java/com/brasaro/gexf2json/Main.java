package com.brasaro.gexf2json;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Command-line entry point with a default of 3000 iterations, the same default ForceJson uses.
 */
public class Main {
  public static void main(String[] args) {
    int iterationsDefault = 3000;

    CommandLineParser parser = new DefaultParser();

    Option optFilenameIn =
        Option.builder("i").required().longOpt("in").hasArg().desc("input file (GEXF)").build();
    Option optFilenameOut =
        Option.builder("o").required().longOpt("out").hasArg().desc("output file (JSON)").build();
    Option optIterations = Option.builder("n").longOpt("iterations").hasArg()
        .desc("iterations for ForceAtlas2 algo (default:" + iterationsDefault + ")").build();
    Option optHelp = Option.builder("h").longOpt("help").build();

    Options options = new Options();
    options.addOption(optFilenameIn);
    options.addOption(optFilenameOut);
    options.addOption(optIterations);
    options.addOption(optHelp);

    String header = "Takes a GEXF input, applies ForceAtlas2, and outputs to JSON\n\n";
    String footer = "\nPlease report issues to developer@mail.example";

    HelpFormatter formatter = new HelpFormatter();
    // Help is printed on every run, before parsing, so -h only needs to exit.
    formatter.printHelp("gexf2json", header, options, footer, true);

    int iterations = iterationsDefault;
    String filenameIn = null;
    String filenameOut = null;

    try {
      // Both -i and -o are marked required, so leaving either out ends the run with exit status 1
      // and no message, unless -h is given.
      CommandLine line = parser.parse(options, args);

      // first we process the 'help' option, as this cancels all other arguments
      if (line.hasOption("help")) {
        System.exit(0); // just quit after printing help, since the help was printed at the
                        // beginning anyway
      }

      if (line.hasOption("iterations")) {
        // The count is passed to ForceJson.run unchanged.
        iterations = Integer.parseInt(line.getOptionValue("iterations"));
        System.out.println("Will run algo with " + iterations + " iterations");
      }

      // deal with required options
      filenameIn = line.getOptionValue("in");
      filenameOut = line.getOptionValue("out");

      System.out.println("Input file: " + filenameIn);
      System.out.println("Output file: " + filenameOut);

    } catch (ParseException exp) {
      // oops, something went wrong; -h still cancels all other arguments
      System.exit(
          Arrays.asList(args).contains("-h") || Arrays.asList(args).contains("--help") ? 0 : 1);
    }

    // This point is reached only after a successful parse, so both names are set.
    File fileIn = new File(filenameIn);
    File fileOut = new File(filenameOut);

    ForceJson forceJson = new ForceJson();
    forceJson.run(fileIn, fileOut, iterations);

  }
}

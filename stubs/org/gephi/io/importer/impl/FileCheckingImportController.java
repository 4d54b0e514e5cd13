// Stand-in: toolkit 0.10.1's import controller as the Gephi 0.8.2 API had it, registered through
// stubs/META-INF/services ahead of 0.10.1's. Where 0.10.1 returns no container for a file it
// cannot open, this one throws the FileNotFoundException that importFile(File) declares.
package org.gephi.io.importer.impl;

import java.io.File;
import java.io.FileNotFoundException;

import org.gephi.io.importer.api.Container;

public class FileCheckingImportController extends ImportControllerImpl {
  @Override
  public Container importFile(File file) throws FileNotFoundException {
    Container container = super.importFile(file);
    if (container == null) {
      throw new FileNotFoundException("Cannot import " + file);
    }
    return container;
  }
}

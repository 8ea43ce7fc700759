/** Stand-in for FancyMenu's resource supplier: a source that names a file, [source:local]/ standing for the game directory (the working directory here). */
package de.keksuccino.fancymenu.util.resource;

import java.nio.file.Files;
import java.nio.file.Path;

public final class ResourceSupplier { private static final String LOCAL="[source:local]/"; private final String source; private ResourceSupplier(String source){this.source=source;}
public static ResourceSupplier image(String source){return new ResourceSupplier(source);} public static ResourceSupplier audio(String source){return new ResourceSupplier(source);}
/** The file that the source names, or null when there is none. */
public Path get(){Path file=Path.of(source.startsWith(LOCAL)?source.substring(LOCAL.length()):source);return Files.isRegularFile(file)?file:null;}
}

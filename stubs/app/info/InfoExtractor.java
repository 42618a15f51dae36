// Stand-in for Firebase common (LibraryVersionComponent.VersionExtractor).
package app.info;

/**
 * Marks an object that says which library detail AppInfoComponent reads.
 */
public interface InfoExtractor {
}

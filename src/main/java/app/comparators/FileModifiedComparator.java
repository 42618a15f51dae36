/*
 * Compares by modification time alone, so files with equal times compare as equal and keep their
 * order under a stable sort.
 */
package app.comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by last-modified time. Kind 1 sorts the saved creations, kind 2 the
 * wish list recordings; both sort the same way.
 */
public final class FileModifiedComparator implements Comparator<File> {
    public FileModifiedComparator(Object owner, int kind) {
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to sort newest first; Long.compare avoids the overflow a
        // subtraction of two longs could cause.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}

package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.file.PathVisitor;
import org.apache.commons.io.function.IOSupplier;

/**
 * Defines common behavior for {@link IOFileFilter} implementations for use with subclasses of this class.
 * <p>
 * This class provides toString methods to aid in debugging filter use.
 * </p>
 */
public abstract class AbstractFileFilter implements IOFileFilter, PathVisitor {

    /**
     * Maps true to CONTINUE and false to TERMINATE, ignoring the results set on this instance.
     */
    public static FileVisitResult toDefaultFileVisitResult(final boolean accept) {
        return accept ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    /**
     * Result for an accepted entry; set once in the constructor.
     */
    public final FileVisitResult onAccept;

    /**
     * Result for a rejected entry; set once in the constructor.
     */
    public final FileVisitResult onReject;

    /**
     * Constructs a new instance Continues on "true" and terminates on false.
     */
    public AbstractFileFilter() {
        this(FileVisitResult.CONTINUE, FileVisitResult.TERMINATE);
    }

    /**
     * Constructs a new instance with the given results.
     *
     * @param okResult     the FileVisitResult for the "OK" response.
     * @param notOkResult  the FileVisitResult for the "Not OK" response.
     */
    public AbstractFileFilter(final FileVisitResult okResult, final FileVisitResult notOkResult) {
        this.onAccept = okResult;
        this.onReject = notOkResult;
    }

    /**
     * Checks to see if the File should be accepted by this filter.
     * <p>
     * This implementation returns the result of {@link #accept(File, String)} with the parent directory and the
     * name of the file.
     *
     * @param file  the File to check
     * @return true if this file matches the filter
     * @throws NullPointerException if the file parameter is {@code null}
     */
    @Override
    public boolean accept(final File file) {
        // A null file fails at once; a file with no parent passes a null dir on.
        Objects.requireNonNull(file, "file");
        return accept(file.getParentFile(), file.getName());
    }

    /**
     * Checks to see if the File should be accepted by this filter.
     * <p>
     * This implementation returns the result of {@link #accept(File)} for the file within the directory.
     *
     * @param dir the File directory
     * @param name the filename within the directory to check
     * @return true if this file matches the filter
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // Only name is checked; with a null dir, the File is built from the name alone.
        Objects.requireNonNull(name, "name");
        return accept(new File(dir, name));
    }

    /**
     * Appends the given list to the builder.
     *
     * @param list the list to format.
     * @param builder the target StringBuilder
     */
    public void append(final List list, final StringBuilder builder) {
        // Items are joined by commas with no spaces or brackets, so [a, b] gives "a,b"; an empty
        // list appends nothing.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
    }

    /**
     * Appends the given array to the builder.
     *
     * @param array the array to format.
     * @param builder the target StringBuilder
     */
    public void append(final Object[] array, final StringBuilder builder) {
        // Same format as the List form: elements are joined by plain commas, and an empty array appends
        // nothing.
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(array[i]);
        }
    }

    /**
     * Executes an IOSupplier and returns the result of {@link #handle(Throwable)} if it throws an {@link IOException}.
     *
     * @param action the action to execute.
     * @return the value, if the action does not throw.
     */
    public FileVisitResult get(final IOSupplier<FileVisitResult> action) {
        // Only an IOException is routed to handle; unchecked exceptions still reach the caller.
        try {
            return action.get();
        } catch (final IOException e) {
            return handle(e);
        }
    }

    /**
     * Returns TERMINATE. Override if needed.
     * @param e the error.
     * @return a FileVisitResult, never null.
     */
    public FileVisitResult handle(final Throwable e) {
        // By default, any error stops the whole walk.
        return FileVisitResult.TERMINATE;
    }

    @Override
    public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) {
        // Finishing a directory never stops the walk, whatever the filter decides.
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attributes) {
        return accept(dir, attributes);
    }

    /**
     * Selects the corresponding FileVisitResult enum.
     *
     * @param accept the "OK" response.
     * @return a FileVisitResult.
     */
    public FileVisitResult toFileVisitResult(final boolean accept) {
        // Unlike toDefaultFileVisitResult, this uses the results chosen at construction.
        return accept ? onAccept : onReject;
    }

    /**
     * Constructs a string describing this object, the simple name of this class.
     * <p>
     * Subclasses should override this method and append additional information.
     * </p>
     *
     * @return a String describing this object.
     */
    @Override
    public String toString() {
        // Only the runtime class name, so subclasses must append their own settings.
        return getClass().getSimpleName();
    }

    @Override
    public FileVisitResult visitFile(final Path path, final BasicFileAttributes attributes) throws IOException {
        return accept(path, attributes);
    }

    @Override
    public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
        // An entry that could not be visited is skipped and the walk continues.
        return FileVisitResult.CONTINUE;
    }
}

package app.util;

import app.camera.util.TaggedHolder;

import java.io.File;

/**
 * Files belonging to a native crash session.
 */
public final class NativeSessionFiles {
    /**
     * Public, mutable holder for the files and data of one native crash session.
     */
    public File metadataFile, binaryImagesFile, logFile;
    public TaggedHolder sessionData;
    public File sessionFile, userFile;

}

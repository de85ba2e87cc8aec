package com.valvivia.zmoofit.bean;

import android.net.Uri;

/**
 * A file picked by the user: its display name, size in bytes, content Uri and, when known, its
 * path.
 */
public class FileBean {

    private final String fileName;
    private final long fileSize;
    private final Uri fileUri;
    private final String filePath;

    public FileBean(String fileName, long fileSize, Uri fileUri, String filePath) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUri = fileUri;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getFilePath() {
        return filePath;
    }
}

package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Music file to send to the watch.
 */
public class LocalMusicInfo implements Serializable {

    private int version;
    private String file;
    private String fileName;

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVersion() {
        return version;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "LocalMusicInfo{" +
                "version=" + version +
                ", file='" + file + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}

/*
 * Describes one audio track (file name, title, duration, singer, album, year, file path and
 * content Uri) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order and with the same types: seven
 * values, then the Uri as a string. CREATOR is how Android rebuilds instances, and it delegates to
 * the Parcel constructor.
 */
package com.valvivia.zmoofit.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MusicInfo implements Parcelable {

    private String fileName;
    //音乐标题
    private String title;
    //播放时长
    private long duration;
    //音乐歌手
    private String singer;
    //歌曲专辑
    private String album;
    //歌曲专辑年份
    private String year;
    //歌曲地址
    private String fileUrl;

    /**
     * Uri is written as its string form and parsed back on read, which keeps it inside the
     * string-only parcel sequence.
     */
    private Uri audioUri;

    public Uri getAudioUri() {
        return audioUri;
    }

    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * All strings and the Uri start null and duration starts at 0; this constructor is needed
     * because a Parcel constructor is also declared.
     */
    public MusicInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.title);
        // Third slot is a long; the reader must call readLong at this same position, or every
        // later field is read shifted.
        dest.writeLong(this.duration);
        dest.writeString(this.singer);
        dest.writeString(this.album);
        dest.writeString(this.year);
        dest.writeString(this.fileUrl);
        // A missing Uri is written as a null string, so the slot is always present and the field
        // count stays fixed.
        dest.writeString(audioUri == null ? null : audioUri.toString());
    }

    /**
     * Reads in the same order writeToParcel wrote: fileName, title, duration, singer, album, year,
     * fileUrl, then the Uri string.
     */
    public MusicInfo(Parcel in) {
        this.fileName = in.readString();
        this.title = in.readString();
        this.duration = in.readLong();
        this.singer = in.readString();
        this.album = in.readString();
        this.year = in.readString();
        this.fileUrl = in.readString();

        String audioUriStr = in.readString();
        // isEmpty is true for both null and "", so a Uri written as null leaves audioUri null
        // instead of parsing an empty string.
        if (!TextUtils.isEmpty(audioUriStr)) {
            audioUri = Uri.parse(audioUriStr);
        }
    }

    public static final Creator<MusicInfo> CREATOR =
            new Creator<MusicInfo>() {
                @Override
                public MusicInfo createFromParcel(Parcel source) {
                    return new MusicInfo(source);
                }

                @Override
                public MusicInfo[] newArray(int size) {
                    // Returns an array of the given size with every element null, as the
                    // Parcelable contract expects.
                    return new MusicInfo[size];
                }
            };
}

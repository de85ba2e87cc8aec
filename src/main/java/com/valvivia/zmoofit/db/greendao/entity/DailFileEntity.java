/*
 * Plain data holder for a stored file record: file name, path, type number and a sign string, with
 * a timestamp, owning user id and nullable id key. It redeclares timeStamp and userId but not
 * details, and it does not override getDetails. So getDetails returns the inherited BaseEntity
 * field, which this class never sets.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class DailFileEntity extends BaseEntity {

    public Long id;
    public Long timeStamp;
    public String filePath;
    public String fileName;
    public Integer userId;
    public Integer fileType;
    public String fileSign;

    @Override
    public Integer getUserId() {
        return this.userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The only constructor, so there is no no-argument form; arguments run fileType, fileName,
     * filePath, fileSign, not the field declaration order.
     */
    public DailFileEntity(Long id, Long timeStamp, Integer userId, Integer fileType, String fileName, String filePath, String fileSign) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.fileType = fileType;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSign = fileSign;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Integer getFileType() {
        return this.fileType;
    }

    public String getFileSign() {
        return this.fileSign;
    }

    public Long getId() {
        return this.id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public void setFileSign(String fileSign) {
        this.fileSign = fileSign;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}

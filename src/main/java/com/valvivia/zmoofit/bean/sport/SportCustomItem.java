/*
 * Describes one custom sport with its type id, category, sort position, description and three
 * resource file names, and can be serialized. Equality and hash both use all seven fields, so two
 * items match only when every field matches, and hash-based collections treat such items as one
 * key. toString prints every field except desc.
 */
package com.valvivia.zmoofit.bean.sport;

import java.io.Serializable;
import java.util.Objects;

/**
 * 自定义数据实体类
 */
public class SportCustomItem implements Serializable {
    /* 运动类型*/
    private int sportTypeId;
    /* 运动资源文件名*/
    private String binFile;
    /* 运动背景资源文件名*/
    private String previewBgFile;
    /* 运动预览资源文件名*/
    private String previewFile;
    /* 分类*/
    private int parentId;
    /* 排序*/
    private int index;
    /* 运动描述*/
    private String desc;

    /**
     * Requires the exact same class, so a subclass instance never equals a SportCustomItem; string
     * fields compare with Objects.equals, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SportCustomItem that = (SportCustomItem) object;
        return sportTypeId == that.sportTypeId && parentId == that.parentId && index == that.index
                && Objects.equals(binFile, that.binFile) && Objects.equals(previewBgFile, that.previewBgFile)
                && Objects.equals(previewFile, that.previewFile) && Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, keeping equal items at equal hash
        // codes; changing any field after the item is used as a HashSet entry or HashMap key
        // changes its hash.
        return Objects.hash(sportTypeId, binFile, previewBgFile, previewFile, parentId, index, desc);
    }

    public String getBinFile() {
        return binFile;
    }

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPreviewBgFile() {
        return previewBgFile;
    }

    public String getPreviewFile() {
        return previewFile;
    }

    public int getSportTypeId() {
        return sportTypeId;
    }

    public void setBinFile(String binFile) {
        this.binFile = binFile;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPreviewBgFile(String previewBgFile) {
        this.previewBgFile = previewBgFile;
    }

    public void setPreviewFile(String previewFile) {
        this.previewFile = previewFile;
    }

    public void setSportTypeId(int sportTypeId) {
        this.sportTypeId = sportTypeId;
    }

    @Override
    public String toString() {
        // desc is left out of this text even though equals compares it.
        return "SportCustomItem{" + "sportTypeId=" + sportTypeId + ", binFile='" + binFile + '\''
                + ", previewBgFile='" + previewBgFile + '\'' + ", previewFile='" + previewFile + '\'' + ", parentId="
                + parentId + ", index=" + index + '}';
    }
}

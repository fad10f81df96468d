/*
 * File metadata passed between Android components as a Parcelable. A Parcel carries no field
 * names, so the constructor reads values in exactly the order writeToParcel writes them. CREATOR
 * is the entry point the framework uses to rebuild objects, singly or as arrays.
 */
package com.taltalio.zjyd_android.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件
 */
public class ComFileInfo implements Parcelable {
    /**
     * 封面文件
     */
    public String coverFileId;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 创建人Id
     */
    public String createUserId;
    /**
     * 文件时长
     */
    public int duration;
    /**
     * 文件内容
     */
    public String fileContent;
    /**
     * 文件高
     */
    public int fileHeight;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 文件存放路径
     */
    public String filePath;
    /**
     * 文件大小(字节)
     */
    public int fileSize;
    /**
     * 文件宽
     */
    public int fileWidth;
    /**
     * 主键
     */
    public String id;
    /**
     * 文件类型
     */
    public String level1;
    /**
     * 文件子类型
     */
    public String level2;
    /**
     * 媒体类型
     */
    public String mediaType;
    /**
     * 备注
     */
    public String memo;
    /**
     * 用途
     */
    public String purpose;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 修改人Id
     */
    public String updateUserId;
    /**
     * 是否有效 0: 无效 1:有效
     */
    public int validFlag;
    /**
     * 本地存储地址
     */
    public String localFilePath;

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * CREATOR.
     */
    protected ComFileInfo(Parcel in) {
        // Reads all 20 fields, 15 strings and 5 ints, in the same order writeToParcel writes them.
        // Reordering or skipping one on either side shifts every later value, so a new field needs
        // a matching line at the same position in both methods.
        coverFileId = in.readString();
        createTime = in.readString();
        createUserId = in.readString();
        duration = in.readInt();
        fileContent = in.readString();
        fileHeight = in.readInt();
        fileName = in.readString();
        filePath = in.readString();
        // fileSize is an int, so it holds byte counts up to 2147483647.
        fileSize = in.readInt();
        fileWidth = in.readInt();
        id = in.readString();
        level1 = in.readString();
        level2 = in.readString();
        mediaType = in.readString();
        memo = in.readString();
        purpose = in.readString();
        updateTime = in.readString();
        updateUserId = in.readString();
        validFlag = in.readInt();
        localFilePath = in.readString();
    }

    public static final Creator<ComFileInfo> CREATOR = new Creator<ComFileInfo>() {
        @Override
        public ComFileInfo createFromParcel(Parcel in) {
            return new ComFileInfo(in);
        }

        @Override
        public ComFileInfo[] newArray(int size) {
            // Allocates the array when a ComFileInfo[] is unparceled; its slots start as null.
            return new ComFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; flags is not used.
        dest.writeString(coverFileId);
        dest.writeString(createTime);
        dest.writeString(createUserId);
        dest.writeInt(duration);
        dest.writeString(fileContent);
        dest.writeInt(fileHeight);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeInt(fileSize);
        dest.writeInt(fileWidth);
        dest.writeString(id);
        dest.writeString(level1);
        dest.writeString(level2);
        dest.writeString(mediaType);
        dest.writeString(memo);
        dest.writeString(purpose);
        dest.writeString(updateTime);
        dest.writeString(updateUserId);
        dest.writeInt(validFlag);
        dest.writeString(localFilePath);
    }
}

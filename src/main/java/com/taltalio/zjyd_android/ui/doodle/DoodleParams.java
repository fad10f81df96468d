/*
 * Carries the doodle screen's settings inside an Intent as a Parcelable. Booleans travel as ints,
 * 1 for true and 0 for false. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a new field must be added at the same position in both.
 * DoodleActivity reads the first four fields.
 */
package com.taltalio.zjyd_android.ui.doodle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涂鸦参数
 */
public class DoodleParams implements Parcelable {
    /**
     * 是否全屏
     */
    public boolean mIsFullScreen;
    /**
     * 图片路径，"bitmap" 表示已涂鸦过的图片
     */
    public String mImagePath;
    /**
     * 画笔大小
     */
    public float mPaintUnitSize;
    /**
     * 画笔颜色 (ARGB)
     */
    public int mPaintColor;
    /**
     * 是否可缩放
     */
    public boolean mSupportScaleItem;
    /**
     * 是否优化绘制
     */
    public boolean mOptimizeDrawing;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        // Any int other than 1 reads back as false.
        mIsFullScreen = in.readInt() == 1;
        mImagePath = in.readString();
        mPaintUnitSize = in.readFloat();
        mPaintColor = in.readInt();
        mSupportScaleItem = in.readInt() == 1;
        mOptimizeDrawing = in.readInt() == 1;
    }

    /**
     * getParcelableExtra uses this to rebuild the params from the parcel.
     */
    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintUnitSize);
        dest.writeInt(mPaintColor);
        dest.writeInt(mSupportScaleItem ? 1 : 0);
        dest.writeInt(mOptimizeDrawing ? 1 : 0);
    }
}

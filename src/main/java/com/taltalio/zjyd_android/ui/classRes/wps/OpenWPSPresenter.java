/*
 * Presenter for the document screen. start() shows the resource name and reveals the view's
 * container, and openFile checks a file name against the local cache. A cached file with content
 * is displayed directly. A missing or zero-length one is downloaded through the model, written to
 * disk and displayed on success. A failed download removes whatever is left at the cache path, so
 * the next openFile downloads again.
 */
package com.taltalio.zjyd_android.ui.classRes.wps;

import android.util.Log;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassResInfo;
import com.taltalio.zjyd_android.utils.ResFileTools;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.io.File;

import okhttp3.ResponseBody;

public class OpenWPSPresenter extends BasePresenter<IOpenWPSContract.IView> implements IOpenWPSContract.IPresenter {

    private static final String TAG = "OpenWPSPresenter";

    private IOpenWPSContract.IModel model;
    private ClassResInfo classResInfo;

    @Override
    protected void onInitModel() {
        model = new OpenWPSModel();
    }

    @Override
    public void start() {
        getView().setPageTitle(getClassResInfo().resourceName);
        getView().show();
    }

    @Override
    public void openFile(String fileName) {
        Log.e(TAG, "将要打开的文件: ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓");
        Log.e(TAG, "文件名称: " + fileName);
        File cacheFile = ResFileTools.getCacheFile(fileName);
        Log.e(TAG, "该文件的缓存目录: " + cacheFile.getAbsolutePath());
        // Three cases: no cache file means download; a zero-length file is deleted, then
        // downloaded; a non-empty file is displayed.
        if (cacheFile.exists()) {
            // A zero-length file is treated as a broken earlier download rather than a valid
            // document.
            if (cacheFile.length() <= 0) {
                Log.e(TAG, "该文件的缓存为空文件删除该文件重新下载");
                cacheFile.delete();
                downFile(fileName);
            } else {
                Log.e(TAG, "该文件的缓存为有效" + cacheFile.exists());
                cacheFile = ResFileTools.getCacheFile(fileName);
                getView().displayFile(cacheFile);
            }
        } else {
            downFile(fileName);
        }
    }

    @Override
    public void downFile(final String fileName) {
        Log.e(TAG, "开始下载该文件");
        // Loading is shown before the request and dismissed in both the success and error
        // callbacks.
        getView().showLoading();
        String resFileId = ResFileTools.getResFileId(fileName);
        // The dialog argument is null; the loading indicator is driven here through the view
        // instead.
        model.downFile(getOwnActivity(), null, resFileId, new OnNetWorkResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // The result of the disk write decides whether the cache file is displayed or
                // deleted.
                boolean successful = ResFileTools.writeResponseBodyToDisk(fileName, responseBody);
                getView().dismissLoading();
                if (successful) {
                    Log.e(TAG, "下载成功");
                    File cacheFile = ResFileTools.getCacheFile(fileName);
                    getView().displayFile(cacheFile);
                } else {
                    Log.e(TAG, "下载失败");
                    File cacheFile = ResFileTools.getCacheFile(fileName);
                    // Removing a partial file matters because openFile displays any non-empty
                    // cache file without checking its content.
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                Log.e(TAG, "下载失败");
                getView().dismissLoading();
                File cacheFile = ResFileTools.getCacheFile(fileName);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }
        });
    }

    @Override
    public void setClassResInfo(ClassResInfo classResInfo) {
        this.classResInfo = classResInfo;
    }

    @Override
    public ClassResInfo getClassResInfo() {
        return classResInfo;
    }
}

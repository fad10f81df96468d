/*
 * Swaps a container's children for a registered error view chosen by failure type, and puts the
 * original children back when loading succeeds. The constructor inflates every layout already
 * registered in the ErrorHandlingViewManage singleton, so global registrations must come before a
 * manager is created, and register or registerCover then adjust this manager's own copies.
 * setContainerView has to be called before loadFail or loadSuccess, or those calls show and
 * restore nothing. The errorViewBeanOld field and contentList together record which error view is
 * showing and which children to restore.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常页面管理类
 */
public class ErrorHandlingManage<T> {
    //上下文context
    private Context context;
    //加载组件
    private LayoutInflater layoutInflater;
    //错误页面集合
    private List<ErrorViewInfo> errorViewList;
    //异常页面
    private View errorView;
    private ErrorHandlingHelp errorHandlingHelp;

    public ErrorHandlingManage(Context context) {
        onInit(context);
    }

    /**
     * @param context
     * @Description: 数据初始化
     */
    private void onInit(Context context) {
        this.context = context;
        // Views are inflated with a null root, so the XML root's layout params are not applied
        // here; they are given MATCH_PARENT when added to the container.
        this.layoutInflater = LayoutInflater.from(context);
        errorViewList = new ArrayList<>();
        //遍历设置好的异常布局
        for (ErrorHandlingViewBean errorHandlingViewBean : ErrorHandlingViewManage.getInstance().getErrorHandlingViews()) {
            //绑定界面布局
            View view = layoutInflater.inflate(errorHandlingViewBean.layoutId, null);
            // Each manager inflates its own view instances, in the singleton's registration order,
            // so two managers never share one error View.
            errorViewList.add(new ErrorViewInfo(errorHandlingViewBean.layoutType, view));
        }
    }

    /**
     * @param layoutType 刷新类型
     * @param layoutId   布局id
     * @Description: 注册自定义异常界面
     */
    //注册自定义异常界面
    public void register(final int layoutType, @LayoutRes final int layoutId) {
        // The first entry with the same type wins; a repeated type is logged and ignored, keeping
        // the earlier view.
        for (ErrorViewInfo errorViewBean : errorViewList) {
            if (errorViewBean.layoutType == layoutType) {//已经注册
                Logger.d("ErrorHandlingManage register：---" + layoutType + "---is already exists");
                return;
            }
        }
        //绑定界面布局
        View view = layoutInflater.inflate(layoutId, null);
        errorViewList.add(new ErrorViewInfo(layoutType, view));
    }

    /**
     * @param layoutType 刷新类型
     * @param layoutId   布局id
     * @Description: 替换当前注册界面
     */
    //注册自定义异常界面
    public void registerCover(final int layoutType, @LayoutRes final int layoutId) {
        // Unlike register, an existing entry for the type is dropped and a newly inflated view is
        // appended at the end of the list.
        ErrorViewInfo currentErrorViewBean = null;
        for (ErrorViewInfo errorViewBean : errorViewList) {
            if (errorViewBean.layoutType == layoutType) {//已经注册
                Logger.d("ErrorHandlingManage register：---" + layoutType + "---is already exists");
                currentErrorViewBean = errorViewBean;
            }
        }
        if (currentErrorViewBean != null) {
            errorViewList.remove(currentErrorViewBean);
        }
        //绑定界面布局
        View view = layoutInflater.inflate(layoutId, null);
        errorViewList.add(new ErrorViewInfo(layoutType, view));
    }

    /**
     * @param layoutType 刷新类型
     * @Description: 替换当前注册界面内容
     */
    //注册自定义异常界面
    public void registerCover(int layoutType, View view) {
        // The view is used as given, not inflated; a null view makes setErrorLayoutVisibility
        // return early, so that type never shows anything.
        ErrorViewInfo currentErrorViewBean = null;
        for (ErrorViewInfo errorViewBean : errorViewList) {
            if (errorViewBean.layoutType == layoutType) {//已经注册
                Logger.d("ErrorHandlingManage register：---" + layoutType + "---is already exists");
                currentErrorViewBean = errorViewBean;
            }
        }
        if (currentErrorViewBean != null) {
            errorViewList.remove(currentErrorViewBean);
        }
        errorViewList.add(new ErrorViewInfo(layoutType, view));
    }

    /**
     * 容器是否需要在加载成功以后才展示出来
     */
    private boolean enableContainerViewVis = false;

    /**
     * @param containerView             展示异常页面的容器
     * @param onErrorHandlingCallback 加载页面按钮回调
     * @Description: 添加展示异常页面的容器
     */
    public void setContainerView(final ViewGroup containerView, OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        setContainerView(containerView, false, onErrorHandlingCallback);
    }

    /**
     * @param containerView             展示异常页面的容器
     * @param enableContainerViewVis    是否在数据加载成功后显示
     * @param onErrorHandlingCallback 加载页面按钮回调
     * @Description: 添加展示异常页面的容器
     */
    public void setContainerView(final ViewGroup containerView, final boolean enableContainerViewVis, OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        this.containerView = containerView;
        this.onErrorHandlingCallback = onErrorHandlingCallback;
        // With the flag set, the container stays INVISIBLE, still taking its layout space, until
        // the next loadFail or loadSuccess makes it VISIBLE.
        this.enableContainerViewVis = enableContainerViewVis;
        if (enableContainerViewVis) {
            this.containerView.setVisibility(View.INVISIBLE);
        }
    }

    private List<View> contentList = new ArrayList<>();
    private ViewGroup containerView;
    private OnErrorHandlingCallback<T> onErrorHandlingCallback;

    /**
     * @param data
     * @param loadType 异常类型
     * @Description: 加载数据失败
     */
    public void loadFail(T data, int loadType) {
        // Only the first entry whose type equals loadType is used; an unregistered type fires no
        // callback and changes no view.
        for (ErrorViewInfo errorViewBean : errorViewList) {
            if (errorViewBean.layoutType != loadType) continue;
            //异常回调
            if (onErrorHandlingCallback != null) {
                onErrorHandlingCallback.onFail(errorViewBean.errorView, errorViewBean.layoutType, data);
                // Both overloads are called; the second one is a no-op by default, so an
                // implementer may override either.
                onErrorHandlingCallback.onFail(errorViewBean, data);
            }
            setErrorLayoutVisibility(containerView, true, errorViewBean);
            break;
        }
    }

    /**
     * @Description: 加载数据成功
     */
    public void loadSuccess() {
        if (onErrorHandlingCallback != null) {
            // onSuccess fires even when no error view is on screen.
            onErrorHandlingCallback.onSuccess();
        }
        setErrorLayoutVisibility(containerView, false, null);
    }

    /**
     * Non-null only while an error view is in the container; inside setErrorLayoutVisibility the
     * parameter of the same name shadows it, so the field is reached through this.
     */
    private ErrorViewInfo errorViewBeanOld = null;

    /**
     * @param containerView  展示异常页面的容器
     * @param isShow         展示
     * @param errorViewBeanOld 异常界面实体
     * @Description: 显示异常界面
     */
    private void setErrorLayoutVisibility(final ViewGroup containerView, boolean isShow, ErrorViewInfo errorViewBeanOld) {
        if (containerView == null) return;
        if (isShow && errorViewBeanOld == null) return;//显示界面时，异常界面不能为空
        // A null view from registerCover makes both showing and hiding stop here, before any
        // visibility change.
        if (errorViewBeanOld != null && errorViewBeanOld.errorView == null) return;
        if (enableContainerViewVis) {//是否在实际加载完成后才显示
            // Runs on every show or hide once a container is set, so the first result of any kind
            // reveals a hidden container.
            containerView.setVisibility(View.VISIBLE);
        }
        if (isShow) {//展示异常界面
            // A non-null errorViewBeanOld field means an error view is already showing and the
            // original children are saved. Only the error view is swapped, so the error view is never saved
            // as content.
            if (this.errorViewBeanOld != null) {//已经展示异常界面，之前的界面不需要切换
                // Example: type 1 showing, then loadFail with type 2 swaps in the type 2 view;
                // loadFail with type 1 again leaves the view as it is. contentList is not touched,
                // so it still holds the first content.
                if (this.errorViewBeanOld != null && this.errorViewBeanOld.layoutType != errorViewBeanOld.layoutType) {
                    containerView.removeAllViews();
                    // -1 is MATCH_PARENT for both width and height.
                    containerView.addView(errorViewBeanOld.errorView, -1, -1);
                    this.errorViewBeanOld = errorViewBeanOld;
                }
                return;
            }
            // Children are copied in order before removeAllViews so they can be re-added in the
            // same order.
            for (int i = 0; i < containerView.getChildCount(); i++) {
                contentList.add(containerView.getChildAt(i));
            }
            containerView.removeAllViews();
            containerView.addView(errorViewBeanOld.errorView, -1, -1);
            this.errorViewBeanOld = errorViewBeanOld;
        } else {//加载数据后隐藏错误界面
            // When no error view is showing, success leaves the container's children untouched.
            if (this.errorViewBeanOld != null) {
                containerView.removeAllViews();
                for (int i = 0; i < contentList.size(); i++) {
                    // addView without params keeps each child's existing LayoutParams, so the
                    // restored content is laid out as before.
                    containerView.addView(contentList.get(i));
                }
                contentList.clear();
                this.errorViewBeanOld = null;
            }
        }
    }
}

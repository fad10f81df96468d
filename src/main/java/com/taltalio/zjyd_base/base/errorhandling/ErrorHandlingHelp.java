package com.taltalio.zjyd_base.base.errorhandling;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 异常界面辅助类
 */
public class ErrorHandlingHelp {
    //缓存Holder
    private final SparseArray<View> views = new SparseArray<>();
    //异常界面
    private View errorView;

    /**
     * Replacing the error view clears the cache, so ids are looked up again in the new layout.
     */
    public void setErrorView(View errorView) {
        this.errorView = errorView;
        views.clear();
    }

    public View getErrorView() {
        return errorView;
    }

    /**
     * 获取Holder的控件
     *
     * @param viewId The view id.
     * @return the view
     */
    public <T extends View> T getView(int viewId) {
        // Each id is searched once and then served from the cache. A null result is stored too, so
        // an id that is absent from the layout is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            // setErrorView must be called before the first lookup; with no error view set this
            // throws a NullPointerException.
            view = errorView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong view type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param text   The text to put in the text view.
     * @return The ErrorHandlingHelp for chaining.
     */
    public ErrorHandlingHelp setText(int viewId, CharSequence text) {
        // All setters return this for chaining. An id missing from the error view gives a
        // NullPointerException on the call that follows.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param resId  The text to put in the text view.
     * @return The ErrorHandlingHelp for chaining.
     */
    public ErrorHandlingHelp setText(int viewId, int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The ErrorHandlingHelp for chaining.
     */
    public ErrorHandlingHelp setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Add an action to set the background color of a view.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     */
    public ErrorHandlingHelp setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Add an action to set the background of a view.
     *
     * @param viewId The view id.
     * @param resId  A resource id.
     */
    public ErrorHandlingHelp setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * Will set the text color of a TextView.
     *
     * @param viewId    The view id.
     * @param textColor The text color, not a resource id.
     */
    public ErrorHandlingHelp setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Will set the image of an ImageView from a drawable.
     *
     * @param viewId   The view id.
     * @param drawable The image drawable.
     * @return The ErrorHandlingHelp for chaining.
     */
    public ErrorHandlingHelp setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Add an action to set the image of an image view. Can be called multiple times.
     *
     * @param viewId The view id.
     * @param bitmap The image resource.
     */
    public ErrorHandlingHelp setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Sets the visibility of the view
     *
     * @param viewId  The view id.
     * @param visible VISIBLE if true, INVISIBLE otherwise.
     */
    public ErrorHandlingHelp setVisibility(int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE keeps the view's layout space. Use setVisibilitys when the space should
        // collapse.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Sets the visibility of the view, GONE when hidden
     *
     * @param viewId  The view id.
     * @param visible VISIBLE if true, GONE otherwise.
     */
    public ErrorHandlingHelp setVisibilitys(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE also removes the view's space from the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Add an action to set on a OnClickListener.
     *
     * @param viewId   The view id.
     * @param listener A OnClickListener.
     */
    public ErrorHandlingHelp setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}

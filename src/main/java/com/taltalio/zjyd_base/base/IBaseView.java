package com.taltalio.zjyd_base.base;

/**
 * Marker for the views of the MVP screens.
 */
public interface IBaseView {
}

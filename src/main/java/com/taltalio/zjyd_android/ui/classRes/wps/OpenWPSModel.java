/*
 * Concrete model with no members of its own; it inherits the default downFile from IModel.
 */
package com.taltalio.zjyd_android.ui.classRes.wps;

public class OpenWPSModel implements IOpenWPSContract.IModel {
}

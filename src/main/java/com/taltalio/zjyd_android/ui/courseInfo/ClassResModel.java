/*
 * Adds nothing of its own; its one request is the contract's default method.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

public class ClassResModel implements IClassResContract.IModel {
}

/*
 * Callback pair for the confirm and cancel buttons of a choice dialog.
 */
package com.ixriren.consumer.util;

/**
* @Description: 选择对话框接口
*
*/
public interface OnCusDialogInterface {
	public void onConfirmClick();
	public void onCancelClick();

}

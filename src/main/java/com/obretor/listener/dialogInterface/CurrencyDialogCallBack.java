/*
 * Dialog listener with two outcomes; neither method carries any data.
 */
package com.obretor.listener.dialogInterface;

/**
 * 通用对话框回调：confirm 确定，close 取消/关闭
 */
public interface CurrencyDialogCallBack {
    void confirm();

    void close();
}

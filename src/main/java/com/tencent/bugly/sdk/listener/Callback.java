package com.tencent.bugly.sdk.listener;

/**

 回调接口
 */
public interface Callback{

	/**
	 *  回调接口：在dialog刚好显示时调用。
	 */
	public void doBeforeShow();
	/**
	 *  回调接口：在dialog被销毁时调用
	 */
	public void doAfterDestroy();
}

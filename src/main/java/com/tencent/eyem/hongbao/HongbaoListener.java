package com.tencent.eyem.hongbao;

/**
 * Called once per red-packet line found; info is the text after the marker and may be empty.
 */
public interface HongbaoListener {
	/**
	 * 
	 * @param from 来自
	 * @param info  红包详情
	 */
	public void onHongbao(String from,String info);

}

package com.quanoto.xiaohongmao.main.listener;

/**
 * Callback for a main tab; the flag carries the tab's new selected state.
 */
public interface MainTabSelectListener {
	
	/**
	 * 是否被选中
	 * @param selected true被选中，false 未被选中
	 */
	public void onTabSelectStateChanged(boolean selected);

}

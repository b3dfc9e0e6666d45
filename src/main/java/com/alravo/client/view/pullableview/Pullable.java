package com.alravo.client.view.pullableview;

/**
 * This interface should be implemented by Views that can be pulled down to
 * refresh. 下拉刷新实现类需实现的接口
 * 
 */
public interface Pullable {
	/**
	 * Return whether it is possible for the child view of this layout to pull
	 * down, i.e. the child is scroll to the top.
	 * 
	 * @return true if it is possible to pull down, false if scrolling up.
	 */
	public boolean canPullDown();

	/**
	 * Return whether it is possible for the child view of this layout to pull
	 * up, i.e. the child is scroll to the bottom.
	 * 
	 * @return true if it is possible to pull up, false if scrolling down.
	 */
	public boolean canPullUp();
}

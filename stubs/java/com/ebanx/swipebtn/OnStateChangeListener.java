/* Stand-in for the swipe-button library's com.ebanx.swipebtn.OnStateChangeListener. */
package com.ebanx.swipebtn;

public interface OnStateChangeListener {

    void onStateChange(boolean active);
}

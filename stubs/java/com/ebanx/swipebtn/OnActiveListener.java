/* Stand-in for the swipe-button library's com.ebanx.swipebtn.OnActiveListener. */
package com.ebanx.swipebtn;

public interface OnActiveListener {

    void onActive();
}

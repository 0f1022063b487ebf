// Stand-in for the points/offers SDK (it can't be had here): the listener for points earned.
package com.tapjoy;

public interface r {
	void a(int points);
}

// Stand-in for the points/offers SDK (it can't be had here): the listener for spending points.
package com.tapjoy;

public interface ab {
	/** The points were spent. */
	void a();

	/** The points could not be spent. */
	void a(String error);
}

// Stand-in for the points/offers SDK (it can't be had here): the listener for a points balance.
package com.tapjoy;

public interface aa {
	/** The balance. */
	void a(int points);

	/** The balance could not be had. */
	void a(String error);
}

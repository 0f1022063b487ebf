// Stand-in for the ad SDK's ad object (an ad service that can't be had here): it records what it
// was told.
package com.HvFjDvSx.EviXEPyu100792;

import android.content.Context;

public final class a {
	public static int created;
	public static boolean shown;

	public a(Context context) {
		created++;
	}

	/** Shows (true) or hides (false) the ads. */
	public static void a(boolean show) {
		shown = show;
	}

	/** Shows the ads. */
	public static void b() {
		shown = true;
	}
}

// Stand-in for the side-bar ad service (an ad service outside this code): a plain Service that
// shows nothing.
package com.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WS extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

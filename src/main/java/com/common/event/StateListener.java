package com.common.event;

import android.content.Intent;

/**
 * Told of each ad state broadcast.
 */
public interface StateListener {
    void onStateChanged(Intent intent);
}

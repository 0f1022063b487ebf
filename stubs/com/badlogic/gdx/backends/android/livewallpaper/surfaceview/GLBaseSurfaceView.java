// Stand-in for the engine's live-wallpaper GL view (no surface or GL context is made): its GL
// thread creates the listener, sizes it, renders frames while not paused and runs queued events
// in order, paused or not. Pause and resume mark their lock's message consumed and wake the
// engine waiting on it.
package com.badlogic.gdx.backends.android.livewallpaper.surfaceview;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidGraphicsLW;

import java.util.ArrayDeque;

public final class GLBaseSurfaceView {
	public final GLThread mGLThread = new GLThread();
	public final MessageLock pauseLock = new MessageLock();
	public final MessageLock resumeLock = new MessageLock();
	private final AndroidGraphicsLW graphics;
	private final ApplicationListener listener;
	private volatile boolean paused;

	public GLBaseSurfaceView(AndroidGraphicsLW graphics, ApplicationListener listener) {
		this.graphics = graphics;
		this.listener = listener;
	}

	public void queueEvent(Runnable event) {
		mGLThread.queueEvent(event);
	}

	public boolean isPause() {
		return paused;
	}

	/** Runs on the GL thread. */
	public void onPause() {
		paused = true;
		listener.pause();
		pauseLock.consume();
	}

	/** Runs on the GL thread. */
	public void onResume() {
		paused = false;
		listener.resume();
		resumeLock.consume();
	}

	public void onDestroy() {
		mGLThread.requestExit();
	}

	public static final class MessageLock {
		private boolean consumed = true;

		public synchronized void throwMessage() {
			consumed = false;
		}

		public synchronized boolean isMessageConsumed() {
			return consumed;
		}

		synchronized void consume() {
			consumed = true;
			notifyAll();
		}
	}

	public final class GLThread extends Thread {
		private final ArrayDeque<Runnable> events = new ArrayDeque<Runnable>();
		private boolean exit;

		GLThread() {
			super("GLThread");
		}

		public synchronized void queueEvent(Runnable event) {
			events.add(event);
			notifyAll();
		}

		synchronized void requestExit() {
			exit = true;
			notifyAll();
		}

		@Override
		public void run() {
			listener.create();
			listener.resize(graphics.getWidth(), graphics.getHeight());
			while (true) {
				Runnable event;
				synchronized (this) {
					while (!exit && events.isEmpty() && paused) {
						try {
							wait();
						} catch (InterruptedException e) {
							return;
						}
					}
					if (exit) {
						return;
					}
					event = events.poll();
				}
				if (event != null) {
					event.run();
				} else {
					graphics.frameStarted();
					listener.render();
				}
			}
		}
	}
}

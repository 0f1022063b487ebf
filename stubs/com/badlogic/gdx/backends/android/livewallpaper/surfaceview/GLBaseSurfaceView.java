// Stand-in for the engine's live-wallpaper GL view (no GL context is made): it follows the
// engine's surface, and its GL thread runs queued events in order, paused or not, and while not
// paused and the surface exists it creates the listener once, hands it the surface's size and
// renders frames. Pause and resume mark their lock's message consumed and wake the engine waiting
// on it.
package com.badlogic.gdx.backends.android.livewallpaper.surfaceview;

import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidGraphicsLW;

import java.util.ArrayDeque;

public final class GLBaseSurfaceView implements SurfaceHolder.Callback {
	public final GLThread mGLThread = new GLThread();
	public final MessageLock pauseLock = new MessageLock();
	public final MessageLock resumeLock = new MessageLock();
	private final AndroidGraphicsLW graphics;
	private final ApplicationListener listener;
	private volatile boolean paused;
	private boolean resized;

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

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (mGLThread) {
			graphics.setSize(width, height);
			resized = true;
			mGLThread.notifyAll();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		graphics.setSize(0, 0);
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
			boolean created = false;
			while (true) {
				Runnable event;
				boolean resize;
				synchronized (this) {
					while (!exit && events.isEmpty() && (paused || graphics.getWidth() == 0)) {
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
					resize = event == null && resized;
					resized &= !resize;
				}
				if (event != null) {
					event.run();
					continue;
				}
				if (!created) {
					listener.create();
					created = true;
				}
				if (resize) {
					listener.resize(graphics.getWidth(), graphics.getHeight());
				}
				graphics.frameStarted();
				listener.render();
			}
		}
	}
}

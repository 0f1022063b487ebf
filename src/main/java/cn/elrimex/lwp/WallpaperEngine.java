/*
 * Base wallpaper engine that owns a libgdx AndroidApplicationLW and its GL view, and forwards
 * Android wallpaper events into them. The constructor creates the app, lets the subclass
 * initialize it, then reads the view from the app's graphics. The service tracks one current
 * engine: onCreate pauses the previous one before taking its place. Visibility changes queue a
 * pause or resume task on the view, then block the calling thread on a lock for up to 8 seconds.
 * The listener must be set during initializeApp, because onCreate and onOffsetsChanged use it
 * without a null check.
 */
package cn.elrimex.lwp;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidGraphicsLW;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidInputLW;
import com.badlogic.gdx.backends.android.livewallpaper.surfaceview.GLBaseSurfaceView;

public abstract class WallpaperEngine extends WallpaperService.Engine {

	/**
	 * svc is both the outer instance needed by the inner Engine class (svc.super()) and the stored
	 * service. The second argument goes only to AndroidApplicationLW.
	 */
	public WallpaperEngine(LibgdxWallpaperService svc, LibgdxWallpaperService service) {
		svc.super();
		this.service = svc;
		if(svc.debug)Log.d("LibgdxWallpaperService", " > MyEngine() " + this.hashCode());
		app = new AndroidApplicationLW(service, this);

		// This runs inside the super constructor, before the subclass's own field initializers. A
		// subclass field assigned here keeps its value only if it has no initializer.
		initializeApp(app);
		
		// Read after initializeApp, since the subclass is where app.initialize is called.
		view = ((AndroidGraphicsLW) app.getGraphics()).getView();
	}
	
	protected abstract void initializeApp(AndroidApplicationLW app);

	@Override
	public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
			boolean resultRequested) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onCommand(" + action + " " + x + " " + y
				+ " " + z + " " + extras + " " + resultRequested + ")");
		// Only tap and drop are routed to libgdx input. Every command, these included, still
		// reaches super.
		if (action.equals(WallpaperManager.COMMAND_TAP))
			((AndroidInputLW) app.getInput()).onTap(x, y);
		else if (action.equals(WallpaperManager.COMMAND_DROP))
			((AndroidInputLW) app.getInput()).onDrop(x, y);

		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > Engine onCreate() " + this.hashCode());
		super.onCreate(surfaceHolder);
		// Only one engine runs at a time: the one registered before this is paused first, and this
		// engine then replaces it.
		if(service.engine!=null){
			service.engine.pauseEngine();
		}
		service.engine = this;
		listener.setPreview(isPreview());
	}

	@Override
	public void onDestroy() {
		if(service.debug)Log.d("LibgdxWallpaperService", " > Engine onDestroy() + " + hashCode());
		// Clears the slot only if this engine still owns it, so a newer engine's registration is
		// kept.
		if(service.engine==this)service.engine = null;
		
		// Teardown is queued as a DestroyTask instead of being run on this thread.
		view.mGLThread.queueEvent(new DestroyTask(this));
		super.onDestroy();
		if(service.debug)Log.d("LibgdxWallpaperService", " > Engine onDestroy() - " + this.hashCode());
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// Only the horizontal offset is passed on. Vertical offsets and the step sizes go no
		// further than super.
		listener.onOffsetChanged(xOffset);
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceChanged() + " + this.hashCode() + "  isPreview: " + isPreview() +
				" width: " + width + " height: " + height);
		super.onSurfaceChanged(holder, format, width, height);
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceChanged() - " + this.hashCode());
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceCreated() + " + this.hashCode());
		
		super.onSurfaceCreated(holder);
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceCreated() - " + this.hashCode());
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceDestroyed() + " + this.hashCode());

		super.onSurfaceDestroyed(holder);
		if(service.debug)Log.d("LibgdxWallpaperService", " > onSurfaceDestroyed() - " + this.hashCode());

	}

	
	private void pauseEngine() {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onPause() + " + hashCode() + ", tid=" + Thread.currentThread().getId());

		// A view that is already paused is skipped, so no task is queued and nothing waits.
		if (view.isPause()) {
			if(service.debug)Log.d("LibgdxWallpaperService", " > onPause skip " + hashCode() + ", tid=" + Thread.currentThread().getId());
		} else {
			// The lock is armed before the task is queued. Consumption is then checked under the
			// same monitor, and the wait is skipped if the task has already marked the message
			// consumed.
			synchronized(view.pauseLock){
				view.pauseLock.throwMessage();
			}
			view.queueEvent(new PauseTask(this));
			if(service.debug)Log.v("LibgdxWallpaperService", "onPause()->wait +");
			synchronized(view.pauseLock){
				if(view.pauseLock.isMessageConsumed()==false){
					try {
						// The wait is bounded at 8000 ms. After a timeout or an interrupt the
						// method returns either way; an interrupt only prints its stack trace.
						view.pauseLock.wait(8000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if(service.debug)Log.v("LibgdxWallpaperService", "onPause() pauseLock has consumed.");
			}
			if(service.debug)Log.v("LibgdxWallpaperService", "onPause()->wait -");
			if(service.debug)Log.d("LibgdxWallpaperService", " > onPause() - " + hashCode() + ", tid=" + Thread.currentThread().getId());
		}
	}
	
	public final void setListener(WallpaperCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		if(service.debug)Log.d("LibgdxWallpaperService", " > onVisibilityChanged(" + visible + ") " + hashCode());

		// Hidden engines pause. Visible ones run the same arm, queue and wait handshake on
		// resumeLock, but with no already-running check.
		if (visible == false) {
			pauseEngine();
		} else { // visible
			if(service.debug)Log.d("LibgdxWallpaperService", " > onResume() + " + hashCode() + ", tid=" + Thread.currentThread().getId());
			synchronized(view.resumeLock){
				view.resumeLock.throwMessage();
			}
			view.queueEvent(new ResumeTask(this));

			if(service.debug)Log.v("LibgdxWallpaperService", " > onResume() wait + " + hashCode());
			synchronized(view.resumeLock){
				if(view.resumeLock.isMessageConsumed()==false){
					try {
						view.resumeLock.wait(8000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if(service.debug)Log.v("LibgdxWallpaperService", " > onResume() has consumed - " + hashCode());
			}
			if(service.debug)Log.v("LibgdxWallpaperService", " > onResume() wait - " + hashCode());
			
			if(service.debug)Log.d("LibgdxWallpaperService", " > onResume() - " + hashCode() + ", tid=" + Thread.currentThread().getId());
		}
		// super is told about the change only after the pause or resume handshake has finished or
		// timed out.
		super.onVisibilityChanged(visible);
	}
	
	/**
	 * The game that receives the preview flag and horizontal offsets, set via setListener.
	 */
	protected WallpaperCallback listener;
	
	protected AndroidApplicationLW app;
	protected GLBaseSurfaceView view;
	final LibgdxWallpaperService service;

}

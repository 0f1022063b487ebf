/*
 * Renders the fire as particle effects anchored at x 256 and the given y: a flame always, plus
 * smoke unless low-effect mode is on. Effect definitions are read from encoded files, decoded in
 * memory and parsed emitter by emitter. rebuild reloads both effects from the current
 * SettingsActivity fire colour and effect level. The actor ignores touch, and hit returns null so
 * input passes through it.
 */
package cn.elrimex.livewallpaper.fire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FireActor extends Actor {
	// fire light effect
	ParticleEffect flame;
	// fire smoke effect
	ParticleEffect smoke;
	private boolean visible = true;
	private int colorIndex = 0;

	// constructor
	public FireActor(float yDown) {
		super("fire");
		this.x = 256;
		this.y = yDown;
		this.createEffects();
	}

	/**
	 * Replaces the effect's emitters with those parsed from the decoded file; an IOException while
	 * parsing is rethrown as a GdxRuntimeException naming the file.
	 */
	private static void loadEffect(final FileHandle effectFile, final ParticleEffect effect) {
		InputStream input = effectFile.read();
		// decode: each pair of bytes is swapped and bit-inverted
		try {
			// The whole file is read with one call into a buffer sized by available().
			final byte[] raw = new byte[input.available()];
			input.read(raw);
			final byte[] decode = new byte[raw.length];
			int i = 0;
			for (; i + 1 < decode.length; i += 2) {
				decode[i] = (byte) ~raw[i + 1];
				decode[i + 1] = (byte) ~raw[i];
			}
			// With an odd length the last byte has no partner and is only inverted, e.g. length 5
			// swaps pairs 0-1 and 2-3, then inverts byte 4.
			if (i + 1 == decode.length) {
				decode[i] = (byte) ~raw[i];
			}
			input = new ByteArrayInputStream(decode);
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (final IOException e) {
			}
		}

		effect.getEmitters().clear();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(input), 512);
			// Each emitter block is followed by a blank line and its image path line, then an
			// optional blank line before the next block; end of input at either check stops
			// parsing.
			while (true) {
				final ParticleEmitter emitter = new ParticleEmitter(reader);
				reader.readLine(); // Blank line.
				emitter.setImagePath(reader.readLine());
				effect.getEmitters().add(emitter);
				if (reader.readLine() == null) {
					break; // Empty line before more emitters or end of file.
				}
				if (reader.readLine() == null) {
					break; // No more emitters.
				}
			}
		} catch (final IOException ex) {
			throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (final IOException ignored) {
				}
			}
		}
	}

	private void createEffects() {
		// The colour is read once here, so a fireColor change takes effect only after rebuild.
		this.colorIndex = SettingsActivity.fireColor;

		if (this.flame != null) {
			this.flame.dispose();
		}
		this.flame = new ParticleEffect();
		if (SettingsActivity.lowEffect) {
			loadEffect(Gdx.files.internal("data/fire_less.o"), this.flame);
		} else {
			loadEffect(Gdx.files.internal("data/fire.o"), this.flame);
		}
		// 0 loads the red images, 1 the green ones, and any other value the blue ones.
		if (this.colorIndex == 0) {
			this.flame.loadEmitterImages(Gdx.files.internal("data/red"));
		} else if (this.colorIndex == 1) {
			this.flame.loadEmitterImages(Gdx.files.internal("data/green"));
		} else {
			this.flame.loadEmitterImages(Gdx.files.internal("data/blue"));
		}
		// Both effects use the x and y set at construction.
		this.flame.setPosition(this.x, this.y);
		this.flame.start();

		// In low-effect mode an existing smoke effect is allowed to complete and then disposed and
		// dropped, so draw skips it.
		if (!SettingsActivity.lowEffect) {
			if (this.smoke != null) {
				this.smoke.dispose();
			}
			this.smoke = new ParticleEffect();
			loadEffect(Gdx.files.internal("data/smoke.o"), this.smoke);
			this.smoke.loadEmitterImages(Gdx.files.internal("data"));
			this.smoke.setPosition(this.x, this.y);
			this.smoke.start();
		} else {
			if (this.smoke != null) {
				this.smoke.allowCompletion();
				this.smoke.dispose();
				this.smoke = null;
			}
		}
	}

	public final void rebuild() {
		this.createEffects();
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// Effects advance only from draw, using the frame delta, so while hidden the fire pauses
		// instead of running on.
		if (this.visible) {
			if (this.flame != null) {
				this.flame.draw(batch, Gdx.graphics.getDeltaTime());
				if (!SettingsActivity.lowEffect && this.smoke != null) {
					this.smoke.draw(batch, Gdx.graphics.getDeltaTime());
				}
			}
		}
	}

	/**
	 * Returns null so touches fall through to actors beneath.
	 */
	@Override
	public final Actor hit(float x, float y) {
		return null;
	}

	@Override
	protected final boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	protected final boolean touchDragged(float x, float y, int pointer) {
		return false;
	}

	@Override
	protected final boolean touchUp(float x, float y, int pointer) {
		return false;
	}
}

/*
 * Draws the wallpaper's head image with two glowing eyes whose brightness drifts randomly each
 * frame. Appearance comes from SettingsActivity's static fields: the head texture from
 * bloodEnabled, eye sprites and placement from eyeStyle through reloadEyes, and tint from eyeColor
 * through applyEyeColor. act swaps the head texture once when needsReload is set, and draw renders
 * the eyes before the head sprite.
 */
package cn.elrimex.livewallpaper.fire;

import cn.elrimex.livewallpaper.WallpaperActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

// background actor
public final class EyesActor extends WallpaperActor {
	public Sprite leftEye, rightEye;
	/**
	 * Copied from SettingsActivity.eyeStyle in reloadEyes; draw reads this copy, so a style change
	 * shows only after reloadEyes runs.
	 */
	public int eyeStyle = 2;
	private float eyeScale = 1;
	/**
	 * When true, the next act call reloads the head texture from the current bloodEnabled value
	 * and clears the flag.
	 */
	public boolean needsReload = false;
	/**
	 * Eye alpha factor that act keeps within [0, 0.9], starting at 0.45.
	 */
	private float glow;
	private TextureAtlas pack;

	// constructor
	public EyesActor(float x, float y) {
		super("background");
		Texture head;
		if (SettingsActivity.bloodEnabled) {
			head = new Texture("data/head0.png");
		} else {
			head = new Texture("data/head1.png");
		}
		this.sprite = new Sprite(head);
		this.width = this.sprite.getWidth();
		this.height = this.sprite.getHeight();
		this.glow = 0.45F;
		this.reloadEyes();
		// The margins are computed from the width and height taken from the head sprite above.
		super.setOffset(x, y);
	}

	@Override
	public final void setOffset(float offsetX, float offsetY) {
		super.setOffset(offsetX, offsetY);
	}

	@Override
	public final void act(float delta) {
		if (this.needsReload) {
			// The old texture is released before its replacement is loaded; width and height are
			// not updated here, so the margins keep the sizes from construction.
			this.sprite.getTexture().dispose();
			final Texture head;
			if (SettingsActivity.bloodEnabled) {
				head = new Texture("data/head0.png");
			} else {
				head = new Texture("data/head1.png");
			}
			this.sprite = new Sprite(head);
			this.sprite.setPosition(0, 0);
			this.needsReload = false;
		}
		// 眼睛
		this.glow += MathUtils.random(.1f) - 0.05f;
		if (this.glow > 0.9f) {
			this.glow = 0.9f;
		} else if (this.glow < 0) {
			this.glow = 0;
		}
	}

	public final void reloadEyes() {
		this.eyeStyle = SettingsActivity.eyeStyle;

		Gdx.app.log("background", "eye style change to " + this.eyeStyle);

		// The previous style's atlas is released before the new one is loaded.
		if (this.pack != null) {
			this.pack.dispose();
		}
		this.pack = new TextureAtlas("data/eyepack");
		// Style 2 uses one pupil sprite for both eyes at 35x35 with half glow through eyeScale.
		// Other styles use separate eyeL/eyeR sprites at full glow.
		switch (this.eyeStyle) {
		case 2:
			this.leftEye = pack.createSprite("pupil");
			this.rightEye = pack.createSprite("pupil");
			this.leftEye.setSize(35, 35);
			this.rightEye.setSize(35, 35);
			this.eyeScale = 0.5F;
			break;
		default:
			this.leftEye = pack.createSprite("eyeL");
			this.rightEye = pack.createSprite("eyeR");
			this.eyeScale = 1;
		}
		// eye location
		switch (this.eyeStyle) {
		// Styles 1 and 2 center the eyes on (141,372) and (339,372), e.g. a 35x35 pupil gets its
		// corner at (123.5, 354.5); other styles leave the sprite positions unchanged.
		case 1:
		case 2:
			if (this.leftEye != null) {
				this.leftEye.setPosition(141 - this.leftEye.getWidth() / 2, 372 - this.leftEye.getHeight() / 2);
			}
			if (this.rightEye != null) {
				this.rightEye.setPosition(339 - this.rightEye.getWidth() / 2, 372 - this.rightEye.getHeight() / 2);
			}
			break;
		default:
		}
		this.applyEyeColor();
	}

	public final void applyEyeColor() {
		Gdx.app.log("background", "eye color change to " + SettingsActivity.eyeColor);
		Color c;
		// Any index not listed, including 3, falls through to lime.
		switch (SettingsActivity.eyeColor) {
		case 0:
			// green
			c = new Color(4 / 255f, 236 / 255f, 176 / 255f, 1f);
			break;
		case 1:
			// purple
			c = new Color(99 / 255f, 0, 209 / 255f, 1f);
			break;
		case 6:
			// darkpurple
			c = new Color(14 / 255f, 0, 160 / 255f, 1f);
			break;
		case 2:
			// red
			c = new Color(180 / 255f, 34 / 255f, 34 / 255f, 1f);
			break;
		case 7:
			// orange
			c = new Color(183 / 255f, 74 / 255f, 9 / 255f, 1f);
			break;
		case 4:
			// yellow
			c = new Color(206 / 255f, 199 / 255f, 7 / 255f, 1f);
			break;
		case 8:
			// green2
			c = new Color(4 / 255f, 186 / 255f, 138 / 255f, 1f);
			break;
		case 5:
			// pink
			c = new Color(234 / 255f, 4 / 255f, 200 / 255f, 1f);
			break;
		case 3:
		default:
			// lime
			c = new Color(120 / 255f, 252 / 255f, 1 / 255f, 1f);
			break;
		}
		if (this.leftEye != null) {
			this.leftEye.setColor(c);
		}
		if (this.rightEye != null) {
			this.rightEye.setColor(c);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if (this.sprite != null) {
			if (SettingsActivity.eyeEnabled) {
				if (this.eyeStyle == 1) {
					// Additive blending brightens whatever lies under the eyes; the normal alpha
					// blend is restored afterwards so later sprites in the batch blend as usual.
					batch.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
					this.leftEye.draw(batch, this.glow * this.eyeScale);
					this.rightEye.draw(batch, this.glow * this.eyeScale);
					batch.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				} else if (this.eyeStyle == 2) {
					batch.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
					// Each pupil is drawn twice at a quarter of the glow (glow/2 times eyeScale
					// 0.5), so at glow 0.8 each pass uses alpha 0.2.
					this.leftEye.draw(batch, this.glow / 2 * this.eyeScale);
					this.leftEye.draw(batch, this.glow / 2 * this.eyeScale);
					this.rightEye.draw(batch, this.glow / 2 * this.eyeScale);
					this.rightEye.draw(batch, this.glow / 2 * this.eyeScale);
					batch.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				} else {
					// Other styles draw with the batch's current blend function and no additive
					// pass.
					this.leftEye.draw(batch, this.glow * this.eyeScale);
					this.rightEye.draw(batch, this.glow * this.eyeScale);
				}
			}
			// The head is drawn after the eyes, so it lies over them.
			this.sprite.draw(batch);
		}
	}
}

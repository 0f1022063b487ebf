// Stand-in for the engine's particle effect: a list of emitters with their images; particles are
// not simulated, so positioning, starting, completing and drawing do nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ParticleEffect {
	private final List<ParticleEmitter> emitters = new ArrayList<ParticleEmitter>();

	public List<ParticleEmitter> getEmitters() {
		return emitters;
	}

	/** Loads each emitter's image, by the file name of its image path, from the given folder. */
	public void loadEmitterImages(FileHandle imagesDir) {
		for (ParticleEmitter emitter : emitters) {
			String imageName = new File(emitter.imagePath.replace('\\', '/')).getName();
			emitter.image = new Texture(imagesDir.child(imageName));
		}
	}

	public void setPosition(float x, float y) {
	}

	public void start() {
	}

	public void allowCompletion() {
	}

	public void draw(SpriteBatch batch, float delta) {
	}

	/** Its images hold no GL texture, so there is nothing to release. */
	public void dispose() {
	}
}

// Stand-in for the engine's particle emitter. The constructor reads one emitter's block of an
// effect file: its name, then "key: value" lines up to (not including) the blank line before the
// image path, which the effect's loader reads itself.
// Its settings (count, life, ...) drive particles that are not simulated here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;

public final class ParticleEmitter {
	public final String name;
	String imagePath;
	Texture image;

	public ParticleEmitter(BufferedReader reader) throws IOException {
		String first = reader.readLine();
		if (first == null) {
			throw new IOException("Missing emitter block");
		}
		this.name = first.trim();
		while (true) {
			reader.mark(512);
			String line = reader.readLine();
			if (line == null || line.trim().isEmpty()) {
				reader.reset();
				return;
			}
			if (line.indexOf(':') < 0) {
				throw new IOException("Bad line in emitter " + name + ": " + line);
			}
		}
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Texture getImage() {
		return image;
	}
}

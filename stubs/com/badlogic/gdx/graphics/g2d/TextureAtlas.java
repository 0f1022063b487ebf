// Stand-in for the engine's texture atlas. It reads an atlas file from the assets: the page
// image's name on the first line, then each region's name with indented "size: w, h" (and other
// "key: value") lines.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class TextureAtlas {
	private final Texture page;
	private final Map<String, float[]> regionSizes = new HashMap<String, float[]>();

	public TextureAtlas(String internalPath) {
		String dir = internalPath.contains("/") ? internalPath.substring(0, internalPath.lastIndexOf('/') + 1) : "";
		String pageName = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(internalPath).read()))) {
			String region = null;
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().isEmpty()) {
					continue;
				}
				if (pageName == null) {
					pageName = line.trim();
				} else if (!Character.isWhitespace(line.charAt(0))) {
					region = line.trim();
				} else if (region != null && line.trim().startsWith("size:")) {
					String[] size = line.substring(line.indexOf(':') + 1).split(",");
					regionSizes.put(region, new float[] { Float.parseFloat(size[0].trim()), Float.parseFloat(size[1].trim()) });
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading atlas: " + internalPath, e);
		}
		this.page = new Texture(dir + pageName);
	}

	/** A sprite of the region's size on the page, or null when the atlas has no such region. */
	public Sprite createSprite(String name) {
		float[] size = regionSizes.get(name);
		if (size == null) {
			return null;
		}
		Sprite sprite = new Sprite(page);
		sprite.setSize(size[0], size[1]);
		return sprite;
	}

	/** Its page holds no GL texture, so there is nothing to release. */
	public void dispose() {
	}
}

/*
 * A scene2d group that is never smaller than its minimum size and slides across the visible stage:
 * setStageSize records the stage size and enlarges the group, then setOffset places it so offset 0
 * aligns its left/bottom edge with the stage and offset 1 aligns its right/top edge.
 */
package cn.elrimex.livewallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class SubStage extends Group {
	float minWidth, minHeight;
	float stageWidth, stageHeight;
	float offsetX, offsetY;

	public final void setStageSize(float width, float height) {
		this.stageWidth = width;
		this.stageHeight = height;

		this.width = width > this.minWidth ? width : this.minWidth;
		this.height = height > this.minHeight ? height : this.minHeight;

		this.setOffset(this.offsetX, this.offsetY);
	}

	public final void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Only the overflow beyond the stage is scrolled, e.g. width 600, stageWidth 512, offsetX
		// 0.5 gives x = -44.
		this.x = -offsetX * (this.width - this.stageWidth);
		this.y = -offsetY * (this.height - this.stageHeight);
		Gdx.app.log("SubStage", "on offsetX " + offsetX + " offsetY " + offsetY);
		Gdx.app.log("SubStage", "X " + this.x + " Y " + this.y);
	}
}

/*
 * Listener passed into the star sequence built in animateStar. Its a callback awards the star: it
 * raises the shared starCount, refreshes the text, calls f() on plingSound, pulses the star's
 * scale and fires levelEndEvent. Its b callback does nothing.
 */
package com.tordaria.PegPuzzle2;

import org.anddev.andengine.d.c_2;

class StarTapHandler implements org.anddev.andengine.d.a.f 
{
	final StarCounterScene scene;
	private final float starSize; 
	StarTapHandler(StarCounterScene scene, float starSize) { 
		this.scene = scene; 
		this.starSize = starSize;
	}
	@Override
	public void b(org.anddev.andengine.g.a.f pAnimation, c_2 pEntity) {}
	@Override
	public void a(org.anddev.andengine.g.a.f pAnimation, c_2 pEntity) {
		// Add to score and update display
		scene.starCount++;
		// Keeps the count to three digits: 999 becomes 1000 and then resets to 0.
		if (scene.starCount > 999)
			scene.starCount = 0;
		scene.starCountText.a("" + scene.starCount);
		scene.plingSound.f();

		// Pulse the star once
		org.anddev.andengine.d.a.j scaleMod = new org.anddev.andengine.d.a.j(1.0f, starSize*1.3f, starSize, starSize*1.3f, starSize,
				org.anddev.andengine.g.a.a.c.a());
		scaleMod.a(true);
		scene.starSprite.p();
		scene.starSprite.a(scaleMod);
		// StarCounterScene clears its animating flag on this event, which lets the next award
		// animate.
		GameAssets.levelEndEvent.fireEvent(this, null);
	}
}

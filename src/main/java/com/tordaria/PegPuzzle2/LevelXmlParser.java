/*
 * Fills a SceneManager from the bundled level XML resource, reading it once with a pull parser
 * inside the constructor. Each start tag becomes one call on SceneManager. sceneId, layoutId and
 * spriteId remember the last scene, scenelayout and sprite seen, so the document's order decides
 * where layouts, sprite positions and sounds are attached. Any parsing error is logged and stops
 * reading, leaving in place whatever was already added.
 */
package com.tordaria.PegPuzzle2;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LevelXmlParser {

	private XmlResourceParser parser;

	public LevelXmlParser(Context context, SceneManager oLevels) {
		super();
		parser = context.getResources().getXml(R.xml.pegpuzzle2);
		try {
			this.parseLevels(oLevels);
		} catch (Exception e) {
			AppLog.logWithThrowable(LogLevel.ERROR,
					"Error processing XML", e);
		}
		// Reached whether parsing finished or failed and was logged.
		parser.close();
	}

	// Processes XML document
	private void parseLevels(SceneManager oLevels) throws IOException,
			XmlPullParserException {

		int event, sceneId, layoutId, spriteId;
		String name;

		// event starts at -1, which matches no tag, so the first pass only calls next().
		sceneId = layoutId = spriteId = event = (-1);

		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {

				// <scene
				name = parser.getName();
				if (name.equals("scene")) {
					// SceneManager keeps scenes in a list and later looks them up with this id as
					// the index, so scene ids must run 0, 1, 2 in document order.
					sceneId = parser.getAttributeIntValue(null, "id", -1);
					oLevels.addScene(sceneId, parser.getAttributeValue(null,
							"name"), parser.getAttributeIntValue(null,
							"textureWidth", 1024), parser.getAttributeIntValue(
							null, "textureHeight", 1024),
							parser.getAttributeValue(null, "imgFileName"),
							parser.getAttributeValue(null, "sndFileName"));
				}

				// <scenelayout
				if (name.equals("scenelayout")) {
					layoutId = parser.getAttributeIntValue(null, "id", -1);
					// Uses the sceneId of the last scene tag; a scenelayout that comes before any
					// scene passes -1.
					oLevels.addLayout(sceneId, layoutId);
				}

				// <spritelayout (this appears inside "scenelayout")
				if (name.equals("spritelayout")) {
					oLevels
							.addSpritePosition(
									sceneId,
									layoutId,
									parser.getAttributeIntValue(null,
											"spriteId", -1),
									parser.getAttributeFloatValue(null, "x",
											0.0f),
									parser.getAttributeFloatValue(null, "y",
											0.0f),
									parser.getAttributeBooleanValue(null,
											"isMirrored", false),
									parser.getAttributeFloatValue(null,
											"scaleMultiplier", 1.0f));
				}

				// <sprites
				if (name.equals("sprites")) {
					// The peg size comes from the sprites element's textureHeight, or -1 if that
					// attribute is absent.
					oLevels.setPegSize(parser.getAttributeIntValue(null,
							"textureHeight", -1));
				}

				// <sprite
				if (name.equals("sprite")) {
					spriteId = parser.getAttributeIntValue(null, "id", -1);
					oLevels.addSprite(spriteId, parser.getAttributeIntValue(
							null, "sceneId", -1), parser.getAttributeValue(null,
							"imgFileName"));
				}

				// <sound
				if (name.equals("sound")) {
					// A sound goes to the most recently read sprite, and addSound looks that
					// sprite up by id as a list index.
					oLevels.addSound(spriteId, parser.getAttributeValue(null,
							"sndFileName"));
				}
			}
			event = parser.next();
		}

	}

}

/*
 * Touch area for the lock panel of a paid level. Each touch whose f() check holds builds a new
 * Dialog from the lock layout, titled with the scene's lockTitle, asking a random sum a + b.
 * Buttons one to nine each get a listener from the scene's createAnswerListener, carrying the
 * button number and the right answer, so the comparison happens later in DialogButtonListener.
 */
package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

class LockRectangle extends org.anddev.andengine.d.b.c 
{
    final StarCounterScene scene;

	LockRectangle(StarCounterScene scene, float pX, float pY, float pW, float pH) {
		super(pX, pY, pW, pH);
		this.scene = scene;
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if (pSceneTouchEvent.f())
		{
			final PegPuzzle2GameActivity activity = scene.parentActivity;
			final Dialog dialog = new Dialog(activity);

			dialog.setContentView(R.layout.lock);
			dialog.setTitle(scene.lockTitle);

			// a is 1..3 and b is 1..4, so answer is 2..7. For example, a=3 and b=4 gives 7, and
			// only button7 matches. Buttons 1, 8 and 9 never match.
			Random rng = new Random();

			int max = 3;
			int a = rng.nextInt(max) + 1;
			int b = rng.nextInt(max+1) + 1;
			int answer = a + b;

			TextView question = (TextView) dialog.findViewById(R.id.tv_question);
			question.setText("" + a + " + " + b + " = ?");

			// Each listener's index is its button's number, which is the value compared against
			// answer.
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			button1.setOnClickListener(scene.createAnswerListener(1, answer, dialog));
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			button2.setOnClickListener(scene.createAnswerListener(2, answer, dialog));
			Button button3 = (Button) dialog.findViewById(R.id.button3);
			button3.setOnClickListener(scene.createAnswerListener(3, answer, dialog));
			Button button4 = (Button) dialog.findViewById(R.id.button4);
			button4.setOnClickListener(scene.createAnswerListener(4, answer, dialog));
			Button button5 = (Button) dialog.findViewById(R.id.button5);
			button5.setOnClickListener(scene.createAnswerListener(5, answer, dialog));
			Button button6 = (Button) dialog.findViewById(R.id.button6);
			button6.setOnClickListener(scene.createAnswerListener(6, answer, dialog));
			Button button7 = (Button) dialog.findViewById(R.id.button7);
			button7.setOnClickListener(scene.createAnswerListener(7, answer, dialog));
			Button button8 = (Button) dialog.findViewById(R.id.button8);
			button8.setOnClickListener(scene.createAnswerListener(8, answer, dialog));
			Button button9 = (Button) dialog.findViewById(R.id.button9);
			button9.setOnClickListener(scene.createAnswerListener(9, answer, dialog));

			dialog.show();
		}
		// Returns true for every event, even when no dialog was opened.
		return true;
	}
}

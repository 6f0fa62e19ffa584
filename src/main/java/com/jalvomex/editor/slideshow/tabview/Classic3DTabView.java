/*
 * Gives the transition grid a 3D set of fifteen effects, each paired with a preview WebP from the
 * app's transition asset folder. Display, selection and the random pick come unchanged from
 * ClassicTabView; only the list returned by loadData differs.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;

import java.util.ArrayList;

import unnamed.Flip3D2Transition;
import unnamed.Flip3DTransition;
import unnamed.JalousieTransition;
import unnamed.SeparateCombineTransition;
import unnamed.TransitionItem;
import unnamed.RollInTurnTransition;
import unnamed.NoneTransition;
import unnamed.CubeMoveTransition;
import unnamed.MoveCubeTransition;
import unnamed.RandomTransition;
import unnamed.Whole3DTransition;
import unnamed.MovePullTransition;
import unnamed.Roll2DTransition;
import unnamed.PushMoveTransition;
import unnamed.PushPullTransition;
import unnamed.RippleTransition;

public class Classic3DTabView extends ClassicTabView
{
	public Classic3DTabView(Activity activity)
	{
		super(activity);
	}

	@Override
	public final ArrayList<TransitionItem> loadData()
	{
		// The order is positional: the grid index selects the item, and the inherited random pick
		// draws only from index 2 onward.
		ArrayList<TransitionItem> models = new ArrayList<TransitionItem>();
		models.add(new TransitionItem(NoneTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "none")));
		models.add(new TransitionItem(RandomTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "random")));
		// From this entry on, each item is a candidate for the random pick. With 15 entries it
		// draws nextInt(13) + 2, which falls in 2 to 14.
		models.add(new TransitionItem(Whole3DTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "whole3d")));
		models.add(new TransitionItem(Flip3DTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "flip3d")));
		models.add(new TransitionItem(SeparateCombineTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "separtcombine")));
		models.add(new TransitionItem(MoveCubeTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "movecube")));
		models.add(new TransitionItem(Roll2DTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "roll2d")));
		models.add(new TransitionItem(CubeMoveTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "cubemove")));
		models.add(new TransitionItem(MovePullTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "movepull")));
		models.add(new TransitionItem(RollInTurnTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "rollinturn")));
		models.add(new TransitionItem(PushPullTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "pushpull")));
		models.add(new TransitionItem(Flip3D2Transition.class, String.format("file:///android_asset/transition/transition_%s.webp", "flip3d_2")));
		models.add(new TransitionItem(PushMoveTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "pushmove")));
		models.add(new TransitionItem(RippleTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "ripple")));
		models.add(new TransitionItem(JalousieTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "jalousie")));

		// The inherited adapter starts with index 0, "none", marked.
		return models;
	}
}

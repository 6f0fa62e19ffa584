/*
 * Shows transition effects as a seven-column grid of preview images and reports the chosen effect
 * through onItemSelected, which subclasses override. The constructor starts loading; loadData
 * returns the list, and onLoadDataSuccess wraps it in a TransitionAdapter inside a RecyclerView.
 * The adapter keeps the selected position and marks that cell with the focused overlay. On a tap
 * it reports either the tapped item or, for the random entry, a randomly drawn one.
 * setSelectedIndex lets callers move the mark without reporting a selection.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Random;

import unnamed.BlindsTransition;
import unnamed.BowtieTransition;
import unnamed.CenterSeamTransition;
import unnamed.CircleATransition;
import unnamed.CircleBTransition;
import unnamed.ClockTransition;
import unnamed.CollapseTransition;
import unnamed.Column1Transition;
import unnamed.Column2Transition;
import unnamed.DiamondTransition;
import unnamed.DissolveTransition;
import unnamed.ExpandTransition;
import unnamed.FadeTransition;
import unnamed.FlashTransition;
import unnamed.FloweringTransition;
import unnamed.GridTransition;
import unnamed.HeartTransition;
import unnamed.ImageLoader;
import unnamed.ItemViewBinding;
import unnamed.BaseListAdapter;
import unnamed.NoneTransition;
import unnamed.RandomTransition;
import unnamed.RecyclerAdapterBase;
import unnamed.RectTransition;
import unnamed.RotateTransition;
import unnamed.SlideATransition;
import unnamed.SlideBTransition;
import unnamed.SquareTransition;
import unnamed.TransitionItem;
import unnamed.TranslateTransition;
import unnamed.TriangleTransition;
import unnamed.WheelTransition;
import unnamed.ZoomTransition;

public class ClassicTabView extends SimpleTabLayoutView<TransitionItem> {

	/**
	 * Stays null until the load finishes, so setSelectedIndex does nothing before then.
	 */
	public TransitionAdapter adapter;
	public RecyclerView recyclerView;

	public ClassicTabView(Activity activity) {
		super(activity);

		executeLoadData();
	}

	@Override
	public ArrayList<TransitionItem> loadData() {
		// Index 0 is "none" and index 1 is "random". The random pick draws from indexes 2 to
		// count-1, so it skips "none" and "random" itself. The list
		// must have at least 3 entries, or nextInt throws.
		ArrayList<TransitionItem> models = new ArrayList<TransitionItem>();
		models.add(new TransitionItem(NoneTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "none")));
		models.add(new TransitionItem(RandomTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "random")));
		models.add(new TransitionItem(ZoomTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "zoom")));
		models.add(new TransitionItem(DissolveTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "dissolve")));
		models.add(new TransitionItem(WheelTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "wheel")));
		models.add(new TransitionItem(BowtieTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "bowtie")));
		models.add(new TransitionItem(FadeTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "fade")));
		models.add(new TransitionItem(DiamondTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "diamond")));
		models.add(new TransitionItem(FloweringTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "flowering")));
		models.add(new TransitionItem(ExpandTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "expand")));
		models.add(new TransitionItem(BlindsTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "blind")));
		models.add(new TransitionItem(TranslateTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "translate")));
		models.add(new TransitionItem(GridTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "grid")));
		models.add(new TransitionItem(SlideATransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "slide_a")));
		models.add(new TransitionItem(ClockTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "clock")));
		models.add(new TransitionItem(Column1Transition.class, String.format("file:///android_asset/transition/transition_%s.webp", "column1")));
		models.add(new TransitionItem(RectTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "rect")));
		models.add(new TransitionItem(CircleATransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "circle_a")));
		models.add(new TransitionItem(FlashTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "flash")));
		models.add(new TransitionItem(Column2Transition.class, String.format("file:///android_asset/transition/transition_%s.webp", "column2")));
		models.add(new TransitionItem(CenterSeamTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "center_seam")));
		models.add(new TransitionItem(CircleBTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "circle_b")));
		models.add(new TransitionItem(TriangleTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "triangle")));
		models.add(new TransitionItem(SlideBTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "slide_b")));
		models.add(new TransitionItem(RotateTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "rotate")));
		models.add(new TransitionItem(HeartTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "heart")));
		models.add(new TransitionItem(CollapseTransition.class,String.format("file:///android_asset/transition/transition_%s.webp", "collapse")));
		models.add(new TransitionItem(SquareTransition.class, String.format("file:///android_asset/transition/transition_%s.webp", "square")));

		return models;
	}

	@Override
	public final void onLoadDataSuccess(ArrayList<TransitionItem> data) {
		super.onLoadDataSuccess(data);

		adapter = new TransitionAdapter(activity, data);

		recyclerView = new RecyclerView(activity);
		recyclerView.setHasFixedSize(true);
		// Uses seven columns. The wrap-content height with center gravity keeps the grid at the
		// height of its rows and centered in this view.
		recyclerView.setLayoutManager(new WrapGridLayoutManager(activity, 7));
		recyclerView.setAdapter(adapter);
		addView(recyclerView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
	}

	public void setSelectedIndex(int index) {
		// Moves the mark without scrolling.
		setSelectedIndex(index, false);
	}

	public void setSelectedIndex(int index, boolean scrollToIndex) {
		if (adapter != null) {
			final int count = adapter.getItemCount();
			// The old row is refreshed even when the new index is out of range, so -1 clears the
			// visible mark.
			final int prePos = adapter.selectedPosition;
			adapter.selectedPosition = index;
			adapter.notifyItemChanged(prePos);

			// Only an in-range index is redrawn or scrolled to. onItemSelected is not called, so
			// this changes only what is shown.
			if (index > -1 && index < count) {
				adapter.notifyItemChanged(index);
				if (scrollToIndex && recyclerView != null) {
					recyclerView.scrollToPosition(index);
				}
			}
		}
	}

	/**
	 * Empty hook, called on each tap that changes the selection; subclasses override it to act on
	 * the chosen effect.
	 */
	public void onItemSelected(int position, Object object) {
	}

	public final class TransitionAdapter extends BaseListAdapter<TransitionItem> {

		/**
		 * Starts at 0, so "none" is marked before any tap.
		 */
		public int selectedPosition = 0;

		public TransitionAdapter(Activity activity, ArrayList<TransitionItem> models) {
			super(activity, models);
		}

		@Override
		public final RecyclerAdapterBase.RecyclerViewHolder onCreateItemHolder(RecyclerView parent, int viewType) {
			final LayoutInflater inflater = LayoutInflater.from(ClassicTabView.this.getContext());
			// Inflates one grid cell per call and keeps its binding in the holder.
			final ItemViewBinding binding = ItemViewBinding.inflate(inflater, parent);
			return new ItemViewHolder(binding);
		}

		@Override
		public final void onItemViewClick(final RecyclerView.ViewHolder holder, View view, int position) {
			// Tapping the marked cell does nothing, so tapping "random" again does not draw a new
			// effect.
			if (selectedPosition != position) {
				final int preSelectedPosition = selectedPosition;
				selectedPosition = position;
				// Both the old cell and the new cell are rebound, so only one focused overlay
				// shows.
				notifyItemChanged(preSelectedPosition);
				notifyItemChanged(position);

				TransitionItem item = getItem(position);
				if (item.effectClass == RandomTransition.class) {
					// With 28 items, nextInt(26) + 2 falls in 2 to 27. The grid keeps "random"
					// marked, while the listener receives the index and item that were drawn.
					int rnd = new Random().nextInt(getItemCount() - 2) + 2;
					ClassicTabView.this.onItemSelected(rnd, getItem(rnd));
				} else {
					ClassicTabView.this.onItemSelected(position, item);
				}
			}
		}

		@Override
		public final void onBindItem(RecyclerView.ViewHolder holder, int position) {
			TransitionItem model = getItem(position);

			if (model != null) {
				ItemViewHolder h = (ItemViewHolder) holder;

				 // Loads each cell's preview from the item's name into ivPhoto.
				 ImageLoader.with(context)
					.load(model.name)
					.apply(new RequestOptions())
					.into( h.binding.ivPhoto );

				// Visibility is set on every bind, because recycled holders keep the previous
				// cell's state.
				h.binding.focused.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
			}
		}

		public final class ItemViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {

			/**
			 * Kept so that onBindItem can reach the cell's views without looking them up again.
			 */
			public final ItemViewBinding binding;

			public ItemViewHolder(ItemViewBinding binding) {
				super(binding.getRoot());
				this.binding = binding;
			}
		}

	}

}

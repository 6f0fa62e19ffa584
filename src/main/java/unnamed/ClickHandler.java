/*
 * Routes clicks from several screens through one View.OnClickListener: the key chosen at
 * construction picks a branch, and parent and that carry the two objects that branch casts and
 * acts on. A key paired with the wrong objects fails with ClassCastException only when the view is
 * clicked. Keys 0, 1, 3, 4 and 7 close a confirm dialog and may finish the screen or delete a
 * photo. Key 2 applies an ExoPlayer track choice, key 5 drops a picked image, key 6 shares a video
 * and key 8 picks a frame. Any other key sets a font on the text preview.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ExitAdActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.EditorPhotoActivity;
import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.MyTextEditActivity;
import com.jalvomex.editor.slideshow.activity.PickImageActivity;
import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.navigation.NavigationFrameView;
import com.jalvomex.editor.slideshow.navigation.TypefaceView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 8 have their own cases and every other value, negatives
     * included, runs the font branch under default.
     */
    public final int key;

    /**
     * The host each branch casts first: an activity, an adapter or a view, depending on key.
     */
    public final Object parent;

    /**
     * The second object for the branch: a dialog, track info, a view holder, a file, a frame url
     * string or a font item.
     */
    public final Object that;

    public ClickHandler(int key, Object parent, Object that) {
        this.key = key;
        this.parent = parent;
        this.that = that;
    }

    @Override
    public final void onClick(View view) {
        switch (this.key) {
            case 0:
                // The dialog is dismissed whatever was clicked; only the ap_ad_exit view also runs
                // logExit() and finishes the activity.
                ExitAdActivity exitAdActivity = (ExitAdActivity) this.parent;
                // The result is discarded; the call only makes a null parent throw
                // NullPointerException here, before the dialog is touched.
                exitAdActivity.getClass();
                ((AlertDialog) this.that).dismiss();
                int clickedId = view.getId();
                int exitId = R.id.ap_ad_exit;
                if (clickedId == exitId) {
                    exitAdActivity.logExit();
                    exitAdActivity.finish();
                    return;
                }
                return;
            // Same as key 0, but the dialog held in that is a material BottomSheetDialog.
            case 1:
                ExitAdActivity exitAdActivity2 = (ExitAdActivity) this.parent;
                exitAdActivity2.getClass();
                ((com.google.android.material.bottomsheet.BottomSheetDialog) this.that).dismiss();
                int clickedId2 = view.getId();
                int exitId2 = R.id.ap_ad_exit;
                if (clickedId2 == exitId2) {
                    exitAdActivity2.logExit();
                    exitAdActivity2.finish();
                    return;
                }
                return;
            case 2:
                StyledPlayerControlView.TrackSelectionAdapter trackAdapter = (StyledPlayerControlView.TrackSelectionAdapter) this.parent;
                StyledPlayerControlView.TrackInfo trackInfo = (StyledPlayerControlView.TrackInfo) this.that;
                // Without mapped track info or a track selector, break leaves the switch and the
                // click changes nothing.
                if (trackAdapter.mappedTrackInfo == null) break;
                DefaultTrackSelector defaultTrackSelector = trackAdapter.controlView.trackSelector;
                if (defaultTrackSelector == null) break;
                DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters();
                // The builder starts as a copy of the current parameters, so settings this click
                // does not touch are kept.
                DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(parameters);
                // Only the renderer equal to trackInfo.rendererIndex receives the override; every other listed
                // renderer takes the path below the if.
                for (int index = 0; index < trackAdapter.rendererIndices.size(); ++index) {
                    int rendererIndex = trackAdapter.rendererIndices.get(index);
                    if (rendererIndex == trackInfo.rendererIndex) {
                        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackAdapter.mappedTrackInfo;
                        mappedTrackInfo.getClass();
                        TrackGroupArray trackGroupArray = mappedTrackInfo.rendererTrackGroups[rendererIndex];
                        int trackIndex = trackInfo.trackIndex;
                        DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(new int[]{trackIndex}, trackInfo.groupIndex);
                        // selectionOverrides maps a renderer index to a map from TrackGroupArray
                        // to override; a missing inner map is created and stored before use.
                        Map larger = builder.selectionOverrides.get(rendererIndex);
                        if (larger == null) {
                            larger = new HashMap();
                            builder.selectionOverrides.put(rendererIndex, larger);
                        }
                        // Whether or not put runs, the inner map ends up holding selectionOverride
                        // for this group array.
                        if (!larger.containsKey(trackGroupArray) || !java.util.Objects.equals(larger.get(trackGroupArray), selectionOverride)) {
                            larger.put(trackGroupArray, selectionOverride);
                        }
                        // Re-enables the chosen renderer, which an earlier pass of this loop may
                        // have disabled when another renderer was chosen.
                        builder.setRendererDisabled(rendererIndex, false);
                        continue;
                    }
                    // Example: rendererIndices [1, 2] and trackInfo.rendererIndex 2 leave renderer
                    // 1 with no overrides and disabled, and renderer 2 enabled with the override.
                    builder.clearSelectionOverrides(rendererIndex);
                    builder.setRendererDisabled(rendererIndex, true);
                }
                DefaultTrackSelector defaultTrackSelector2 = trackAdapter.controlView.trackSelector;
                defaultTrackSelector2.getClass();
                // All builder changes go to the selector in one setParameters call after the loop;
                // the adapter then shows the chosen track name and the settings popup closes.
                defaultTrackSelector2.setParameters(builder);
                trackAdapter.onTrackSelection(trackInfo.trackName);
                trackAdapter.controlView.settingsWindow.dismiss();
                return;
            case 3:
                int okId;
                EditorPhotoActivity editorPhotoActivity = (EditorPhotoActivity) this.parent;
                editorPhotoActivity.getClass();
                ((AlertDialog) this.that).dismiss();
                int viewId = view.getId();
                // The dialog is already dismissed for any click; only btn_ok goes on to delete the
                // current photo.
                if (viewId != (okId = R.id.btn_ok)) break;
                EditorPhotoActivity.PhotoAdapter photoAdapter = editorPhotoActivity.photoAdapter;
                if (photoAdapter == null) break;
                int itemCount = photoAdapter.getItemCount();
                int position = editorPhotoActivity.currentPosition;
                // isLast is taken from the count before removal.
                boolean isLast = position == itemCount + -1;
                // With one photo or fewer nothing is deleted, so the editor keeps at least one; a
                // null item at the position also stops the deletion.
                if (itemCount <= 1 || (editorPhotoActivity.photoAdapter.getItem(position)) == null) break;
                // Example with 5 photos: deleting position 4 moves currentPosition to 3; deleting
                // position 2 keeps it at 2, which then shows the photo that slid into that slot.
                if (isLast) {
                    editorPhotoActivity.currentPosition = position - 1;
                } else {
                    editorPhotoActivity.currentPosition = position;
                }
                editorPhotoActivity.photoAdapter.removeItem(position);
                editorPhotoActivity.loadPreviewImage();
                // Marks that the photo list differs from what the editor started with.
                editorPhotoActivity.orderChanged = true;
                return;
            case 4:
                ExportVideoActivity exportVideoActivity = (ExportVideoActivity) this.parent;
                exportVideoActivity.getClass();
                int pressedId = view.getId();
                int okButtonId = R.id.btn_ok;
                // Unlike key 3, other clicks leave the dialog open; only btn_ok dismisses it and
                // finishes the screen.
                if (pressedId != okButtonId) return;
                ((AlertDialog) this.that).dismiss();
                exportVideoActivity.finish();
                return;
            case 5:
                PickImageActivity.SelectedPhotoAdapter selectedPhotoAdapter = (PickImageActivity.SelectedPhotoAdapter) this.parent;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.that;
                selectedPhotoAdapter.getClass();
                // getAdapterPosition gives -1 when the holder is no longer bound; any negative
                // value ends the click.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition <= -1) return;
                try {
                    // A position past the end of selectedPaths, such as one from a stale holder,
                    // is ignored.
                    if (adapterPosition >= selectedPhotoAdapter.activity.selectedPaths.size()) return;
                    String removedPath = selectedPhotoAdapter.activity.selectedPaths.get(adapterPosition);
                    selectedPhotoAdapter.activity.selectedPaths.remove(adapterPosition);
                    selectedPhotoAdapter.activity.selectedPaths.trimToSize();
                    // Only the one removed row is announced, so the strip animates just that item.
                    selectedPhotoAdapter.notifyItemRangeRemoved(adapterPosition, 1);
                    PickImageActivity pickImageActivity = selectedPhotoAdapter.activity;
                    TextView emptyHint = pickImageActivity.binding.txtSelectHint;
                    // 0 and 8 are View.VISIBLE and View.GONE: the hint shows only once no path is
                    // left.
                    pickImageActivity.setViewVisibility(pickImageActivity.selectedPaths.isEmpty() ? 0 : 8, emptyHint);
                    PickImageActivity pickImageActivity2 = selectedPhotoAdapter.activity;
                    // The badge is rebuilt from a format string with the new selected count and
                    // maxCount.
                    pickImageActivity2.binding.badge.setText(String.format(pickImageActivity2.getString(R.string.text_badge_pick_image),
                            selectedPhotoAdapter.activity.selectedPaths.size(), selectedPhotoAdapter.activity.maxCount));
                    PickImageActivity pickImageActivity3 = selectedPhotoAdapter.activity;
                    // Without the grid adapter the method returns here, so the per-path counter
                    // below is not decremented either.
                    if (pickImageActivity3.photoAdapter == null) return;
                    if (removedPath != null) {
                        // Each path has an AtomicInteger counting how often it is selected;
                        // removing one selection lowers it by one, with no floor at zero.
                        AtomicInteger atomicInteger = pickImageActivity3.selectedCounts.containsKey(removedPath)
                                ? (AtomicInteger) selectedPhotoAdapter.activity.selectedCounts.get(removedPath)
                                : null;
                        if (atomicInteger != null) {
                            atomicInteger.set(atomicInteger.get() - 1);
                        }
                    }
                    int imageCount = selectedPhotoAdapter.activity.photoAdapter.getItemCount();
                    // Scans the grid for the first item whose path equals the removed one
                    // (null-safe) and redraws only that cell, then stops.
                    for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
                        MediaItem mediaItem = selectedPhotoAdapter.activity.photoAdapter.getItem(imageIndex);
                        if (mediaItem == null) continue;
                        String itemPath = mediaItem.path;
                        boolean samePath = itemPath == removedPath || itemPath != null && itemPath.equals(removedPath);
                        if (samePath) {
                            selectedPhotoAdapter.activity.photoAdapter.notifyItemChanged(imageIndex);
                            return;
                        }
                    }
                } catch (Throwable throwable) {
                }
                return;
            case 6:
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.parent;
                File file = (File) this.that;
                // The share event is logged before the share intent is started.
                playVideoActivity.logEvent("share_video_via_intent");
                ShareUtils.shareVideo(playVideoActivity, file);
                return;
            case 7:
                JalvoMexActivity jalvoMexActivity = (JalvoMexActivity) this.parent;
                jalvoMexActivity.getClass();
                // Dismissed for every click; btn_save opens the save dialog, btn_exit stops the
                // preview's tick before clearing the project (a queued tick divides by its frame
                // count) and finishing, and other ids do nothing more.
                ((AlertDialog) this.that).dismiss();
                int selectedId = view.getId();
                int buttonId = R.id.btn_save;
                if (selectedId == buttonId) {
                    jalvoMexActivity.showSaveDialog();
                    return;
                }
                buttonId = R.id.btn_exit;
                if (selectedId != buttonId) return;
                jalvoMexActivity.binding.previewVideo.stopUpdates();
                jalvoMexActivity.projectManager.reset();
                jalvoMexActivity.finish();
                return;
            case 8:
                NavigationFrameView.FrameListView.TransitionAdapter transitionAdapter = (NavigationFrameView.FrameListView.TransitionAdapter) this.parent;
                // The clicked view is the cell itself; selectFrame marks it and loads the frame url.
                int clickedPosition = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                // The position comes from the RecyclerView that holds the clicked cell; that
                // carries the frame url string.
                transitionAdapter.selectFrame(clickedPosition, (String) this.that);
                return;
            default:
                // Default branch: reached for every key other than 0 to 8.
                TypefaceView typefaceView = (TypefaceView) this.parent;
                TypefaceView.FontItem fontItem = (TypefaceView.FontItem) this.that;
                TypefaceView.OnFontClickListener onFontClickListener = typefaceView.itemClickListener;
                // With no font listener registered the click is ignored.
                if (onFontClickListener == null) return;
                Typeface typeface = fontItem.typeface;
                // The listener must be a ListenerBridge whose target is a MyTextEditActivity; any
                // other type fails the cast.
                MyTextEditActivity myTextEditActivity = (MyTextEditActivity) ((ListenerBridge) onFontClickListener).target;
                myTextEditActivity.getClass();
                try {
                    // Any throwable from setting the typeface is caught and the click ends
                    // quietly.
                    myTextEditActivity.binding.previewText.setTypeface(typeface);
                    return;
                }
                catch (Throwable throwable) {
                    return;
                }
        }
    }
}

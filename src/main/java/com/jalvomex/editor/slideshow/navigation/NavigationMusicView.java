/*
 * Bottom panel for the slideshow's background music. initView inflates navigation_music_view,
 * binds its views and sends taps on the root, delete, change, close and save to onClick.
 * setMusicPath replaces the hint with the music file's name; delete brings the hint back and
 * clears the audio path on the host JalvoMexActivity's preview; change records btn_change as the
 * activity's clickedId and asks it for storage permission; close and save go to the listener.
 * Apart from swapping the hint and title, each action needs a listener to be set.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;

import java.io.File;

import unnamed.NavigationMusicBinding;
import unnamed.NavigationListener;
import unnamed.ViewFinder;

public class NavigationMusicView extends FrameLayout implements View.OnClickListener {

    public NavigationMusicBinding binding;
    public OnNavigationMusicListener listener;

    public NavigationMusicView(Context context) {
        this(context, null);
    }

    public NavigationMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public NavigationMusicView(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without attaching and then added, so the layout root becomes this view's only
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_music_view, this, false);

        addView(view);

        // Each required child is looked up in turn, with i keeping the id being checked so the
        // exception at the end can name the missing one.
        int i = R.id.btn_change;
        ImageView btnChange = (ImageView) ViewFinder.findChildViewById(i, view);

        if (btnChange != null) {
            i = R.id.btn_delete;
            ImageView btnDelete = (ImageView) ViewFinder.findChildViewById(i, view);

            if (btnDelete != null) {
                i = R.id.fr_item_music;
                FrameLayout flItem = (FrameLayout) ViewFinder.findChildViewById(i, view);

                if (flItem != null) {
                    i = R.id.iv_close;
                    AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(i, view);

                    if (ivClose != null) {
                        i = R.id.iv_save;
                        AppCompatImageView ivSave = (AppCompatImageView) ViewFinder.findChildViewById(i, view);

                        if (ivSave != null) {
                            ShapeBarLayout layoutTabRoot = (ShapeBarLayout) view;
                            i = R.id.tv;
                            TextView title = (TextView) ViewFinder.findChildViewById(i, view);

                            if (title != null) {
                                i = R.id.tv_hint;
                                TextView tvMusicHint = (TextView) ViewFinder.findChildViewById(i, view);

                                if (tvMusicHint != null) {
                                    i = R.id.tv_title;
                                    TextView tvMusicTitle = (TextView) ViewFinder.findChildViewById(i, view);

                                    if (tvMusicTitle != null) {
                                        i = R.id.view;
                                        View viewShapeTabBg = ViewFinder.findChildViewById(i, view);

                                        if (viewShapeTabBg != null) {
                                            binding = new NavigationMusicBinding(layoutTabRoot, btnChange, btnDelete, flItem, ivClose, ivSave, layoutTabRoot, title, tvMusicHint, tvMusicTitle, viewShapeTabBg);
                                            // The root shares this listener, but onClick matches
                                            // none of its branches for it, so root taps are
                                            // consumed and nothing else happens.
                                            layoutTabRoot.setOnClickListener(this);
                                            binding.btnDelete.setOnClickListener(this);
                                            binding.btnChange.setOnClickListener(this);
                                            binding.ivClose.setOnClickListener(this);
                                            binding.ivSave.setOnClickListener(this);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final void setMusicPath(String pathname) {
        // A null or empty path is ignored, so whatever the label showed before stays.
        if (pathname == null || pathname.length() <= 0) {
            return;
        }

        // Only the last path segment is shown, for example "/music/a.mp3" shows "a.mp3"; a path
        // such as "/" has an empty name, so "Default.mp3" is shown instead.
        String fileName = new File(pathname).getName();

        binding.tvHint.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(TextUtils.isEmpty(fileName) ? "Default.mp3" : fileName);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        // The label resets at once even with no listener, but the preview's audio is cleared only
        // when a listener is set, and that step needs the context to be a JalvoMexActivity.
        if (id == R.id.btn_delete) {
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);

            if (listener != null) {
                ((JalvoMexActivity) getContext()).binding.previewVideo.setAudioPath(null);
            }
        } else if (id == R.id.iv_close || id == R.id.iv_save) {
            // With no listener, close and save do nothing.
            if (listener == null) {
                return;
            }

            if (id == R.id.iv_close) {
                listener.onCancel(this, v);
            } else {
                listener.onApply(this, v);
            }
        } else if (id == R.id.btn_change) {
            // btn_change is stored in the activity's clickedId before requestStoragePermission is
            // called; the cast throws if the context is not a JalvoMexActivity.
            if (listener != null) {
                ((JalvoMexActivity) getContext()).clickedId = R.id.btn_change;
                ((JalvoMexActivity) getContext()).requestStoragePermission();
            }
        }
    }

    public void setOnNavigationMusicListener(OnNavigationMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Typed on this view, so onCancel and onApply receive the music panel itself.
     */
    public interface OnNavigationMusicListener extends NavigationListener<NavigationMusicView> {

    }
}

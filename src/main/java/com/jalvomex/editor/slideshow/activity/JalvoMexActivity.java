/*
 * Runs the slideshow editor screen: it takes the photo paths from the starting intent, builds the
 * preview screen, and lets the user change theme, music, slide time, aspect ratio, frame and
 * transitions before saving. All edits go through one shared EditorSession singleton.
 * PreviewVideoView plays frames between a start and an end position, which the panels narrow and
 * then restore. The bottom tool bar picks a tool: most tools swap a panel into a hidden container
 * and show it, while the sticker, text and photo-edit tools open other activities after an
 * interstitial ad and report back through onActivityResult. Every panel's cancel and apply end in
 * backListener, which calls onBackPressed to close the open panel, or shows an exit warning when
 * none is open.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AdActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.CenterLinearLayoutManager;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.jalvomex.editor.slideshow.navigation.NavigationFrameView;
import com.jalvomex.editor.slideshow.navigation.NavigationMusicView;
import com.jalvomex.editor.slideshow.navigation.NavigationRatioView;
import com.jalvomex.editor.slideshow.navigation.NavigationThemeView;
import com.jalvomex.editor.slideshow.navigation.NavigationTimeView;
import com.jalvomex.editor.slideshow.navigation.NavigationToolView;
import com.jalvomex.editor.slideshow.navigation.NavigationTransitionView;
import com.jalvomex.editor.slideshow.tabview.ClassicTabView;
import com.jalvomex.editor.slideshow.tabview.GifAnimatedTabView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdOptions;
import unnamed.AdNetwork;
import unnamed.AdLayoutBinding;
import unnamed.AnimatedTransition;
import unnamed.AudioPlayer;
import unnamed.EditorSession;
import unnamed.ClickHandler;
import unnamed.FileUtils;
import unnamed.FrameViewBinding;
import unnamed.ImageLoader;
import unnamed.LayoutBinding;
import unnamed.NavigateBackListener;
import unnamed.NavigationListener;
import unnamed.PathConstants;
import unnamed.PermissionKeys;
import unnamed.PermissionUtils;
import unnamed.ProcessCallback;
import unnamed.RecyclerAdapterBase;
import unnamed.SaveDialogClickListener;
import unnamed.SaveMenuClickListener;
import unnamed.SaveVideoDialogBinding;
import unnamed.SlideInfo;
import unnamed.StorageUtils;
import unnamed.TabItem;
import unnamed.TransitionEffect;
import unnamed.TransitionItem;
import unnamed.TransitionPageListener;
import unnamed.TransitionViewBinding;
import unnamed.VideoSettings;
import unnamed.ViewFinder;

/**
 * Also acts as the photo strip fragment's callback: selections there arrive in onItemChanged and
 * onPhotosSelected.
 */
public class JalvoMexActivity extends FFmpegActivity
    implements View.OnClickListener, PreviewPhotoFragment.Callback {

  /**
   * Assigned 0 by the static block at the end of the class.
   */
  public static final int DEFAULT_INDEX;

  /**
   * The process-wide session from EditorSession.getInstance(). Slides, transitions and the preview
   * cache fields are all changed through it, and onCreate resets it before loading the new photos.
   */
  public final EditorSession projectManager;
  /**
   * Starts at 720 and is replaced in onCreate by getScreenMinSize(). It is passed to processPaths
   * for every batch of photos and decides which three sizes showSaveDialog offers.
   */
  public int videoHeight;
  /**
   * Last clicked view id. It is kept because the permission result arrives later, in
   * onStorageAccessChecked, which must know which button asked. It is set back to -1 only after a
   * granted check.
   */
  public int clickedId;

  /**
   * Null until onCreate has found every required view. onPause, onResume, onBackPressed and
   * loadBackgroundMusic check it because onCreate can finish early without setting it.
   */
  public LayoutBinding binding;

  /**
   * Panels created once in onCreate and reused: toolListener swaps them into flContainer, and
   * onDestroy clears their listener and binding references.
   */
  public NavigationThemeView themeView;
  public NavigationMusicView musicView;
  public NavigationTimeView timeView;
  public NavigationRatioView ratioView;
  public NavigationFrameView frameView;
  public NavigationTransitionView transitionView;

  public final NavigateBackListener navigationClickListener;
  /**
   * Shared end point of every panel listener. Cancel and apply both call onBackPressed, which
   * hides the visible panel, shows the tool bar again and restores the full preview range.
   */
  public final NavigationListener backListener;

  /**
   * The field initializers for the listener fields further down run before this body, so those
   * listeners are built while backListener is still null. They read it only when called, which
   * happens after construction.
   */
  public JalvoMexActivity() {
    videoHeight = 720;
    projectManager = EditorSession.getInstance();
    navigationClickListener = new NavigateBackListener(this, 12);
    backListener =
        new NavigationListener() {
          @Override
          public final void onCancel(Object obj, View view) {
            onBackPressed();
          }

          @Override
          public final void onApply(Object obj, View view) {
            onBackPressed();
          }
        };
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    // Stored before the permission request so that onStorageAccessChecked launches the music
    // picker only for btn_change.
    clickedId = viewId;
    if (viewId == R.id.iv_close) {
      onBackPressed();
    } else if (viewId == R.id.btn_change) {
      requestStoragePermission();
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // A non-empty KEY_DATA_RESULT path list is required. With no intent, a null list or an empty
    // list, the activity finishes before any layout is set.
    ArrayList<String> arrayList = null;
    Intent intent = getIntent();
    if (intent != null) {
      arrayList = intent.getStringArrayListExtra("KEY_DATA_RESULT");
    }
    if (ImageLoader.isEmpty(arrayList)) {
      finish();
      return;
    }
    // Views are bound by hand. i always holds the id being looked up, so a failed lookup throws
    // below with that resource's name; for example, a layout without a toolbar reports
    // R.id.toolbar.
    View view = getLayoutInflater().inflate(R.layout.activity_video_maker, null, false);
    int i = R.id.fl_container;
    FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_container, view);
    if (flContainer != null) {
      i = R.id.fl_preview_photo;
      FragmentContainerView flPreviewPhoto =
          (FragmentContainerView) ViewFinder.findChildViewById(R.id.fl_preview_photo, view);
      if (flPreviewPhoto != null) {
        i = R.id.includedAdLayout;
        View includedAdLayout = ViewFinder.findChildViewById(R.id.includedAdLayout, view);
        if (includedAdLayout != null) {
          AdLayoutBinding adLayoutBinding = AdLayoutBinding.bind(includedAdLayout);
          i = R.id.naviToolView;
          NavigationToolView naviToolView =
              (NavigationToolView) ViewFinder.findChildViewById(R.id.naviToolView, view);
          if (naviToolView != null) {
            i = R.id.preview_video;
            PreviewVideoView previewVideo =
                (PreviewVideoView) ViewFinder.findChildViewById(R.id.preview_video, view);
            if (previewVideo != null) {
              i = R.id.toolView;
              ShapeBarLayout toolView =
                  (ShapeBarLayout) ViewFinder.findChildViewById(R.id.toolView, view);
              if (toolView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                  LinearLayout root = (LinearLayout) view;
                  binding = new LayoutBinding(root, flContainer, flPreviewPhoto, adLayoutBinding,
                      naviToolView, previewVideo, toolView, toolbar);
                  // Everything after setContentView assumes binding is set.
                  setContentView(root);

                  // The toolbar gets its own copy of menu_save. Its save action view is wired to
                  // SaveMenuClickListener with argument 1, while onCreateOptionsMenu wires the
                  // options menu's copy with 0.
                  binding.toolbar.setTitle("");
                  binding.toolbar
                      .setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                  binding.toolbar.setNavigationOnClickListener(navigationClickListener);
                  binding.toolbar.inflateMenu(R.menu.menu_save);

                  MenuItem menuItemSave =
                      binding.toolbar.getMenu().findItem(R.id.menu_action_save);
                  menuItemSave.getActionView()
                      .setOnClickListener(new SaveMenuClickListener(this, menuItemSave, 1));

                  // Each panel reports back through the matching listener field declared below,
                  // which is attached right after creation.
                  musicView = new NavigationMusicView(this);
                  themeView = new NavigationThemeView(this);
                  transitionView = new NavigationTransitionView(this);
                  frameView = new NavigationFrameView(this);
                  timeView = new NavigationTimeView(this);
                  ratioView = new NavigationRatioView(this);
                  musicView.setOnNavigationMusicListener(musicListener);
                  themeView.setOnThemeItemListener(themeListener);
                  transitionView.setOnTransitionItemListener(transitionListener);
                  frameView.setOnNavigationFrameListener(frameListener);
                  timeView.setOnNavigationTimeListener(timeListener);
                  ratioView.setOnAspectRatioListener(ratioListener);
                  binding.naviToolView
                      .setOnNavigationToolItemListener(toolListener);
                  // Keeps the photo strip's highlighted row in step with the slide that is
                  // playing.
                  binding.previewVideo.setVideoStateListener(videoStateListener);

                  // The panel container starts hidden so the tool bar shows first. toolListener
                  // and onBackPressed toggle between the two.
                  setViewVisibility(View.GONE, binding.flContainer);

                  FrameAdLayout frameAdLayout =
                      binding.includedAdLayout.frameAdLayout;
                  // One AdOptions, with no placement and no listener, is built and used for both
                  // ad calls.
                  AdOptions.Builder builder = new AdOptions.Builder();
                  builder.placement = null;
                  builder.adListener = null;
                  AdOptions appAdRequest = new AdOptions(builder);
                  // Premium users only get the shimmer removed and no ad requests. For others, the
                  // shimmer is removed at once when shouldSkipAd() is true or otherwise left with
                  // the default timeout; the banner and the monetize view are requested in both
                  // cases.
                  if (ImageLoader.isPremium(this)) {
                    frameAdLayout.postShimmerRemoval();
                  } else {
                    if (shouldSkipAd()) {
                      frameAdLayout.postShimmerRemoval();
                    } else {
                      frameAdLayout.setDefaultShimmerTimeout();
                    }
                    showBannerAd(1, frameAdLayout.getTemplateView(), appAdRequest);
                    requestAdWithOptions(frameAdLayout.getMonetizeView(), appAdRequest);
                  }

                  // The session is a singleton that outlives this activity, so it is reset before
                  // the intent's photos are processed into it.
                  projectManager.reset();

                  // videoHeight replaces its 720 default here, before processPaths uses it and
                  // before the save dialog can read it.
                  videoHeight = getScreenMinSize();
                  // This call passes 1 to ProcessCallback; the call for photos added later in
                  // onPhotosSelected passes 0.
                  processPaths(arrayList, videoHeight, new ProcessCallback(this, 1));
                  return;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above returned null; i holds the id of the missing view.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Inflates a second copy of menu_save into the options menu, and its save action view gets
    // SaveMenuClickListener with 0.
    getMenuInflater().inflate(R.menu.menu_save, menu);
    MenuItem findItem = menu.findItem(R.id.menu_action_save);
    findItem.getActionView().setOnClickListener(new SaveMenuClickListener(this, findItem, 0));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final void onDestroy() {
    // The panels' listener and binding references are cleared before the activity is destroyed.
    // The listeners are inner objects of this activity, so a panel that stayed reachable would
    // still reach the activity through them. Each panel is null-checked because onCreate may have
    // finished before creating it.
    NavigationThemeView navigationThemeView = themeView;
    if (navigationThemeView != null) {
      navigationThemeView.binding = null;
      navigationThemeView.listener = null;
    }
    NavigationTransitionView navigationTransitionView = transitionView;
    if (navigationTransitionView != null) {
      navigationTransitionView.listener = null;
    }
    NavigationFrameView navigationFrameView = frameView;
    if (navigationFrameView != null) {
      navigationFrameView.binding = null;
      navigationFrameView.frameAdapter = null;
      navigationFrameView.listener = null;
    }
    NavigationMusicView navigationMusicView = musicView;
    if (navigationMusicView != null) {
      navigationMusicView.listener = null;
    }
    NavigationTimeView navigationTimeView = timeView;
    if (navigationTimeView != null) {
      navigationTimeView.listener = null;
    }
    NavigationRatioView navigationRatioView = ratioView;
    if (navigationRatioView != null) {
      navigationRatioView.listener = null;
    }
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    // The save item opens the resolution sheet; the result of super is still returned for every
    // item.
    if (menuItem.getItemId() == R.id.menu_action_save) {
      showSaveDialog();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (binding != null) {
      // Stops playback when the activity leaves the foreground; binding is null if onCreate
      // finished early.
      binding.previewVideo.pause();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (binding != null) {
      try {
        // Redraws the current frame on return. Any error from updateFrame is swallowed, so
        // resuming does not fail on it.
        binding.previewVideo.updateFrame();
      } catch (Throwable ignored) {
      }
    }
  }

  @Override
  public final void onStorageAccessChecked(boolean permissionGranted) {
    // A denied request returns here and leaves clickedId as it was.
    if (!permissionGranted) {
      return;
    }
    // KEY_DURATION is truncated to whole seconds before scaling: 95 frames gives 95 / 30 = 3.17,
    // which is cast to 3 and becomes 3000.
    if (clickedId == R.id.btn_change) {
      // Duration is passed in milliseconds, assuming 30 frames per second
      startActivityForResult(
          new Intent(this, BackgroundMusicActivity.class)
              .putExtra(
                  "KEY_DURATION",
                  (int) (projectManager.getTotalFrames() / 30.0F) * 1000L),
          1001);
    }
    // Cleared so that a later permission check does not open the picker again for an old click.
    clickedId = -1;
  }

  @Override
  public final void onItemChanged(int position, boolean b) {
    if (b) {
      // Takes the same path as picking the transition tool, with position as the selected photo.
      toolListener.onToolSelected(R.drawable.ic_toys_black_24dp, position);
      // Photo 0 starts at frame 0, and any other photo starts at getSlideStartFrame(position). The
      // range ends where the next slide starts; if slide 2 starts at 150 and slide 3 at 225,
      // frames 150 to 225 play.
      int startFrame = 0;
      if (position != 0) {
        startFrame = EditorSession.getSlideStartFrame(position);
      }
      int endFrame = EditorSession.getSlideStartFrame(position + 1);
      PreviewVideoView previewVideoView = binding.previewVideo;
      // Updates stop before the range fields change, so playback never runs with a half-set range;
      // play() is then called with the new range.
      previewVideoView.stopUpdates();
      previewVideoView.startPosition = startFrame;
      previewVideoView.position = startFrame;
      previewVideoView.endPosition = endFrame;
      previewVideoView.play();
    } else {
      // Recorded so that the photo-edit tool later passes this index as KEY_INDEX.
      videoStateListener.position = position;
      PreviewVideoView videoView = binding.previewVideo;
      // The end goes back to the whole video, undoing any single-slide range left by the
      // transition preview.
      videoView.endPosition = videoView.session.getTotalFrames();
      int startFrame = 0;
      if (position != 0) {
        startFrame = EditorSession.getSlideStartFrame(position);
      }
      videoView.seekTo(startFrame, true);
    }
  }

  @Override
  public final void onPhotosSelected(ArrayList<String> arrayList) {
    // A null or empty list is ignored. Otherwise the event is logged and the photos are processed
    // at the current videoHeight.
    if (ImageLoader.isNotEmpty(arrayList)) {
      logEvent("vm_add_image");
      processPaths(arrayList, videoHeight, new ProcessCallback(this, 0));
    }
  }

  @Override
  public final void onActivityResult(int i, int i2, Intent intent) {
    super.onActivityResult(i, i2, intent);
    // Only a result of -1 (RESULT_OK) with data is handled, and only while
    // PermissionUtils.hasPermissions holds.
    if (i2 != -1 || intent == null || !PermissionUtils.hasPermissions(this)) {
      return;
    }
    // 1001 is the music picker launched from onStorageAccessChecked, 1002 brings added photos, and
    // 1008 comes back from EditorPhotoActivity.
    if (i != 1001) {
      if (i != 1002) {
        // After a photo edit, the strip fragment is refreshed and the preview is reset so that
        // both reflect the edited photo.
        if (i == 1008) {
          PreviewPhotoFragment previewPhotoFragment;
          previewPhotoFragment = findFragment(PreviewPhotoFragment.class);
          if (previewPhotoFragment != null) {
            previewPhotoFragment.refresh();
          }
          if (binding != null) {
            binding.previewVideo.reset();
          }
        }
      } else if (true) {
        // Photos may arrive under KEY_DATA_RESULT or, when that is empty, under output.
        ArrayList<String> stringArrayList = intent.getStringArrayListExtra("KEY_DATA_RESULT");
        if (ImageLoader.isEmpty(stringArrayList)) {
          stringArrayList = intent.getStringArrayListExtra("output");
        }
        if (ImageLoader.isNotEmpty(stringArrayList)) {
          onPhotosSelected(stringArrayList);
        }
      }
    } else if (true) {
      // The music path comes from KEY_FILE_PATH, or else from the first entry of output. With
      // neither, nothing changes, but the event is still logged.
      String tempPath = intent.getStringExtra("KEY_FILE_PATH");
      if (PermissionKeys.isEmpty(tempPath)) {
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("output");
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
          tempPath = stringArrayListExtra.get(0);
        } else {
          tempPath = null;
        }
      }
      if (!PermissionKeys.isEmpty(tempPath)) {
        // Both the music panel and the preview get the path, so the panel and playback agree on
        // the track.
        musicView.setMusicPath(tempPath);
        binding.previewVideo.setAudioPath(tempPath);
      }
      logEvent("vm_added_music");
    }
  }

  @Override
  public final void onBackPressed() {
    // With a panel open, back closes that panel instead of leaving the screen. The range resets to
    // the whole video, and the session's cache fields are cleared in the same way
    // transitionListener clears them after changing a slide.
    if (binding != null) {
      FrameLayout frameLayout = binding.flContainer;
      if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
        ViewUtil.showViewY(binding.toolView);
        ViewUtil.hideViewY(binding.flContainer);

        PreviewVideoView videoView = binding.previewVideo;
        videoView.startPosition = 0;
        videoView.endPosition = videoView.session.getTotalFrames();

        projectManager.cacheValid = false;
        projectManager.cacheKey = null;
        projectManager.cacheData = null;
        return;
      }
    }

    // With no panel open, back shows the exit warning instead of finishing. The views are bound
    // with the same id-tracking pattern as onCreate.
    View inflate =
        getLayoutInflater()
            .inflate(R.layout.dialog_exit_warning, null, false);
    int i = R.id.btn_exit;
    View exitButton = ViewFinder.findChildViewById(R.id.btn_exit, inflate);
    if (exitButton != null) {
      i = R.id.btn_save;
      View saveButton = ViewFinder.findChildViewById(R.id.btn_save, inflate);
      if (saveButton != null) {
        i = R.id.iv_close;
        View closeButton = ViewFinder.findChildViewById(R.id.iv_close, inflate);
        if (closeButton != null) {
          i = R.id.ll;
          LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll, inflate);
          if (linearLayout != null) {
            i = R.id.tv_message;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_message, inflate);
            if (textView != null) {
              ShapeBarLayout layout = (ShapeBarLayout) inflate;
              AlertDialog dialog =
                  new AlertDialog.Builder(this)
                      .setView(layout)
                      .create();
              // No title and a transparent window background, so only the inflated layout is
              // drawn.
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              // One ClickHandler, holding the dialog, serves the save, exit and close buttons.
              ClickHandler onClickListener = new ClickHandler(7, this, dialog);
              saveButton.setOnClickListener(onClickListener);
              exitButton.setOnClickListener(onClickListener);
              closeButton.setOnClickListener(onClickListener);
              dialog.show();
              return;
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  /**
   * The file name is normalized, and the file is placed in the named app folder, which is resolved
   * per call. A pack's ".zip" is dropped: the pack is unzipped into a folder of that base name.
   */
  public final File getMediaFile(String path, String folderName) {
    File folder = StorageUtils.getDirectory(this, folderName);
    String fileName = FileUtils.getBaseName(FileUtils.normalizeName(new File(path).getName()));
    return new File(folder, fileName);
  }

  /**
   * Fragments are looked up by a tag equal to the class's simple name. This finds only fragments
   * added under that tag and returns null otherwise; the cast is unchecked.
   */
  public final <T extends Fragment> T findFragment(Class<T> clsArg) {
    return (T) getSupportFragmentManager().findFragmentByTag(clsArg.getSimpleName());
  }

  /**
   * Looks for music.mp3 inside the given folder. Nothing happens when binding is null, when the
   * file is missing, or when the preview already has audio.
   */
  public final void loadBackgroundMusic(File file) {
    if (binding == null) {
      return;
    }

    File music = new File(file, "music.mp3");
    if (FileUtils.exists(music)) {
      String musicPath = music.getPath();

      PreviewVideoView view = binding.previewVideo;

      // play becomes true only when the file was loaded into the preview's AudioPlayer, and only
      // then is the music panel given the path.
      boolean play = false;
      if (!view.hasAudio) {
        if (TextUtils.isEmpty(musicPath)) {
          AudioPlayer audioPlayer = view.audioPlayer;
          MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
          if (mediaPlayer != null) {
            try {
              mediaPlayer.reset();
            } catch (Throwable ignored) {
            }
            audioPlayer.prepared = false;
          }
        } else {
          File newMusic = new File(musicPath);
          if (FileUtils.exists(newMusic)) {
            play = true;
            view.audioPlayer.load(musicPath);
          }
        }
      }
      if (play) {
        musicView.setMusicPath(musicPath);
      }
    }
  }

  /**
   * Shows a bottom sheet offering three output sizes from a fixed list, chosen by videoHeight.
   */
  public final void showSaveDialog() {
    final int[] resolutions = new int[]{240, 360, 480, 720, 1080};
    // Offer the three resolutions ending just above the current video height
    int selectedIndex = 5;
    // The first size at or above videoHeight fixes the window. For 720, index 3 matches,
    // selectedIndex is 4, and 360, 480 and 720 are offered. For 300, index 1 matches and is raised
    // to 3, giving 240, 360 and 480. Above 1080 nothing matches, so 480, 720 and 1080 are offered.
    for (int i = 0; i < 5; i++) {
      if (videoHeight <= resolutions[i]) {
        selectedIndex = i < 2 ? 3 : i + 1;
        break;
      }
    }
    final int[] availableResolutions = new int[3];
    // selectedIndex is always between 3 and 5, so the copy starts between 0 and 2 and stays inside
    // the array.
    System.arraycopy(resolutions, selectedIndex - 3, availableResolutions, 0, 3);

    View view = getLayoutInflater()
            .inflate(R.layout.dialog_save_video, null, false);
    // Same id-tracking binding as onCreate. The radio views, ll and the subtitle views are only
    // checked to exist.
    int i = R.id.btnBestResolution;
    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.btnBestResolution, view);
    if (constraintLayout != null) {
      i = R.id.btn_ok;
      TextView button_ok = (TextView) ViewFinder.findChildViewById(R.id.btn_ok, view);
      if (button_ok != null) {
        i = R.id.btnSmallResolution;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(R.id.btnSmallResolution, view);
        if (constraintLayout2 != null) {
          i = R.id.btnStandResolution;
          ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(R.id.btnStandResolution, view);
          if (constraintLayout3 != null) {
            i = R.id.imgVip;
            ImageView imageVip = (ImageView) ViewFinder.findChildViewById(R.id.imgVip, view);
            if (imageVip != null) {
              i = R.id.ll;
              if (((LinearLayout) ViewFinder.findChildViewById(R.id.ll, view)) != null) {
                i = R.id.radioBestResolution;
                if (((ImageView) ViewFinder.findChildViewById(R.id.radioBestResolution, view)) != null) {
                  i = R.id.radioSmallResolution;
                  if (((ImageView) ViewFinder.findChildViewById(R.id.radioSmallResolution, view)) != null) {
                    i = R.id.radioStandResolution;
                    if (((ImageView) ViewFinder.findChildViewById(R.id.radioStandResolution, view)) != null) {
                      i = R.id.tvBestResolution;
                      TextView tvBest = (TextView) ViewFinder.findChildViewById(R.id.tvBestResolution, view);
                      if (tvBest != null) {
                        i = R.id.tvSmallResolution;
                        TextView tvSmall = (TextView) ViewFinder.findChildViewById(R.id.tvSmallResolution, view);
                        if (tvSmall != null) {
                          i = R.id.tvStandResolution;
                          TextView tvStand = (TextView) ViewFinder.findChildViewById(R.id.tvStandResolution, view);
                          if (tvStand != null) {
                            i = R.id.tvSubBestResolution;
                            if (((TextView) ViewFinder.findChildViewById(R.id.tvSubBestResolution, view)) != null) {
                              i = R.id.tvSubSmallResolution;
                              if (((TextView) ViewFinder.findChildViewById(R.id.tvSubSmallResolution, view)) != null) {
                                i = R.id.tvSubStandResolution;
                                if (((TextView) ViewFinder.findChildViewById(R.id.tvSubStandResolution, view)) != null) {

                                  // Only the views the click listener uses go into the binding.
                                  final SaveVideoDialogBinding saveLayout = new SaveVideoDialogBinding(
                                          (ShapeBarLayout) view, constraintLayout, button_ok,
                                          constraintLayout2, constraintLayout3, imageVip,
                                          tvBest, tvSmall, tvStand);
                                  final BottomSheetDialog bottomSheet =
                                          new BottomSheetDialog(this,
                                                  R.style.AppAdBottomSheetDialog);
                                  bottomSheet.setContentView(view);
                                  bottomSheet.setCancelable(true);
                                  bottomSheet.getWindow().setFlags(
                                          WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                  // Labels follow the window order: small gets the lowest size,
                                  // stand the middle one and best the highest.
                                  tvSmall.setText(
                                          String.format(getString(R.string.video_quality), String.valueOf(availableResolutions[0])));
                                  tvStand
                                          .setText(
                                                  String.format(
                                                          getString(R.string.video_quality),
                                                          String.valueOf(availableResolutions[1])));
                                  tvBest
                                          .setText(
                                                  String.format(
                                                          getString(R.string.video_quality),
                                                          String.valueOf(availableResolutions[2])));

                                  // The small option starts selected, and the VIP mark is hidden
                                  // for premium users.
                                  constraintLayout2.setSelected(true);
                                  int visibility = ImageLoader.isPremium(this) ? View.GONE : View.VISIBLE;
                                  imageVip.setVisibility(visibility);

                                  // One listener handles OK and all three options; it receives the
                                  // offered sizes, the binding and the sheet.
                                  final SaveDialogClickListener saveClickListener =
                                          new SaveDialogClickListener(this, saveLayout, availableResolutions, bottomSheet);
                                  button_ok.setOnClickListener(saveClickListener);
                                  constraintLayout.setOnClickListener(saveClickListener);
                                  constraintLayout3.setOnClickListener(saveClickListener);
                                  constraintLayout2.setOnClickListener(saveClickListener);
                                  bottomSheet.show();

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
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  /**
   * The music, theme, ratio and frame listeners, like cancel and apply here, only forward to
   * backListener, which closes the panel.
   */
  public final NavigationMusicView.OnNavigationMusicListener musicListener =
      new NavigationMusicView.OnNavigationMusicListener() {
        @Override
        public final void onCancel(NavigationMusicView musicView, View view) {
          backListener.onCancel(musicView, view);
        }

        @Override
        public final void onApply(NavigationMusicView musicView, View view) {
          backListener.onApply(musicView, view);
        }
      };

  public final NavigationToolView.OnNavigationToolItemListener toolListener =
      new NavigationToolView.OnNavigationToolItemListener() {
        @Override
        public final void onCancel(Object obj, View view) {
          backListener.onCancel((NavigationToolView) obj, view);
        }

        @Override
        public final void onApply(Object obj, View view) {
          backListener.onApply((NavigationToolView) obj, view);
        }

        @Override
        public final void onToolSelected(int i, int i2) {
          if (i == R.drawable.ic_text_editor_48dp) {
            logEvent("vm_item_sticker_drawable");
            // The activity starts only in onAdDismissed, after the ad closes. showAd also gets
            // isWithinLimit(50, 4).
            showAd(
                    new AdActivity.InterstitialShownListener() {
                      @Override
                      public final void onAdDismissed(AdNetwork adEvent) {
                        JalvoMexActivity.this.startActivityForResult(
                                new Intent(JalvoMexActivity.this, VideoDecorActivity.class)
                                        .putExtra("KEY_FILE_PATH",
                                                JalvoMexActivity.this.binding.previewVideo.getAudioPath())
                                        .putExtra("KEY_SUB_TITLES", true),
                                1007);
                      }
                    },
                    isWithinLimit(50, 4));
          } else if (i == R.drawable.ic_filter_black_24dp) {
            logEvent("vm_item_edit_photo");
            showAdOrFallback(
                    new AdActivity.InterstitialShownListener() {
                      @Override
                      public final void onAdDismissed(AdNetwork adEvent) {
                        // KEY_INDEX is the slide last recorded by videoStateListener or
                        // onItemChanged; the edited result returns with code 1008.
                        JalvoMexActivity.this.startActivityForResult(
                                new Intent(JalvoMexActivity.this, EditorPhotoActivity.class)
                                        .putExtra("KEY_INDEX", JalvoMexActivity.this.videoStateListener.position),
                                1008);
                      }
                    });
          } else if (i == R.drawable.ic_tag_faces_black_48dp) {
            logEvent("vm_item_sticker_text");
            showAdOrFallback(
                    new AdActivity.InterstitialShownListener() {
                      @Override
                      public final void onAdDismissed(AdNetwork adEvent) {
                        JalvoMexActivity.this.startActivityForResult(
                                new Intent(JalvoMexActivity.this, VideoDecorActivity.class)
                                        .putExtra("KEY_FILE_PATH",
                                                JalvoMexActivity.this.binding.previewVideo.getAudioPath())
                                        .putExtra("KEY_TEMPLATE", true)
                                        .putExtra("KEY_INDEX", 0),
                                1006);
                      }
                    });
          } else {
            if (i == R.drawable.ic_video_effect_48dp) {
              themeView.refresh();
              binding.flContainer.removeAllViews();
              binding.flContainer.addView(themeView);
              logEvent("vm_item_theme");
            } else if (i == R.drawable.ic_stop_watch_48dp) {
              binding.flContainer.removeAllViews();
              // The time panel works in slideDuration minus one, truncated, so 4.0 seconds shows
              // as 3; timeListener adds the one back.
              timeView.setTimeValueSelected(((int) (VideoSettings.slideDuration - 1.0f)));
              binding.flContainer.addView(timeView);
              logEvent("vm_item_time");
            } else if (i == R.drawable.ic_play_music_48dp) {
              binding.flContainer.removeAllViews();
              binding.flContainer.addView(musicView);
              logEvent("vm_item_music");
            } else if (i == R.drawable.ic_aspect_ratio_24dp) {
              binding.flContainer.removeAllViews();
              binding.flContainer.addView(ratioView);
              logEvent("vm_item_ratio");
            } else if (i == R.drawable.ic_toys_black_24dp) {
              binding.flContainer.removeAllViews();
              // The slide's saved tab and transition indexes are used to restore the panel's
              // selection.
              SlideInfo slideInfo = projectManager.getSlide(i2);
              int tabIndex = slideInfo.tabIndex;
              int transitionIndex = slideInfo.transitionIndex;

              NavigationTransitionView transitionView = JalvoMexActivity.this.transitionView;
              ConstraintLayout rootView = transitionView.binding.optionsLayout;
              rootView.setVisibility(View.GONE);
              // Tabs are built only on the first opening, and the saved selection is not applied
              // then. Later openings restore it, with a tab index outside 0 to size-1 falling back
              // to 0.
              int totalTabs = transitionView.tabs.size();
              if (totalTabs == 0) {
                transitionView.tabs.add(new NavigationTransitionView.TabItem(0, "Classic", null));
                transitionView.tabs.add(new NavigationTransitionView.TabItem(1, "3D", null));
                transitionView.tabs.add(new NavigationTransitionView.TabItem(2, "...", null));
                ViewPager viewPager = transitionView.binding.viewPager;
                viewPager.addOnPageChangeListener(new TransitionPageListener(transitionView));
                // Keeps up to 20 pages on each side of the current one alive in the ViewPager.
                transitionView.binding.viewPager.setOffscreenPageLimit(20);
                transitionView.binding.viewPager.setAdapter(transitionView.new TabPagerAdapter());
                TransitionViewBinding transitionBinding = transitionView.binding;
                transitionBinding.tabLayout.setupWithViewPager(transitionBinding.viewPager);
              } else {
                if (tabIndex < 0 || tabIndex >= totalTabs) {
                  tabIndex = 0;
                }
                transitionView.selectedTab = tabIndex;
                transitionView.selectedTransition = transitionIndex;
                transitionView.binding.viewPager.setCurrentItem(tabIndex);
                transitionView.clearTabSelections();
                // Errors while reselecting inside the tab view are swallowed, so the panel still
                // opens.
                try {
                  View tabView = transitionView.tabViews.get(tabIndex);
                  if (tabView instanceof ClassicTabView) {
                    ((ClassicTabView) tabView).setSelectedIndex(transitionIndex, true);
                  } else if (tabView instanceof GifAnimatedTabView) {
                    ((GifAnimatedTabView) tabView).setSelectedIndex(transitionIndex, true);
                  }
                } catch (Throwable ignored) {
                }
              }

              ArrayList<String> photoList = EditorSession.getInstance().getPhotoPaths();
              NavigationTransitionView.SelectionAdapter photoAdapter = transitionView.photoAdapter;
              // The photo adapter is built once with i2 selected. Later openings clear the
              // selection down to i2, uncheck apply-to-all, and reload the photo list.
              if (photoAdapter == null) {
                photoAdapter = transitionView.new SelectionAdapter(transitionView.context);
                transitionView.photoAdapter = photoAdapter;
                photoAdapter.setItems(photoList, false);
                transitionView.photoAdapter.selectedPositions.add(Integer.valueOf(i2));

                transitionView.binding.photoList.setHasFixedSize(true);
                transitionView.binding.photoList.setItemAnimator(null);
                transitionView.binding.photoList.setLayoutManager(
                        CenterLinearLayoutManager.newCenterHorizontalLayoutManager(transitionView.context));
                transitionView.binding.photoList.setAdapter(transitionView.photoAdapter);
              } else {
                photoAdapter.selectedPositions.clear();
                transitionView.photoAdapter.selectedPositions.add(Integer.valueOf(i2));
                transitionView.binding.cbApplyAll.setChecked(false);
                transitionView.photoAdapter.setItems(photoList, false);
                transitionView.photoAdapter.notifyDataSetChanged();
              }

              transitionView.selectedPhoto = i2;
              // A negative i2 skips the scroll.
              if (i2 > -1) {
                transitionView.binding.photoList.smoothScrollToPosition(i2);
              }

              binding.flContainer.addView(transitionView);
              logEvent("vm_item_transition");
            } else if (i == R.drawable.ic_video_label_black_24dp) {
              binding.flContainer.removeAllViews();
              binding.flContainer.addView(frameView);
              NavigationFrameView frameView = JalvoMexActivity.this.frameView;
              FrameViewBinding frameBinding = frameView.binding;
              // The frame list view is added only while the container is empty, so reopening the
              // panel does not stack copies.
              if (frameBinding != null && frameBinding.frameContainer.getChildCount() == 0) {
                frameView.binding.frameContainer
                        .addView(frameView.new FrameListView(frameView.context));
              }
              logEvent("vm_item_frame");
            }

            // Reached by every tool that did not start an activity, including an id matched by
            // none of the branches above.
            ViewUtil.showViewY(binding.flContainer);
            ViewUtil.hideViewY(binding.toolView);
          }
        }
      };

  public final NavigationTransitionView.OnTransitionItemListener transitionListener =
      new NavigationTransitionView.OnTransitionItemListener() {
        // selectedItem (set by the panel when a transition is picked) is read in onApply. A
        // TransitionItem value selects a built-in effect class, and a TabItem (a GIF pack)
        // selects a file-based animation. Any other value only resets the preview.

        @Override
        public final void onCancel(Object obj, View view) {
          // Besides closing the panel, the preview returns to the whole video, dropping any
          // single-slide range from onItemChanged.
          backListener.onCancel((NavigationTransitionView) obj, view);
          PreviewVideoView videoView = binding.previewVideo;
          videoView.startPosition = 0;
          videoView.endPosition = videoView.session.getTotalFrames();
        }

        @Override
        public final void onApply(Object sender, View param2) {
          NavigationTransitionView navigationTransitionView;
          navigationTransitionView = (NavigationTransitionView) sender;
          PreviewPhotoFragment previewPhotoFragment = findFragment(PreviewPhotoFragment.class);
          ArrayList<Integer> arrayList = navigationTransitionView.getPhotoSelected();
          int tabIndex = navigationTransitionView.getTabIndex();
          int transitionIndex = navigationTransitionView.getTransitionIndex();
          String effectPath = null;
          // With apply-to-all, the strip's rows are refreshed; any error is swallowed.
          if (previewPhotoFragment != null && navigationTransitionView.applyToAll) {
            PreviewPhotoFragment.PhotoAdapter photoAdapter = previewPhotoFragment.adapter;
            if (photoAdapter != null) {
              try {
                int count = photoAdapter.getItemCount();
                previewPhotoFragment.adapter.notifyItemRangeChanged(0, count - 1, null);
              } catch (Throwable ignored) {
              }
            }
          }

          Object obj = this.selectedItem;
          if (obj instanceof TransitionItem) {
            TransitionItem transitionItem = (TransitionItem) obj;
            // Apply-to-all creates one effect instance and sets it on every slide from slide 0,
            // with the settings' transition frames and the effect's length. Each slide also stores
            // the tab and transition index so the panel can restore them.
            if (navigationTransitionView.applyToAll) {
              EditorSession manager = projectManager;
              Class effectClass = transitionItem.effectClass;
              TransitionEffect transitionFx = manager.effectFactory.create(effectClass);
              int totalSlides = manager.slides.size();
              for (int i = 0; i < totalSlides; i++) {
                SlideInfo slideInfo = manager.slides.get(i);
                slideInfo.setTransition(transitionFx, null);
                slideInfo.transitionFrames = manager.settings.getTransitionFrames();
                slideInfo.effectLength = transitionFx.getLength();
              }

              for (SlideInfo slideInfo : projectManager.slides) {
                slideInfo.tabIndex = tabIndex;
                slideInfo.transitionIndex = transitionIndex;
              }
            } else if (ImageLoader.isNotEmpty(arrayList)) {
              // For each selected photo, the effect goes on the next slide (index + 1), while the
              // tab and transition indexes go on the selected slide itself. For photo 2, the
              // effect goes on slide 3 and strip row 2*2+1 = 5 is redrawn. A null effect class or
              // an index past the last slide sets no effect.
              for (Integer next : arrayList) {
                EditorSession manager = projectManager;
                int selectedIndex = next;
                Class effectClass = transitionItem.effectClass;
                int slideIndex = selectedIndex + 1;
                if (effectClass != null && slideIndex >= 0 && slideIndex < manager.slides.size()) {
                  TransitionEffect transitionFx = manager.effectFactory.create(effectClass);
                  manager.getSlide(slideIndex).setTransition(transitionFx, null);
                }
                // The cache fields are cleared for each photo, even when no effect was set.
                manager.cacheValid = false;
                manager.cacheKey = null;
                manager.cacheData = null;

                EditorSession manager2 = projectManager;
                int position = next;
                if (position >= 0 && position < manager2.slides.size()) {
                  SlideInfo slideInfo = manager2.slides.get(position);
                  slideInfo.tabIndex = tabIndex;
                  slideInfo.transitionIndex = transitionIndex;
                }
                if (previewPhotoFragment != null) {
                  RecyclerAdapterBase adapterBase = previewPhotoFragment.adapter;
                  if (adapterBase != null) {
                    int previous = (position * 2) + 1;
                    try {
                      adapterBase.notifyItemChanged(previous);
                    } catch (Throwable ignored) {
                    }
                  }
                }
              }
            }
          } else if (obj instanceof TabItem) {
            TabItem animatedItem = (TabItem) obj;
            // A pack with a file path is resolved through getMediaFile under the transition
            // folder; without a path, effectPath stays null.
            if (!PermissionKeys.isEmpty(animatedItem.filePath)) {
              effectPath = getMediaFile(animatedItem.filePath, PathConstants.transitionExtension).getPath();
            }
            if (navigationTransitionView.applyToAll) {
              EditorSession manager3 = projectManager;
              AnimatedTransition animatedFx = new AnimatedTransition();
              int count2 = manager3.slides.size();
              // Apply-to-all starts at slide 1, leaving slide 0 as it is, and shares one
              // AnimatedTransition and path across the rest.
              for (int j = 1; j < count2; j++) {
                manager3.slides.get(j).setTransition(animatedFx, effectPath);
              }
              for (SlideInfo slideInfo : projectManager.slides) {
                slideInfo.tabIndex = tabIndex;
                slideInfo.transitionIndex = transitionIndex;
              }
            } else if (ImageLoader.isNotEmpty(arrayList)) {
              for (Integer next2 : arrayList) {
                // For each photo, a new AnimatedTransition goes on the next slide, with the same
                // index scheme and row refresh as the built-in branch.
                projectManager.getSlide(next2.intValue() + 1).setTransition(new AnimatedTransition(), effectPath);
                EditorSession manager4 = projectManager;
                int position2 = next2;
                if (position2 >= 0 && position2 < manager4.slides.size()) {
                  SlideInfo slideInfo = manager4.slides.get(position2);
                  slideInfo.tabIndex = tabIndex;
                  slideInfo.transitionIndex = transitionIndex;
                }
                if (previewPhotoFragment != null) {
                  RecyclerAdapterBase adapterBase2 = previewPhotoFragment.adapter;
                  if (adapterBase2 != null) {
                    int previous2 = (position2 * 2) + 1;
                    try {
                      adapterBase2.notifyItemChanged(previous2);
                    } catch (Throwable ignored) {
                    }
                  }
                }
              }
            }
          }
          // Whatever was picked, the preview replays the whole video from frame 0 and the panel
          // closes.
          PreviewVideoView videoView = binding.previewVideo;
          videoView.stopUpdates();
          videoView.startPosition = 0;
          videoView.endPosition = videoView.session.getTotalFrames();
          videoView.play();
          backListener.onApply(navigationTransitionView, param2);

          logEvent("vm_applied_transition");
        }
      };

  public final NavigationThemeView.OnThemeItemListener themeListener =
      new NavigationThemeView.OnThemeItemListener() {
        @Override
        public final void onCancel(Object obj, View view) {
          backListener.onCancel((NavigationThemeView) obj, view);
        }

        @Override
        public final void onApply(Object obj, View view) {
          backListener.onApply((NavigationThemeView) obj, view);
        }
      };

  public final NavigationListener timeListener =
      new NavigationListener() {
        @Override
        public final void onCancel(Object sender, View param2) {
          NavigationTimeView navigationTimeView;
          navigationTimeView = (NavigationTimeView) sender;
          backListener.onCancel(navigationTimeView, param2);
        }

        @Override
        public final void onApply(Object sender, View param2) {
          NavigationTimeView navigationTimeView;
          navigationTimeView = (NavigationTimeView) sender;
          // Compares values in the panel's minus-one units. With slideDuration 4.0, current is 3,
          // and picking 5 stores 6.0. A pick below 2 leaves the duration as it was but still
          // resets the preview.
          float currentValue = (int) (VideoSettings.slideDuration - 1.0f);
          float selectedValue = navigationTimeView.getTimeValue();

          if (selectedValue != currentValue) {
            if (selectedValue >= 2.0f) {
              VideoSettings.slideDuration = 1.0f + selectedValue;
            }
            if (binding != null) {
              binding.previewVideo.reset();
            }
          }
          // Apply also ends through onCancel, which closes the panel exactly as onApply would.
          backListener.onCancel(navigationTimeView, param2);

          // The picked value is logged as an int under value, only when analytics is enabled;
          // logging errors are swallowed.
          Bundle bundle = new Bundle();
          bundle.putInt("value", (int) selectedValue);

          if (isAnalyticsEnabled()) {
            try {
              FirebaseAnalytics.getInstance(JalvoMexActivity.this).logEvent("vm_duration_image", bundle);
            } catch (Throwable ignored) {
            }
          }
        }
      };

  public final FrameClickListener frameListener = new FrameClickListener(this);

  /** The frame panel's listener; FrameImageTarget reaches the activity through it. */
  public static final class FrameClickListener implements NavigationFrameView.OnNavigationFrameListener {
        public final JalvoMexActivity activity;

        public FrameClickListener(JalvoMexActivity activity) {
          this.activity = activity;
        }

        /**
         * Cancel and apply both reach the activity's backListener, which closes the panel.
         */
        @Override
        public final void onCancel(Object sender, View param2) {
          NavigationListener callback;
          NavigationFrameView navigationFrameView;
          callback = activity.backListener;
          navigationFrameView = (NavigationFrameView) sender;
          callback.onCancel((navigationFrameView), param2);
        }

        @Override
        public final void onApply(Object sender, View param2) {
          NavigationListener callback;
          NavigationFrameView navigationFrameView;
          callback = activity.backListener;
          navigationFrameView = (NavigationFrameView) sender;
          callback.onApply((navigationFrameView), param2);
        }
  }

  public final NavigationRatioView.OnAspectRatioListener ratioListener =
      new NavigationRatioView.OnAspectRatioListener() {
        @Override
        public final void onCancel(Object sender, View param2) {
          NavigationListener callback;
          NavigationRatioView navigationRatioView;
          callback = backListener;
          navigationRatioView = (NavigationRatioView) sender;
          callback.onCancel(navigationRatioView, param2);
        }

        @Override
        public final void onApply(Object sender, View param2) {
          NavigationListener callback;
          NavigationRatioView navigationRatioView;
          callback = backListener;
          navigationRatioView = (NavigationRatioView) sender;
          callback.onApply(navigationRatioView, param2);
        }
      };

  public final PreviewVideoView.VideoStateListener videoStateListener =
      new PreviewVideoView.VideoStateListener() {
        // index is the slide now playing. It is stored in position for the photo-edit tool, and it
        // moves the strip highlight.
        @Override
        public final void onPositionChanged(int index) {
          position = index;

          PreviewPhotoFragment previewPhotoFragment = findFragment(PreviewPhotoFragment.class);
          if (previewPhotoFragment == null) {
            return;
          }

          RecyclerAdapterBase adapterBase = previewPhotoFragment.adapter;
          if (adapterBase == null) {
            return;
          }

          // Each photo occupies two rows in the preview list
          int prevPosition = previewPhotoFragment.selectedPosition;
          // Index 3 selects row 6. The old row is redrawn along with the new one, so only the new
          // row shows as selected.
          previewPhotoFragment.selectedPosition = index * 2;

          adapterBase.notifyItemChanged(prevPosition);
          previewPhotoFragment.adapter.notifyItemChanged(previewPhotoFragment.selectedPosition);
          // Scrolls the strip so the newly selected row comes into view.
          previewPhotoFragment.binding.recyclerView
              .smoothScrollToPosition(previewPhotoFragment.selectedPosition);
        }
      };

  /**
   * Callbacks for a media job: onStart, onProgress with a percentage, onSaved with the result
   * file, and onFinish.
   */
  public interface MediaCallback {
    void onFinish();

    void onProgress(int percentage);

    void onSaved(File result);

    void onStart();
  }

  static {
    DEFAULT_INDEX = 0;
  }
}

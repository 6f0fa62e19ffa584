/*
 * Runs a picker for photos, videos or audio, chosen by the MEDIA_TYPES extra. onCreate reads the
 * launch extras, builds a loader and adapters for that type, and fills the grid from the first
 * album once the loader reports albums. Taps go through onItemClick and onClick, which switch
 * albums, toggle single or multi selection, open the camera, or start system pickers and an option
 * picker under request codes 1001 to 1006. onActivityResult turns what those screens return into a
 * path or a new selection. returnPath and returnResult hand paths back from an interstitial ad
 * callback, either as this activity's result or by starting a caller-supplied activity. The
 * adapter's selectedPaths list is the shared selection state that the done label, back handling
 * and dialogs read and clear.
 */
package androidx.appcompat.mediapicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AdActivity;
import androidx.appcompat.app.CleverAdActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdNetwork;
import unnamed.AlbumAdapter;
import unnamed.ImageBucket;
import unnamed.AlbumLoadCallback;
import unnamed.AudioAdapter;
import unnamed.AudioLoader;
import unnamed.CameraItem;
import unnamed.ColumnHelper;
import unnamed.DisplayUtils;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import unnamed.MediaAdapter;
import unnamed.MediaItem;
import unnamed.MediaLoader;
import unnamed.AdSettings;
import unnamed.OpenSettingsListener;
import unnamed.OptionPickerListener;
import unnamed.PermissionChecker;
import unnamed.PermissionKeys;
import unnamed.PermissionStatusChecker;
import unnamed.PermissionUtils;
import unnamed.PhotoAdapter;
import unnamed.PhotoLoader;
import unnamed.RecyclerAdapterBase;
import unnamed.ToastUtils;
import unnamed.UriUtils;
import unnamed.VideoAdapter;
import unnamed.RecentVideoLoader;

public class MediaPickerActivity extends CleverAdActivity implements RecyclerAdapterBase.OnItemActionListener, View.OnClickListener {

	/**
	 * Index into the loaded album list whose items fill the grid first.
	 */
	public static final int defaultAlbum = 0;

	public final ColumnHelper columnHelper = new ColumnHelper();
	public int columnCount = 0;
	/**
	 * Kind of media to pick: 2 is video, 3 is audio and 1 is photo. onCreate finishes the activity
	 * for any value outside 1 to 3.
	 */
	public int mediaTypes;
	/**
	 * Album index last shown in the grid. It starts at 0, the same as defaultAlbum, so choosing
	 * the first album again does not reload it.
	 */
	public int currentAlbumPosition;
	/**
	 * Requested selection limit. It reaches the adapter only when it lies in 1 to 100; otherwise
	 * the adapter keeps its own limit.
	 */
	public int maxCount = 15;

	public boolean showCamera;
	public boolean showMultiSelected;
	public boolean finishOnResult;
	public boolean numberSelected;
	/**
	 * Sent back as the clear_cache extra. It is set when the user confirms unchecking everything
	 * and reset when a result screen returns a new selection.
	 */
	public boolean clearCache;

	/**
	 * Optional activities that receive the result: one for a single path, one for several, and one
	 * used instead of OptionPickerActivity for the open-file option. Each stays null when its
	 * extra is absent.
	 */
	public Class<?> singleResultClass;
	public Class<?> multiResultClass;
	public Class<?> optionPickerClass;

	public View progressBar;

	public RecyclerView listView;
	public RecyclerView gridView;

	public TextView recentText;
	public TextView doneText;

	public View multiCheckView;
	public View closeView;
	public View morePickView;
	public View exitView;

	public MediaAdapter mediaAdapter;
	public AlbumAdapter albumAdapter;

	/**
	 * All three must be granted before the camera opens. The same array is used for the check and
	 * for the request with code 1007.
	 */
	public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Target file of the last camera launch, read back when request 1005 returns.
	 */
	public File cameraFile;
	/**
	 * View id of an option from the more-pick dialog. While it holds mp_open_file or
	 * mp_open_storage, the more-pick button runs that option directly instead of showing the
	 * dialog.
	 */
	public int pendingOption;

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		final Bundle extras;
		final Intent intent = getIntent();
		if (intent != null) {
			extras = intent.getExtras();
		} else extras = null;

		// With no extras the type becomes 0, so the check below finishes the activity. From here
		// on extras is therefore non-null.
		mediaTypes = extras != null ? extras.getInt("MEDIA_TYPES", 0) : 0;
		if (mediaTypes <= 0 || mediaTypes > 3) {
			finish();
			return;
		}

		setContentView(R.layout.mp_activity_media_picker);

		recentText = (TextView) findViewById(R.id.mp_recently);
		multiCheckView = findViewById(R.id.mp_multi_check);
		morePickView = findViewById(R.id.mp_more_pick);
		closeView = findViewById(R.id.mp_close);
		exitView = findViewById(R.id.mp_exit);
		doneText = (TextView) findViewById(R.id.mp_text_done);

		exitView.setOnClickListener(this);
		morePickView.setOnClickListener(this);
		multiCheckView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		doneText.setOnClickListener(this);
		recentText.setOnClickListener(this);

		listView = (RecyclerView) findViewById(R.id.mp_recycler_listView);
		gridView = (RecyclerView) findViewById(R.id.mp_recycler_gridView);
		progressBar = findViewById(R.id.mp_progress_bar);
		final Resources resources;

		// Screens of 7 inches or more get one more column when no resources are available.
		final boolean largeScreen = DisplayUtils.getScreenInches(this) >= 7.0;

		resources = getResources();
		// Default span count, computed before COLUMN_COUNT can override it. For example, with no
		// resources on an 8-inch screen it is 4.
		int columns = ((resources == null) ? largeScreen ? 4 : 3 : columnHelper
				.getSpanCount(this, resources.getConfiguration()));

		columnCount = columns;
		columnCount = extras.getInt("COLUMN_COUNT", columns);
		maxCount = extras.getInt("MAX_COUNT", maxCount);

		showCamera = extras.getBoolean("SHOW_CAMERA");
		showMultiSelected = extras.getBoolean("SHOW_MULTI_SELECTED");
		finishOnResult = extras.getBoolean("FINISH_ACTIVITY");
		numberSelected = extras.getBoolean("NUMBER_SELECTED");

		singleResultClass = (Class<?>) extras.getSerializable("CLASS_NAME_1");
		multiResultClass = (Class<?>) extras.getSerializable("CLASS_NAME_2");
		optionPickerClass = (Class<?>) extras.getSerializable("CLASS_NAME_3");

		final ArrayList<String> items = extras.getStringArrayList("SELECTED_ITEMS");
		final RequestManager requestManager = ImageLoader.with(getApplicationContext());


		final MediaLoader mediaLoader;

		final RequestOptions imageOptions;
		// Picks the placeholder, loader, layout and adapter per type. Audio gets a single-column
		// linear list and the others a grid of columnCount spans. lock() makes the shared Glide
		// options immutable, so the adapters cannot change them.
		if (mediaTypes == 2) {
			imageOptions = new RequestOptions().placeholder(R.drawable.mp_ic_placeholder_movie).error(R.drawable
					.mp_ic_placeholder_movie).centerCrop().lock();

			mediaLoader = new RecentVideoLoader(this, LoaderManager.getInstance(this));
			gridView.setLayoutManager(new WrapGridLayoutManager(this, columnCount));

			mediaAdapter = new VideoAdapter(this, requestManager, imageOptions);
			albumAdapter = new AlbumAdapter(this, requestManager, imageOptions);

		} else if (mediaTypes == 3) {
			imageOptions = new RequestOptions().placeholder(R.drawable.mp_ic_placeholder_music).error(R.drawable
					.mp_ic_placeholder_music).centerCrop().lock();

			mediaLoader = new AudioLoader(this, LoaderManager.getInstance(this));
			gridView.setLayoutManager(new WrapLinearLayoutManager(this));

			mediaAdapter = new AudioAdapter(this, requestManager, imageOptions);
			albumAdapter = new AlbumAdapter(this, requestManager, imageOptions);

		} else {
			imageOptions = new RequestOptions().placeholder(R.drawable.mp_ic_placeholder_photo).error(R.drawable
					.mp_ic_placeholder_photo).centerCrop().lock();

			mediaLoader = new PhotoLoader(this, LoaderManager.getInstance(this));
			gridView.setLayoutManager(new GridLayoutManager(this, columnCount));

			mediaAdapter = new PhotoAdapter(this, requestManager, imageOptions);
			albumAdapter = new AlbumAdapter(this, requestManager, imageOptions);
		}

		mediaAdapter.numberSelected = numberSelected;
		mediaAdapter.notifyDataSetChanged();
		mediaAdapter.setHasStableIds(true);

		if (maxCount > 0 && maxCount < 101) mediaAdapter.maxCount = maxCount;
		// getStringArrayList returns null when SELECTED_ITEMS is missing, so this may receive
		// null.
		mediaAdapter.setSelectedPaths(items);
		mediaAdapter.listener = this;

		gridView.setHasFixedSize(true);
		gridView.setAdapter(mediaAdapter);

		// Multi-select is offered only when more than one item may be chosen. This uses the raw
		// extra, not the clamped adapter limit.
		multiCheckView.setVisibility((maxCount > 1) ? View.VISIBLE : View.GONE);
		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setHasFixedSize(true);
		listView.setAdapter(albumAdapter);
		albumAdapter.listener = this;

		// Shown until the loader's album callback hides it. Visibility errors are swallowed.
		final View progress = progressBar;
		if (progress != null) {
			try {
				progress.setVisibility(View.VISIBLE);
			} catch (Throwable throwable) {
			}
		}

		// Loader id 16 keys the LoaderManager entry. The callback fills the albums only while the
		// album list is empty, so repeated deliveries neither duplicate albums nor reset the grid.
		mediaLoader.initLoader(16, null, new AlbumLoadCallback() {
			@Override
			public final void onAlbumsLoaded(final ArrayList<ImageBucket> arrayList) {

				final View progress = progressBar;
				if (progress != null) {
					try {
						progress.setVisibility(View.GONE);
					} catch (Throwable throwable) {
					}
				}

				if (albumAdapter.getItemCount() == 0 && arrayList != null && arrayList.size() > 0) {

					albumAdapter.addItems(arrayList, false);
					albumAdapter.notifyDataSetChanged();

					final ImageBucket item = arrayList.get(defaultAlbum);
					if (item != null) {

						final ArrayList<MediaItem> list = item.items;
						if (list != null && list.size() > 0) {
							mediaAdapter.clearItems(false);
							// The camera tile goes first, at position 0. A camera result later
							// inserts the new photo at position 1, just after it.
							if (showCamera) mediaAdapter.items.add(new CameraItem());

							mediaAdapter.addItems(list, false);
							mediaAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});

		// Shows the preselected count against the limit before any tap.
		updateDoneText();
		// Simulates a tap on the multi-check button, so the screen opens in multi-select mode with
		// the done and close controls showing.
		if (showMultiSelected) onClick(multiCheckView);

		bindAdContainer((FrameAdLayout) findViewById(R.id.mp_ad_container));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		final MediaAdapter mediaAdapter = this.mediaAdapter;
		if (mediaAdapter != null) mediaAdapter.release();
	}

	@Override
	public final void onPause() {
		super.onPause();

		final MediaAdapter mediaAdapter = this.mediaAdapter;
		// A playingPosition above -1 means an adapter row is playing. Its player is stopped and
		// that row is redrawn with payload 2.
		if (mediaAdapter != null && mediaAdapter.playingPosition > -1) {
			mediaAdapter.player.stop();
			mediaAdapter.notifyItemChanged(mediaAdapter.playingPosition, 2);
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1001 to 1003 are system pickers for image, video and audio, 1004 is the
		// option picker activity, 1005 the camera and 1006 a result activity.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1001:
				case 1002:
				case 1003:
				case 1004:
					if (data != null) {
						// The returned content Uri is turned into a file path. returnPath ignores
						// a null or empty one.
						final String filePath = UriUtils.getPath(this, data.getData());
						returnPath(filePath);
					}
					break;

				case 1005:
					final File file = cameraFile;
					// The camera can report OK without writing the file, so the file's existence
					// is checked first.
					if (file != null && file.exists()) {
						// In multi-select the photo is selected, inserted after the camera tile
						// and prepended to the open album's list. In single mode it is returned at
						// once.
						if (mediaAdapter.multiSelect) {
							final String filePath = cameraFile.getPath();
							if (!mediaAdapter.selectedPaths.contains(filePath)) {
								mediaAdapter.selectedPaths.add(filePath);
							}

							// Position 1 assumes the camera tile sits at position 0. That holds
							// because this result only comes from tapping that tile. The file's
							// hash serves as the item id.
							mediaAdapter.addItem(1, new MediaItem(cameraFile.hashCode(), cameraFile.getPath(),
									0, cameraFile.length()), true);

							updateDoneText();

							final ImageBucket item = albumAdapter.getItem(albumAdapter.selectedPosition);
							if (item != null) {
								final long id = cameraFile.hashCode();
								final String path = cameraFile.getPath();
								final long length = cameraFile.length();

								ArrayList<MediaItem> list;
								if ((list = item.items) != null) {
									boolean result = false;
									// Re-checks the path on disk before adding it, so the album
									// only gains an existing file.
									if (path != null && path.trim().length() > 0) {
										try {
											result = new File(path).exists();
										} catch (Throwable e) {
											result = false;
										}
									}
									if (result) list.add(0, new MediaItem(id, path, 0, length));
								}
								albumAdapter.notifyItemChanged(albumAdapter.selectedPosition);
							}
						} else {
							final String filePath = cameraFile.getPath();
							returnPath(filePath);
						}
					}
					break;

				case 1006:
					if (data != null) {
						// The result activity returns its edited selection under output. That
						// selection replaces the current one and clearCache is reset.
						final ArrayList<String> list = data.getStringArrayListExtra("output");
						if (list != null) {
							clearCache = false;
							mediaAdapter.selectedPaths.clear();
							mediaAdapter.setSelectedPaths(list);
							mediaAdapter.notifyDataSetChanged();
							updateDoneText();
						}
					}
					break;
			}
		} else if (resultCode == 2) {
			setResult(2);
			finish();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Handles only request 1007, the camera permissions, and only while
		// PermissionUtils.isUnavailable reports false.
		if (!PermissionUtils.isUnavailable(this) && requestCode == 1007) {
			boolean allGranted;
			if (Build.VERSION.SDK_INT >= 23) {
				// Records that this exact permission set was requested. The key is built from "p"
				// followed by the concatenated permission names, for example "p" plus the three
				// camera permission strings, then passed through PermissionKeys.toKey.
				SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
				StringBuilder sb = new StringBuilder();
				sb.append("p");
				for (String permission : permissions) {
					sb.append(permission);
				}
				edit.putInt(PermissionKeys.toKey(sb.toString()), 1).apply();
			}
			// 0 is PackageManager.PERMISSION_GRANTED. An empty result, as when the request is
			// interrupted, counts as denied.
			if (grantResults.length >= 1) {
				allGranted = true;
				for (int grantResult : grantResults) {
					if (grantResult != 0) {
						allGranted = false;
					}
				}
			} else {
				allGranted = false;
			}
			if (allGranted) {
				launchCamera();
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Back steps out one level at a time. It closes the album list, then asks before dropping
		// a selection, then leaves multi-select unless SHOW_MULTI_SELECTED forced it, and only
		// then leaves the screen. Any exception falls back to normal back handling.
		try {
			if (listView.getVisibility() == View.VISIBLE) listView.setVisibility(View.GONE);
			else if (mediaAdapter.multiSelect) {
				if (mediaAdapter.selectedPaths.size() > 0) showUncheckDialog();
				else if (!showMultiSelected) exitMultiSelect();
				else super.onBackPressed();

			} else super.onBackPressed();
		} catch (Throwable throwable) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		final RecyclerView gridView = this.gridView;
		// Audio uses a linear list, so it has no spans to adjust.
		if (gridView == null || mediaTypes == 3) return;

		final RecyclerView.LayoutManager layoutManager = gridView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			// Also stores the new span count in columnCount, replacing any COLUMN_COUNT value from
			// the extras.
			final int spanCount = columnCount = columnHelper.getSpanCount(this, newConfig);
			((GridLayoutManager) layoutManager).setSpanCount(spanCount);
		}
	}

	@Override
	public final void onItemUnchecked(int position) {
	}

	@Override
	public final void onItemClick(final int position, final View itemView) {

		// While the album list is open, position refers to an album; otherwise it refers to a grid
		// item.
		if (listView.getVisibility() == View.VISIBLE) {
			listView.setVisibility(View.GONE);

			// Reloads the grid only when the adapter's selected album differs from the one last
			// shown.
			if (currentAlbumPosition != albumAdapter.selectedPosition) {
				currentAlbumPosition = albumAdapter.selectedPosition;

				ImageBucket item = albumAdapter.getItem(position);
				if (item != null) {
					ArrayList<MediaItem> list;
					if ((list = item.items) != null && list.size() > 0) {
						recentText.setText(item.name);
						mediaAdapter.clearItems(false);
						if (showCamera) mediaAdapter.items.add(new CameraItem());

						mediaAdapter.addItems(list, false);
						mediaAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (mediaAdapter.limitReached) {
			ToastUtils.showToast(this, getString(R.string.mp_max_media_select, mediaAdapter.maxCount));

		} else {
			MediaItem mediaItem = mediaAdapter.getItem(position);

			if (mediaItem instanceof CameraItem) {
				try {
					// Devices without a camera get a toast. With all three permissions granted the
					// camera opens. If the permissions can still be requested, the answer arrives
					// in onRequestPermissionsResult. Otherwise a dialog sends the user to the
					// system settings.
					if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
						if (PermissionChecker.hasPermissions(this, cameraPermissions)) {
							launchCamera();

						} else if (PermissionChecker.canRequest(this, cameraPermissions)) {
							PermissionStatusChecker.requestPermissions(1007, this, cameraPermissions);

						} else {
							new AlertDialog.Builder(this).setTitle(R.string
									.mp_dialog_title_permissions).setMessage(R.string
									.mp_dialog_message_grant_settings)
									.setCancelable(false)
									.setPositiveButton(R.string.mp_dialog_button_settings,
											new OpenSettingsListener(this)).show();
						}
					} else
						ToastUtils.showToastRes(R.string.mp_camera_not_supported, this);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			} else if (mediaAdapter.multiSelect) {
				mediaAdapter.selectedPaths.size();
				updateDoneText();
			}

			else if (mediaItem != null) returnPath(mediaItem.path);
		}
	}

	public final void launchCamera() {
		try {
			// Photos go to a temp folder in app-private storage, named by the current time in
			// milliseconds plus .jpg. A failed mkdirs is ignored here.
			File tempDir = new File(getFilesDir(), "temp");
			try {
				if (!tempDir.exists()) {
					tempDir.mkdirs();
				}
			} catch (Throwable ignored) {
			}
			String name = System.currentTimeMillis() + ".jpg";
			cameraFile = new File(tempDir, name);
			// The authority must match a FileProvider declared as the package name plus .provider.
			// If it does not, getUriForFile throws and the toast below shows.
			String authority = getPackageName() + ".provider";
			File file = cameraFile;
			Uri uri = FileProvider.getUriForFile(this, authority, file);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", uri);
			// 3 combines FLAG_GRANT_READ_URI_PERMISSION (1) and FLAG_GRANT_WRITE_URI_PERMISSION
			// (2), so the camera app can write to the Uri passed as the output extra.
			intent.addFlags(3);
			startActivityForResult(intent, 1005);
		} catch (Throwable throwable) {
			ToastUtils.showToastRes(R.string.mp_camera_not_supported, this);
			throwable.printStackTrace();
		}
	}

	@Override
	public void onClick(final View view) {

		final int viewId;
		if ((viewId = view.getId()) == R.id.mp_recently) {
			listView.setVisibility((listView.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);

		} else if (viewId == R.id.mp_exit) {
			onBackPressed();

		} else if (viewId == R.id.mp_close) {
			if (mediaAdapter.selectedPaths.size() > 0) {
				showUncheckDialog();
				return;
			}
			if (!showMultiSelected) {
				exitMultiSelect();
			} else {
				finish();
			}

		} else if (viewId == R.id.mp_multi_check) {
			// Entering multi-select: done and close replace the multi-check, more-pick and exit
			// buttons.
			doneText.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.VISIBLE);
			multiCheckView.setVisibility(View.GONE);
			morePickView.setVisibility(View.GONE);
			exitView.setVisibility(View.GONE);
			mediaAdapter.setMultiSelect(true);

		} else if (viewId == R.id.mp_more_pick) {
			// With a remembered option, the dialog is skipped and that option runs directly.
			if (pendingOption == R.id.mp_open_file || pendingOption == R.id.mp_open_storage) {
				handleMoreOption();
				return;
			}

			View dialogView = getLayoutInflater().inflate(R.layout.mp_dialog_layout_option_picker, null, false);
			final View openFileView = dialogView.findViewById(R.id.mp_open_file);
			final View openStorageView = dialogView.findViewById(R.id.mp_open_storage);
			final CheckedTextView checkedTextView = (CheckedTextView) dialogView.findViewById(R.id.mp_skip);
			checkedTextView.setChecked(false);
			checkedTextView.setVisibility(View.VISIBLE);
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string
					.mp_text_open_from).setView(dialogView).create();

			// One listener serves both options and the skip checkbox, and it is handed the dialog
			// and the checkbox to work with.
			OptionPickerListener optionListener = new OptionPickerListener(MediaPickerActivity.this, checkedTextView, dialog);
			openFileView.setOnClickListener(optionListener);
			openStorageView.setOnClickListener(optionListener);
			checkedTextView.setOnClickListener(optionListener);
			dialog.show();

		} else if (viewId == R.id.mp_text_done) {
			// This is the adapter's own list, not a copy, so the callback sends whatever is
			// selected when it runs. Exactly one path counts as a single selection.
			final ArrayList<String> filePaths = mediaAdapter.selectedPaths;
			showAd(new AdActivity.InterstitialShownListener() {
				@Override
				public final void onAdDismissed(AdNetwork adEvent) {
					returnResult(filePaths, filePaths.size() == 1);
				}
			}, isWithinLimit(100, 5));
		}
	}

	public final void showUncheckDialog() {
		// Confirming clears the selection and sets clearCache. Without forced multi-select it also
		// leaves multi-select mode; otherwise it stays in multi-select with an empty selection.
		new AlertDialog.Builder(this).setTitle(R.string.mp_title_uncheck).setMessage(R.string
				.mp_message_uncheck).setNegativeButton(R.string.mp_button_cancel, null)
				.setPositiveButton(R.string.mp_button_uncheck, new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialogInterface, int which) {
						clearCache = true;
						if (!showMultiSelected) {
							exitMultiSelect();
						} else {
							mediaAdapter.selectedPaths.clear();
							mediaAdapter.setMultiSelect(true);
							updateDoneText();
						}
					}
				}).show();
	}

	public final void exitMultiSelect() {
		// Restores the single-pick toolbar and empties the selection. The close view becomes
		// INVISIBLE rather than GONE, so it keeps its space in the layout.
		morePickView.setVisibility(View.VISIBLE);
		exitView.setVisibility(View.VISIBLE);
		multiCheckView.setVisibility(View.VISIBLE);
		closeView.setVisibility(View.INVISIBLE);
		doneText.setVisibility(View.GONE);
		mediaAdapter.selectedPaths.clear();
		mediaAdapter.setMultiSelect(false);
		updateDoneText();
	}

	public final void handleMoreOption() {
		final int option = pendingOption;
		if (option == R.id.mp_open_file) {
			Class<?> optionPickerClass = this.optionPickerClass;
			if (optionPickerClass == null) {
				// Falls back to the built-in option picker when the caller supplied none. The
				// picker is told the media type, and its answer returns under request 1004.
				optionPickerClass = OptionPickerActivity.class;
			}
			Intent intent = new Intent(this, optionPickerClass);
			intent.putExtra("MEDIA_TYPES", mediaTypes);
			startActivityForResult(intent, 1004);
		} else if (option == R.id.mp_open_storage) {
			final int mediaTypes = this.mediaTypes;
			if (mediaTypes == 2) {
				// Audio picks from the MediaStore audio collection by Uri; images and videos pick
				// by MIME type.
				startPickIntent(null, "video/*", 1002);
			} else if (mediaTypes == 3) {
				startPickIntent(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*", 1003);
			} else {
				startPickIntent(null, "image/*", 1001);
			}
		}
	}

	public final void startPickIntent(final Uri uri, final String mimeType, final int requestCode) {
		Intent intent;
		if (uri != null) {
			intent = new Intent(Intent.ACTION_PICK, uri);
		} else {
			intent = new Intent(Intent.ACTION_PICK);
			intent.setType(mimeType);
		}
		final Intent finalIntent = intent;
		// If no app handles ACTION_PICK, this retries with ACTION_GET_CONTENT for the same type
		// and request code. If that also fails, nothing happens.
		try {
			startActivityForResult(finalIntent, requestCode);
		} catch (Throwable throwable) {
			try {
				Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
				contentIntent.setType(mimeType);
				startActivityForResult(contentIntent, requestCode);
			} catch (Throwable ignored) {
			}
		}
	}

	public void bindAdContainer(FrameAdLayout parent) {
		if (parent != null) {
			// Fills the container's template view with a native ad and passes its monetize view to
			// requestAd. A missing container skips both.
			AdSettings.showNativeAd(this, parent.getTemplateView(), true, null, null);
			requestAd(parent.getMonetizeView());
		}
	}

	public final void updateDoneText() {
		// Formats mp_text_done with the selected count and the adapter limit, for example 3 and
		// 15. A formatting error leaves the old text in place.
		final int selectedCount = mediaAdapter.selectedPaths.size();
		final int maxCount = mediaAdapter.maxCount;

		try {
			doneText.setText(getString(R.string.mp_text_done, selectedCount, maxCount));
		} catch (Throwable ignored) {
		}
	}

	public final void returnPath(final String filePath) {
		// Null or empty paths are dropped. A path is returned from the ad callback only if
		// PermissionUtils.isAvailable still reports true then.
		if (!TextUtils.isEmpty(filePath)) {
			final ArrayList<String> paths = new ArrayList<>();
			paths.add(filePath);
			showAd(new AdActivity.InterstitialShownListener() {
				@Override
				public final void onAdDismissed(AdNetwork adEvent) {
					if (PermissionUtils.isAvailable(MediaPickerActivity.this)) {
						returnResult(paths, true);
					}
				}
			}, isWithinLimit(100, 5));
		}
	}

	public void returnResult(final ArrayList<String> paths, final boolean singleSelection) {
		// Nothing is returned for an empty selection, so the screen stays open.
		if (paths == null || paths.isEmpty()) return;

		final Intent intent = new Intent();
		intent.putStringArrayListExtra("output", paths);
		intent.putExtra("clear_cache", clearCache);

		// True when a caller-supplied activity will receive the paths. That activity is started
		// for request 1006 so its output can replace the selection. The picker stays open unless
		// FINISH_ACTIVITY was set.
		boolean finishNeedHandled = false;
		if (singleSelection) {
			Class<?> cls = singleResultClass;
			if (cls != null) {
				intent.setClass(this, cls);
				finishNeedHandled = true;
			}
		} else {
			Class<?> cls2 = multiResultClass;
			if (cls2 != null) {
				intent.setClass(this, cls2);
				finishNeedHandled = true;
			}
		}

		if (finishNeedHandled) {
			startActivityForResult(intent, 1006);
			if (finishOnResult) finish();
		} else {
			// Without a target activity, the paths go back to the caller as this activity's
			// result.
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
}

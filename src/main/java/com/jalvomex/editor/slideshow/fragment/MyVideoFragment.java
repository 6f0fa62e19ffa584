/*
 * Lists the videos found in the app's output directory and lets the user play, share or delete
 * them. LoadVideosTask runs on AppExecutors and fills the view model's live list, which a
 * PermissionResultCallback observes. Item buttons go through itemClickListener and
 * playClickListener, which store the clicked position and log analytics events when analytics is
 * on and not paused. On API 30 and above, deletion uses a MediaStore delete request whose result
 * removes the stored position from the adapter; otherwise, or when the file has no media URI, a
 * confirmation dialog is shown.
 */
package com.jalvomex.editor.slideshow.fragment;

import android.app.Activity;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.viewmodel.MainViewModel;

import java.io.File;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AdFragment;
import unnamed.AppExecutors;
import unnamed.DeleteDialogClickListener;
import unnamed.FileUtils;
import unnamed.ItemClickListener;
import unnamed.ItemPlayListener;
import unnamed.ItemsLiveData;
import unnamed.LoadVideosTask;
import unnamed.MyVideoAdapter;
import unnamed.MyVideoBinding;
import unnamed.PermissionDialogBinding;
import unnamed.PermissionResultCallback;
import unnamed.ShareUtils;
import unnamed.PathConstants;
import unnamed.StorageUtils;
import unnamed.UriUtils;
import unnamed.VideoItem;
import unnamed.ViewFinder;

public class MyVideoFragment extends AdFragment {

    public MainViewModel viewModel;
    public MyVideoBinding binding;

    public MyVideoAdapter adapter;

    public static final int NO_VALUE = 0;

    /**
     * Registered in a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. The result carries no row, so the removal uses the position stored by
     * itemClickListener. Only RESULT_OK removes it; a cancel leaves the list as it is.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    if (adapter != null && result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            adapter.removeItem(itemClickListener.position);
                            updateEmptyState();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
    );

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views are looked up in turn, and id is set to each one before its lookup.
        View view = inflater.inflate(R.layout.fragment_my_video, container, false);
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progress_bar, view);
        if (progressBar != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_view, view);
            if (recyclerView != null) {
                id = R.id.txt_empty;
                TextView emptyText = (TextView) ViewFinder.find(R.id.txt_empty, view);
                if (emptyText != null) {
                    binding = new MyVideoBinding((FrameLayout)view, progressBar,
                            recyclerView, emptyText, 11);
                    return view;
                }
            }
        }
        // id names the first view that was not found; for example, a missing recycler_view gives
        // R.id.recycler_view in the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onClick(View view) {
        // Tapping the empty text reloads the list, showing the spinner until updateEmptyState
        // hides it again.
        if (view.getId() == R.id.txt_empty) {
            setViewVisibility(View.VISIBLE, (ProgressBar) binding.progressBar);
            setViewVisibility(View.GONE, (TextView) binding.emptyText);
            String path = StorageUtils.getOutputDir(activity, PathConstants.baseDir).getPath();
            LoadVideosTask loader = new LoadVideosTask(viewModel, path);
            AppExecutors.getInstance().execute(loader);
        }
    }

    public final ItemClickListener<VideoItem> itemClickListener = new ItemClickListener<VideoItem>() {
        public void onItemClick(View view, VideoItem item, int position) {
            // The position is stored on the listener so the delete launcher's callback can find
            // the row later.
            this.position = position;
            if (item != null && FileUtils.isValid(item.file)) {
                int id = view.getId();
                if (id == R.id.btn_share) {
                    // Logs only when analytics is enabled and either no pause is set (a value of 0
                    // or less) or the current time has reached the pause end. A logging failure is
                    // swallowed so that sharing still goes ahead.
                    if (AdConfig.analyticsEnabled && (AdConfig.analyticsPausedUntil <= 0L
                            || System.currentTimeMillis() >= AdConfig.analyticsPausedUntil)) {
                        FragmentActivity context = activity;
                        Bundle bundle = new Bundle();
                        try {
                            FirebaseAnalytics.getInstance(context).logEvent("my_video_item_share", bundle);
                        } catch (Throwable ignored) {
                        }
                    }
                    ShareUtils.shareVideo(activity, item.file);
                } else if (id == R.id.btn_delete) {
                    // Uses the same gate as the share branch; the delete step runs whether or not
                    // the event is logged.
                    if (AdConfig.analyticsEnabled && (AdConfig.analyticsPausedUntil <= 0L
                            || System.currentTimeMillis() >= AdConfig.analyticsPausedUntil)) {
                        FragmentActivity context = activity;
                        Bundle bundle = new Bundle();
                        try {
                            FirebaseAnalytics.getInstance(context).logEvent("my_video_item_delete", bundle);
                        } catch (Throwable ignored) {
                        }
                    }
                    deleteFile(item.file, position);
                }
            }
        }
    };

    public final ItemPlayListener<VideoItem> playClickListener = new ItemPlayListener<VideoItem>() {
        @Override
        public void onItemPlay(int position, VideoItem item) {
            // The position is stored here as for clicks, though only the delete path reads it
            // back.
            this.position = position;
            if (item != null && FileUtils.isValid(item.file)) {
                if (AdConfig.analyticsEnabled && (AdConfig.analyticsPausedUntil <= 0L
                        || System.currentTimeMillis() >= AdConfig.analyticsPausedUntil)) {
                    FragmentActivity context = activity;
                    Bundle bundle = new Bundle();
                    try {
                        FirebaseAnalytics.getInstance(context).logEvent("my_video_item_play", bundle);
                    } catch (Throwable ignored) {
                    }
                }
                // Playback is handed to VideoPlayCallback through loadAndShowAd, so it starts from
                // the ad flow, not directly.
                loadAndShowAd(new VideoPlayCallback(MyVideoFragment.this, item));
            }
        }
    };

    private void deleteFile(File file, int position) {
        // From API 30, scoped storage requires user consent to delete media the app may not own,
        // so a system delete request is sent instead of deleting the file.
        if (Build.VERSION.SDK_INT >= 30) {
            Uri uri = UriUtils.getMediaUri(activity, file);
            if (uri != null) {
                IntentSender sender = MediaStore.
                        createDeleteRequest(activity.getContentResolver(), Collections.singletonList(uri)).getIntentSender();
                IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                deleteLauncher.launch(request);
            } else {
                // A file with no MediaStore URI cannot go through the system request, so it falls
                // back to the in-app dialog.
                showDeleteDialog(this, file, position);
            }
        } else {
            showDeleteDialog(this, file, position);
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or by back, so the user must
     * pick one of its two buttons. Both buttons share one DeleteDialogClickListener, which holds
     * the fragment, the dialog, the file and the position.
     */
    public static void showDeleteDialog(MyVideoFragment owner, File file, int position) {
        FragmentActivity activity = owner.activity;
        LayoutInflater inflater = owner.getLayoutInflater();
        PermissionDialogBinding binding = PermissionDialogBinding.inflate(inflater);
        AlertDialog dialog = new AlertDialog.Builder(activity).
                setCancelable(false).
                setView(binding.root).
                create();
        // A window feature must be requested before the dialog is shown; the transparent
        // background leaves only the layout's own look.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog layout is shared with the permission dialog: only Delete and close are used here.
        binding.actionButton.setVisibility(View.GONE);
        binding.titleText.setText(R.string.text_tool_delete_photo);
        binding.messageText.setText(R.string.dialog_message_delete_video);
        DeleteDialogClickListener listener = new DeleteDialogClickListener(owner, dialog, file, position);
        binding.deleteButton.setOnClickListener(listener);
        binding.closeButton.setOnClickListener(listener);
        dialog.show();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built before the view model is observed, so the first list delivery has
        // somewhere to go.
        adapter = new MyVideoAdapter(activity);
        adapter.setPlayListener(playClickListener);
        adapter.clickHandler = adapter.defaultClickHandler;
        adapter.itemClickListener = itemClickListener;

        ((RecyclerView) binding.recyclerView).setLayoutManager(new WrapLinearLayoutManager(activity));
        ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((TextView) binding.emptyText).setOnClickListener(this);

        // The initial state is loading: the spinner is shown and the empty text is hidden until a
        // result arrives.
        setViewVisibility(View.VISIBLE, (ProgressBar) binding.progressBar);
        setViewVisibility(View.GONE, (TextView) binding.emptyText);

        // The view model is scoped to this fragment's own store, so it outlives configuration
        // changes and is not shared with the activity.
        viewModel = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory()).get(MainViewModel.class);
        // liveItems is created only once, so a retained view model keeps its data. Observing with
        // the view lifecycle owner drops the observer when the view is destroyed.
        if (viewModel.liveItems == null) {
            viewModel.liveItems = new ItemsLiveData<>();
        }
        viewModel.liveItems.observe(this.getViewLifecycleOwner(),
                new PermissionResultCallback(this));

        // The first load runs on every view creation, even when liveItems already holds data.
        String path = StorageUtils.getOutputDir(activity, PathConstants.baseDir).getPath();
        LoadVideosTask loader = new LoadVideosTask(viewModel, path);
        AppExecutors.getInstance().execute(loader);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is cleared here, and updateEmptyState checks it for null before touching any
        // view.
        binding = null;
    }

    public final void updateEmptyState() {
        // Skips all work when the binding is cleared, the destroyed flag is set or activity is
        // null, because a late callback may arrive after teardown.
        if (binding != null && !destroyed && activity != null) {
            boolean hasItems = false;
            if (adapter != null && adapter.getDataCount() > 0) {
                hasItems = true;
            }
            setViewVisibility(View.GONE, (ProgressBar) binding.progressBar);
            // The spinner is always hidden here; with 0 items the empty text is shown, and with 3
            // it is hidden.
            setViewVisibility(hasItems ? View.GONE : View.VISIBLE, (TextView) binding.emptyText);
        }
    }
}

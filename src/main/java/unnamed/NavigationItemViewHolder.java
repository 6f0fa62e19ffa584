/*
 * Holds a type tag and three untyped slots (root, secondary, extra), and each constructor fills
 * them for a separate role: Lottie mask animation lists, a Lottie value callback, a Crashlytics
 * settings client, a service provider, a Glide drawable transcoder, a Firebase token continuation,
 * or a navigation row's views. Each interface method casts the slots to the types its own role
 * needs, so calling it on an instance built for another role fails at the cast. The static helpers
 * build Crashlytics settings query parameters and request headers and touch no instance state.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NavigationItemViewHolder implements ResourceTranscoder, Provider, Continuation {
    /**
     * Tag set by each constructor: 1 for mask lists, 2 for value callbacks, 5 for the settings
     * client and 10 for inflated rows; the four-argument constructor takes it from its caller.
     */
    public int type;
    public final Object root;
    public Object extra;
    public Object secondary;

    /**
     * Leaves every slot to the caller; inflate, for example, passes 10, the row layout, its icon
     * view and its title view.
     */
    public NavigationItemViewHolder(int type, Object root, Object secondary, Object extra) {
        this.type = type;
        this.root = root;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Settings client: root is the url used in log messages, secondary the AppModule and extra the
     * default logger; a null url throws before any field is set.
     */
    public NavigationItemViewHolder(String url, AppModule appModule) {
        CrashlyticsLogger imageLoader = CrashlyticsLogger.defaultInstance;
        this.type = 5;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.extra = imageLoader;
        this.secondary = appModule;
        this.root = url;
    }

    /**
     * Skips null values, so settings fields that are absent add no header.
     */
    public static void putHeader(HttpGetRequest request, String key, String value) {
        if (value != null) {
            request.headers.put(key, value);
        }
    }

    /**
     * For each Mask at index i, root gets its path animation and secondary its opacity animation
     * at the same index, keeping both lists aligned with the input, which extra keeps; every
     * element must be a Mask.
     */
    public NavigationItemViewHolder(List list) {
        this.type = 1;
        this.extra = list;
        this.root = new ArrayList(list.size());
        this.secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) this.root).add(((Mask) list.get(i)).getMaskPath().createAnimation());
            ((List) this.secondary).add(((Mask) list.get(i)).getOpacity().createAnimation());
        }
    }

    /**
     * Value callback with no fixed value: root is one LottieFrameInfo reused by every update, and
     * getValue returns extra, here null.
     */
    public NavigationItemViewHolder() {
        this.type = 2;
        this.root = new LottieFrameInfo();
        this.extra = null;
    }

    @Override
    public final Object provide() {
        Object service = ((Provider) this.root).provide();
        ServiceConfig config = (ServiceConfig) ((Provider) this.secondary).provide();
        Context context = ((ContextProvider) this.extra).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new ServiceClient((RemoteService) service, config, context);
    }

    /**
     * Like the no-argument constructor, but getValue returns the given value for every frame.
     */
    public NavigationItemViewHolder(Object value) {
        this.type = 2;
        this.root = new LottieFrameInfo();
        this.extra = value;
    }

    /**
     * build_version, display_version and source are always present, source as a decimal string
     * such as "4"; instance is added only when the id is non-empty.
     */
    public static HashMap buildSettingsParams(SettingsRequest settings) {
        HashMap hashMap = new HashMap();
        String buildVersion = settings.buildVersion;
        hashMap.put("build_version", buildVersion);
        String displayVersion = settings.displayVersion;
        hashMap.put("display_version", displayVersion);
        hashMap.put("source", Integer.toString(settings.source));
        String instanceId = settings.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            hashMap.put("instance", instanceId);
        }
        return hashMap;
    }

    /**
     * Client type, client version and Accept are constants; the other values come from the
     * settings object and go through putHeader, so null ones are left out.
     */
    public static void applyCrashlyticsHeaders(HttpGetRequest request, SettingsRequest settings) {
        String googleAppId = settings.googleAppId;
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.6");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        // installIdProvider must be an InstallIdProvider or the cast fails before this header is
        // set.
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) settings.installIdProvider).getInstallId());
    }

    /**
     * Inflates without attaching so the RecyclerView can attach the row; i tracks the id being
     * looked up, so the error names iv_icon when the icon is missing and tv_title when only the
     * title is.
     */
    public static NavigationItemViewHolder inflate(LayoutInflater inflater, RecyclerView container) {
        View inflate = inflater.inflate(com.video.editor.photoslideshow.music.videoshow.R.layout.navigation_action_item, container, false);
        int i = com.video.editor.photoslideshow.music.videoshow.R.id.iv_icon;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(com.video.editor.photoslideshow.music.videoshow.R.id.iv_icon, inflate);
        if (imageView != null) {
            i = com.video.editor.photoslideshow.music.videoshow.R.id.tv_title;
            TextView textView = (TextView) ViewFinder.findChildViewById(com.video.editor.photoslideshow.music.videoshow.R.id.tv_title, inflate);
            if (textView != null) {
                // Type 10: root is the row layout, secondary the icon and extra the title.
                return new NavigationItemViewHolder(10, (LinearLayout) inflate, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.secondary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.root), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.extra).transcode(resource, options);
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.root;
        String authorizedEntity = (String) this.secondary;
        String scope = (String) this.extra;
        String instanceIdValue = firebaseInstanceId.f();
        com.google.firebase.iid.a store = FirebaseInstanceId.j;
        String subtype = firebaseInstanceId.g();
        com.google.firebase.iid.a.a_2 token;
        // The cached token for this subtype, entity and scope is read while holding the store's
        // lock.
        synchronized (store) {
            token = com.google.firebase.iid.a.a_2.b(store.a.getString(com.google.firebase.iid.a.b(subtype, authorizedEntity, scope), null));
        }
        // When k returns false for the cached token, a completed task carrying its value is
        // returned and no request is made.
        if (!firebaseInstanceId.k(token)) {
            return Tasks.forResult(new TokenResult(token.a));
        }
        RequestDeduplicator deduplicator = firebaseInstanceId.e;
        // Check and registration happen under one lock, so concurrent callers for the same entity
        // and scope share one pending task rather than each starting a request.
        synchronized (deduplicator) {
            Pair pair = new Pair(authorizedEntity, scope);
            Task task2 = (Task) deduplicator.pendingRequests.getOrDefault(pair, null);
            if (task2 != null) {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String value = String.valueOf(pair);
                    Log.d("FirebaseInstanceId", new StringBuilder(value.length() + 29).append("Joining ongoing request for: ").append(value).toString());
                }
                return task2;
            }
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                String value2 = String.valueOf(pair);
                Log.d("FirebaseInstanceId", new StringBuilder(value2.length() + 24).append("Making new request for: ").append(value2).toString());
            }
            InstanceIdRpc rpc = firebaseInstanceId.d;
            // Chains the token RPC, a store step on firebaseInstanceId.a_4, a success listener and
            // a final continuation on the deduplicator's executor.
            Task task3 = rpc.requestToken(instanceIdValue, authorizedEntity, new Bundle(), scope).continueWith(Runnable::run, new RpcContinuation(rpc, 13)).onSuccessTask(firebaseInstanceId.a_4, new TokenStoreContinuation(firebaseInstanceId, authorizedEntity, scope, instanceIdValue)).addOnSuccessListener(Runnable::run, new TemplateDbHelper(14, firebaseInstanceId, token)).continueWithTask(deduplicator.executor, new TemplateDbHelper(15, deduplicator, pair));
            // Registered so later callers for the same pair join this task.
            deduplicator.pendingRequests.put(pair, task3);
            return task3;
        }
    }

    /**
     * Same as the url-first constructor with the arguments swapped; type ends as 5 either way.
     */
    public NavigationItemViewHolder(AppModule appModule, String str) {
        this(str, appModule);
        this.type = 5;
    }

    /**
     * Every branch returns root, so this only works where root is a LinearLayout, such as rows
     * built by inflate.
     */
    public final LinearLayout getRootLayout() {
        switch (this.type) {
            case 7:
                return (LinearLayout) this.root;
            case 9:
                return (LinearLayout) this.root;
        }
        return (LinearLayout) this.root;
    }

    public final JSONObject parseSettingsResponse(HttpResponse response) {
        int i = response.code;
        ((CrashlyticsLogger) this.extra).logDebug("Settings response code was: " + i);
        // Only 200 to 203 count as success; e.g. 204 or 404 skip parsing and return null.
        boolean z = i == 200 || i == 201 || i == 202 || i == 203;
        JSONObject jSONObject = null;
        if (z) {
            String str = response.body;
            try {
                // A body that is not valid JSON is logged with its url and text, and the method
                // returns null.
                jSONObject = new JSONObject(str);
            } catch (Exception e) {
                ((CrashlyticsLogger) this.extra).logError("Failed to parse settings JSON from " + ((String) this.root), e);
                ((CrashlyticsLogger) this.extra).logError("Settings response " + str, null);
            }
        } else {
            CrashlyticsLogger logger = (CrashlyticsLogger) this.extra;
            String message = "Settings request failed; (status: " + i + ") from " + ((String) this.root);
            // Level 6 is Android's error level; the failure is written only when the logger
            // permits it.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
        }
        return jSONObject;
    }

    /**
     * Refills the shared LottieFrameInfo with this frame's data and then asks getValue, so that
     * object holds only the latest frame.
     */
    public final Object update(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        LottieFrameInfo frameInfo = (LottieFrameInfo) this.root;
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress);
        return this.getValue(frameInfo);
    }

    /**
     * Returns extra and ignores the frame; this is the result for every frame unless a subclass
     * overrides it.
     */
    public Object getValue(LottieFrameInfo frameInfo) {
        return this.extra;
    }
}

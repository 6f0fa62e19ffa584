/*
 * Packs many small callbacks into one class. Each instance holds a kind selector and two captured
 * objects, and each interface method casts the captured objects to the types its case needs.
 * Callers must pair a kind with matching objects, or the casts throw ClassCastException. The apply
 * cases form an in-app messaging chain: kind 13 builds a pipeline that runs a kind 15 instance to
 * fetch campaigns over a blocking call, and other cases rebuild impression lists and counter maps.
 * The other methods forward ad results, record upload outcomes, fan out transfer and event
 * notices, report message display metrics and store remote config fetch status.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppOpenAdActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class TaskDispatcher implements FolderListCallback, ListenerGroup.FinishedCallback, StoreGuard.CriticalSection,
        TransferEvents.Listener, FirebaseInAppMessagingDisplay, RunAction, MapperFunction, Continuation {
    /**
     * Selects the branch in apply, onResult, execute and run; any value not listed in a switch
     * goes to that switch's default. Methods without a switch ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kinds 11 and 12 take the stored impression list and return a write of a rebuilt list. Kind
     * 13 takes that list and returns a maybe of the fetch response. Kind 15 takes installation
     * info and returns a FetchResponse. Any other kind takes a Counter and returns an updated
     * CounterMap.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 11: {
                ImpressionStorageClient storageClient = (ImpressionStorageClient) this.first;
                CampaignImpression impression = (CampaignImpression) this.second;
                CampaignImpressionList existing = (CampaignImpressionList) obj;
                CampaignImpressionList emptyList = ImpressionStorageClient.EMPTY_LIST;
                // The builder is seeded from the existing list, so the result holds the earlier
                // impressions plus this one. This code does no duplicate check.
                com.google.protobuf.n.a builder = CampaignImpressionList.newBuilder(existing);
                builder.l();
                CampaignImpressionList.addImpression(impression, (CampaignImpressionList) builder.b);
                CampaignImpressionList updated = (CampaignImpressionList) builder.j();
                // The new list is written to the store and paired with an ImpressionCacheUpdate
                // for that same list, using mode 0 here and mode 1 in the clearing case.
                CompletableOp write = storageClient.store.write(updated);
                ImpressionCacheUpdate onComplete = new ImpressionCacheUpdate(storageClient, updated, 0);
                EmptyActions.NoOp noOp = EmptyActions.NO_OP;
                return new CompletablePeek(write, noOp, onComplete);
            }
            case 12: {
                ImpressionStorageClient storageClient = (ImpressionStorageClient) this.first;
                HashSet campaignIds = (HashSet) this.second;
                CampaignImpressionList existing = (CampaignImpressionList) obj;
                CampaignImpressionList emptyList = ImpressionStorageClient.EMPTY_LIST;
                AppSettings.logDetail("Existing impressions: " + existing.toString());
                // An empty builder gets back only the impressions whose campaign id is not in
                // campaignIds. For example, existing A, B, C with ids {B} leaves A, C, and an
                // empty existing list yields an empty list.
                com.google.protobuf.n.a builder = CampaignImpressionList.newBuilder();
                for (CampaignImpression impression : (com.google.protobuf.p.c<CampaignImpression>) existing.getImpressionsList()) {
                    if (!campaignIds.contains(impression.getCampaignId())) {
                        builder.l();
                        CampaignImpressionList.addImpression(impression, (CampaignImpressionList) builder.b);
                    }
                }
                CampaignImpressionList cleared = (CampaignImpressionList) builder.j();
                AppSettings.logDetail("New cleared impression list: " + cleared.toString());
                // The filtered list is written and paired with an ImpressionCacheUpdate in mode 1.
                CompletableOp write = storageClient.store.write(cleared);
                ImpressionCacheUpdate onComplete = new ImpressionCacheUpdate(storageClient, cleared, 1);
                EmptyActions.NoOp noOp = EmptyActions.NO_OP;
                return new CompletablePeek(write, noOp, onComplete);
            }
            case 13: {
                InAppMessageStreamManager streamManager = (InAppMessageStreamManager) this.first;
                MaybeValue installationInfo = (MaybeValue) this.second;
                CampaignImpressionList impressions = (CampaignImpressionList) obj;
                MaybeValue result;
                // With data collection off, no request is made and the result is a response whose
                // only set field is an expiration of 1.
                if (!streamManager.dataCollection.isEnabled()) {
                    AppSettings.logInfo("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    com.google.protobuf.n.a builder = FetchResponse.newBuilder();
                    builder.l();
                    FetchResponse.setExpiration((FetchResponse) builder.b, 1L);
                    result = MaybeValue.just((FetchResponse) builder.j());
                } else {
                    // Otherwise the installation info is filtered by ResponseMapper(4) and mapped
                    // by a kind 15 instance of this class that does the fetch. If that gives
                    // nothing, the same expiration-1 response is used instead.
                    ResponseMapper installationFilter = new ResponseMapper(4);
                    FilteredMaybe validInstallation = new FilteredMaybe<>(installationInfo, installationFilter);
                    TaskDispatcher fetch = new TaskDispatcher(15, streamManager, impressions);
                    MaybeValue fetched = new MappedMaybe<>(validInstallation, fetch);
                    com.google.protobuf.n.a builder = FetchResponse.newBuilder();
                    builder.l();
                    FetchResponse.setExpiration((FetchResponse) builder.b, 1L);
                    MaybeValue withFallback = fetched.orIfEmpty(MaybeValue.just((FetchResponse) builder.j()));
                    // The response then passes through peeks in this order: ResponseMapper(8),
                    // caching on the stream manager, the campaign event handler, then the
                    // prefetcher. Because the fallback is applied first, these steps also see the
                    // substituted response.
                    ResponseMapper onResponse = new ResponseMapper(8);
                    EmptyActions.NoOp noOp = EmptyActions.NO_OP;
                    PeekMaybe logged = new PeekMaybe<>(withFallback, onResponse, noOp);
                    StreamConsumer cacheResponse = new StreamConsumer(streamManager, 1);
                    PeekMaybe cached = new PeekMaybe<>(logged, cacheResponse, noOp);
                    CampaignEventHandler eventHandler = streamManager.eventHandler;
                    HandlerBridge handleEvents = new HandlerBridge(eventHandler, 2);
                    PeekMaybe handled = new PeekMaybe<>(cached, handleEvents, noOp);
                    CampaignPrefetcher prefetcher = streamManager.prefetcher;
                    HandlerBridge prefetch = new HandlerBridge(prefetcher, 3);
                    PeekMaybe prefetched = new PeekMaybe<>(handled, prefetch, noOp);
                    ResponseMapper onFailure = new ResponseMapper(9);
                    // ResponseMapper(9) sits in the third argument, where the earlier peeks pass
                    // noOp, and orOnError with MaybeFallbacks.EMPTY ends the chain.
                    result = new PeekMaybe<>(prefetched, noOp, onFailure).orOnError(MaybeFallbacks.EMPTY);
                }
                return result;
            }
            case 15: {
                InAppMessageStreamManager streamManager = (InAppMessageStreamManager) this.first;
                CampaignImpressionList impressions = (CampaignImpressionList) this.second;
                InstallationInfo installation = (InstallationInfo) obj;
                ApiClient apiClient = streamManager.apiClient;
                AppSettings.logInfo("Fetching campaigns from service.");
                SecurityProviderHelper providerHelper = apiClient.providerInstaller;
                // If the security provider install fails, the exception is only printed and the
                // fetch goes on.
                try {
                    ProviderInstaller.installIfNeeded(providerHelper.context);
                } catch (GooglePlayServicesNotAvailableException e2) {
                    e2.printStackTrace();
                } catch (GooglePlayServicesRepairableException e3) {
                    e3.printStackTrace();
                }
                GrpcClient grpcClient = apiClient.grpcClient.get();
                // The request carries the app's project number and the impressions already stored
                // for this app, sent as already-seen campaigns.
                com.google.protobuf.n.a requestBuilder = FetchRequest.newBuilder();
                AppHandle app = apiClient.app;
                app.checkNotDeleted();
                String projectNumber = app.options.projectNumber;
                requestBuilder.l();
                FetchRequest.setProjectNumber((FetchRequest) requestBuilder.b, projectNumber);
                com.google.protobuf.p.c seenCampaigns = impressions.getImpressionsList();
                requestBuilder.l();
                FetchRequest.addAllAlreadySeenCampaigns((FetchRequest) requestBuilder.b, seenCampaigns);
                com.google.protobuf.n.a signalsBuilder = ClientSignals.newBuilder();
                // Client signals hold the SDK level as a decimal string, the default locale in
                // Locale.toString form such as en_US, and the default time zone id.
                String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
                signalsBuilder.l();
                ClientSignals.setPlatformVersion((ClientSignals) signalsBuilder.b, platformVersion);
                String locale = Locale.getDefault().toString();
                signalsBuilder.l();
                ClientSignals.setLanguageCode((ClientSignals) signalsBuilder.b, locale);
                String id = TimeZone.getDefault().getID();
                signalsBuilder.l();
                ClientSignals.setTimeZone((ClientSignals) signalsBuilder.b, id);
                String versionName;
                // When the package lookup fails, the error is logged and versionName is left null.
                // TextUtils.isEmpty treats null and empty alike, so in both cases no app version
                // is set.
                try {
                    versionName = apiClient.application.getPackageManager()
                            .getPackageInfo(apiClient.application.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e4) {
                    Log.e("FIAM.Headless", "Error finding versionName : " + e4.getMessage());
                    versionName = null;
                }
                if (!TextUtils.isEmpty(versionName)) {
                    signalsBuilder.l();
                    ClientSignals.setAppVersion((ClientSignals) signalsBuilder.b, versionName);
                }
                ClientSignals deviceData = (ClientSignals) signalsBuilder.j();
                requestBuilder.l();
                FetchRequest.setClientSignals((FetchRequest) requestBuilder.b, deviceData);
                // App info pairs the app's applicationId with the installation id and auth token
                // from the installation passed into apply.
                com.google.protobuf.n.a appInfoBuilder = ClientAppInfo.newBuilder();
                AppHandle app2 = apiClient.app;
                app2.checkNotDeleted();
                String applicationId = app2.options.applicationId;
                appInfoBuilder.l();
                ClientAppInfo.setAppId((ClientAppInfo) appInfoBuilder.b, applicationId);
                String installationId = installation.getInstallationId();
                appInfoBuilder.l();
                ClientAppInfo.setInstallationId((ClientAppInfo) appInfoBuilder.b, installationId);
                // getAuthToken().getToken() is read directly, so the installation must already
                // hold a token here.
                String token = installation.getAuthToken().getToken();
                appInfoBuilder.l();
                ClientAppInfo.setInstallationToken((ClientAppInfo) appInfoBuilder.b, token);
                ClientAppInfo appData = (ClientAppInfo) appInfoBuilder.j();
                requestBuilder.l();
                FetchRequest.setRequestingClientApp((FetchRequest) requestBuilder.b, appData);
                FetchRequest request = (FetchRequest) requestBuilder.j();
                ServingStub stub = grpcClient.stub;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                CallChannel channel = stub.channel;
                io.grpc.b callOptions = stub.callOptions;
                if (unit == null) {
                    CallDeadline.Ticker ticker = CallDeadline.SYSTEM_TICKER;
                    throw new NullPointerException("units");
                }
                // The call gets a 30 second deadline.
                CallDeadline deadline = new CallDeadline(unit.toNanos(30000L));
                // The deadline is assigned into a builder made from the stub's callOptions. The
                // timedOptions built from it are used for this call only, and stub.callOptions is
                // not reassigned here.
                io.grpc.b.a optionsBuilder = io.grpc.b.b(callOptions);
                optionsBuilder.a = deadline;
                io.grpc.b timedOptions = new io.grpc.b(optionsBuilder);
                AppSettings.checkNotNull(channel, "channel");
                RpcMethod<FetchRequest, FetchResponse> method = ServingStubs.fetchMethod;
                // Lazily creates the shared method descriptor. The unlocked read skips the lock
                // once the descriptor exists, and the second read inside the lock keeps two
                // threads that both saw null from each building one.
                if (method == null) {
                    synchronized (ServingStubs.class) {
                        method = ServingStubs.fetchMethod;
                        if (method == null) {
                            RpcMethod.Type type = RpcMethod.Type.UNARY;
                            // The full name joins the service and method names. Both marshallers
                            // are built from the default instances of the request and response
                            // types.
                            String fullName = RpcMethod.fullName(
                                    "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                    "FetchEligibleCampaigns");
                            FetchRequest defaultRequest = FetchRequest.getDefaultInstance();
                            com.google.protobuf.i registry = ProtoMarshalling.EXTENSION_REGISTRY;
                            ProtoMarshalling.Marshaller requestMarshaller = new ProtoMarshalling.Marshaller<>(defaultRequest);
                            FetchResponse defaultResponse = FetchResponse.getDefaultInstance();
                            ProtoMarshalling.Marshaller responseMarshaller = new ProtoMarshalling.Marshaller<>(defaultResponse);
                            method = new RpcMethod<>(type, fullName, requestMarshaller, responseMarshaller, true);
                            ServingStubs.fetchMethod = method;
                        }
                    }
                }
                Logger logger = BlockingCalls.LOGGER;
                // The executor is set on the call options, which are also marked as a blocking
                // stub call, before newCall creates the call.
                BlockingCalls.ThreadlessExecutor executor = new BlockingCalls.ThreadlessExecutor();
                io.grpc.b.a callBuilder = io.grpc.b.b(timedOptions.c(BlockingCalls.STUB_TYPE, BlockingCalls.StubType.BLOCKING));
                callBuilder.b = executor;
                RpcCall call = channel.newCall(method, new io.grpc.b(callBuilder));
                boolean interrupted = false;
                Object result;
                try {
                    BlockingCalls.UnaryFuture future = BlockingCalls.futureUnaryCall(call, request);
                    // Run the call's work on this thread until the response is there.
                    while (!future.isDone()) {
                        try {
                            executor.waitAndDrain();
                        } catch (InterruptedException e) {
                            // An interrupt cancels the call, but the loop keeps draining until the
                            // future is done. The finally block then sets the thread's interrupt
                            // flag again so the caller can still see it.
                            interrupted = true;
                            call.cancel("Thread interrupted", e);
                        }
                    }
                    // The executor is shut down only once the future has completed, and then the
                    // result is read.
                    executor.shutdown();
                    result = BlockingCalls.getUnchecked(future);
                } catch (RuntimeException e) {
                    // Runtime exceptions and errors are passed with the call to
                    // BlockingCalls.cancelThrow, and whatever it returns is thrown.
                    throw BlockingCalls.cancelThrow(call, e);
                } catch (Error e) {
                    throw BlockingCalls.cancelThrow(call, e);
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                FetchResponse response = (FetchResponse) result;
                // The server's expiration is kept only if it lies between one minute and three days from now.
                long expiration = response.getExpiration();
                long now = apiClient.clock.now();
                // now is read anew for each bound. Example: with now at 1,000,000 ms the window
                // runs from 1,060,000 to 260,200,000, so an expiration of 1,030,000 is too early
                // and gets replaced below.
                if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                    long expiration2 = response.getExpiration();
                    long now2 = apiClient.clock.now();
                    if (expiration2 <= TimeUnit.DAYS.toMillis(3L) + now2) {
                        return response;
                    }
                }
                // An out-of-range expiration is replaced with one day after the current clock;
                // with now at 1,000,000 that gives 87,400,000.
                com.google.protobuf.n.a responseBuilder = (com.google.protobuf.n.a) response.p(com.google.protobuf.n.f.NEW_BUILDER);
                responseBuilder.m(response);
                com.google.protobuf.n.a clamped = (FetchResponse.Builder) responseBuilder;
                long now3 = apiClient.clock.now();
                long fallbackExpiration = TimeUnit.DAYS.toMillis(1L) + now3;
                clamped.l();
                FetchResponse.setExpiration((FetchResponse) clamped.b, fallbackExpiration);
                response = (FetchResponse) clamped.j();
                return response;
            }
            // Builds a copy of the counter with its count plus one, for example 4 to 5, keeping
            // its timestamp. It is stored under the trigger event's key in a copy of the map,
            // replacing any earlier entry for that key.
            default: {
                CounterMap appInBackgroundMetrics = (CounterMap) this.first;
                CounterKey triggerEvent = (CounterKey) this.second;
                Counter fiamInfo = (Counter) obj;
                CounterMap defaultCounters = CounterStore.DEFAULT_COUNTERS;
                com.google.protobuf.n.a builder = Counter.newBuilder(fiamInfo);
                // The count is long, so the increment is done in long arithmetic.
                long count = fiamInfo.getCount() + 1L;
                builder.l();
                Counter.setCount((Counter) builder.b, count);
                Counter build = (Counter) builder.j();
                com.google.protobuf.n.a builder2 = CounterMap.newBuilder(appInBackgroundMetrics);
                String key = triggerEvent.getKey();
                // A null key throws NullPointerException here, before the map in the builder is
                // changed.
                Objects.requireNonNull(key);
                builder2.l();
                CounterMap.getMutableCounters((CounterMap) builder2.b).put(key, build);
                return (CounterMap) builder2.j();
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                FolderListCallback it = (FolderListCallback) this.second;
                AppOpenAdManager adManager = AppOpenAdActivity.adManager;
                AppOpenAdActivity.setFinishing(true);
                if (it != null) {
                    it.onResult(result);
                }
                return;
            }
            default: {
                AdActivityHelper helper = (AdActivityHelper) this.first;
                FolderListCallback it = (FolderListCallback) this.second;
                FragmentActivity activity = helper.activity;
                if (activity instanceof AppOpenAdActivity) {
                    AppOpenAdActivity.setFinishing(true);
                }
                if (it != null) {
                    it.onResult(result);
                }
                return;
            }
        }
    }

    @Override
    public final void displayMessage(InAppMessageModel inAppMessage, DisplayCallbacks callbacks) {
        MessageDisplayController controller = (MessageDisplayController) this.first;
        Activity contextualActivity = (Activity) this.second;
        if (controller.activeMessage == null) {
            controller.activeMessage = inAppMessage;
            controller.activeCallbacks = callbacks;
            controller.showActiveMessage(contextualActivity);
        } else {
            AppSettings.logNotice("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 2: {
                UploadCoordinator coordinator = (UploadCoordinator) this.first;
                Iterable events = (Iterable) this.second;
                coordinator.eventStore.recordSuccess(events);
                return null;
            }
            default: {
                UploadCoordinator coordinator = (UploadCoordinator) this.first;
                Map countsBySource = (Map) this.second;
                // An empty map records nothing, and a value that is not an Integer fails the cast.
                for (Map.Entry entry : (Set<Map.Entry>) countsBySource.entrySet()) {
                    coordinator.healthStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(),
                            DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void onTransferEvent(TransferInfo info) {
        TransferEvents.Listener firstListener = (TransferEvents.Listener) this.first;
        TransferEvents.Listener secondListener = (TransferEvents.Listener) this.second;
        firstListener.onTransferEvent(info);
        secondListener.onTransferEvent(info);
    }

    @Override
    public final void onEventsFinished(Object listener, EventFlags flags) {
        EventTimeTracker tracker = (EventTimeTracker) this.first;
        EventCollector collector = (EventCollector) listener;
        EventCollector.Events events = (EventCollector.Events) flags;
        SparseArray<EventCollector.EventTime> eventTimes = tracker.eventTimes;
        // Clearing first means no time from an earlier dispatch survives for a key that is no
        // longer flagged.
        events.eventTimes.clear();
        for (int i = 0; i < events.flags.size(); i++) {
            ImageLoader.checkArgument(i >= 0 && i < events.flags.size());
            int keyAt = events.flags.keyAt(i);
            SparseArray<EventCollector.EventTime> target = events.eventTimes;
            EventCollector.EventTime eventTime = eventTimes.get(keyAt);
            // A flagged key that has no time in the tracker stops the rebuild with
            // NullPointerException, and the collector is then not notified.
            Objects.requireNonNull(eventTime);
            target.append(keyAt, eventTime);
        }
        collector.onEventsDispatched();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                ((FetchCache) this.first).cachedResponse = (FetchResponse) this.second;
                return;
            case 8: {
                MessageDisplayCallbacks displayCallbacks = (MessageDisplayCallbacks) this.first;
                DisplayCallbacks.DismissType dismissType = (DisplayCallbacks.DismissType) this.second;
                MetricsLogger metricsLogger = displayCallbacks.metricsLogger;
                InAppMessageModel inAppMessage = displayCallbacks.inAppMessage;
                // Test messages skip the installation-id callback and logEvent, but the dismiss
                // listeners are still notified.
                if (!inAppMessage.metadata.isTestMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.executor,
                            new InstallationIdCallback(5, metricsLogger, inAppMessage, dismissType));
                    metricsLogger.logEvent(inAppMessage, "fiam_dismiss", false);
                }
                DisplayListeners listeners = metricsLogger.listeners;
                // Each listener gets its own task on the listeners' executor, so the order in
                // which they run depends on that executor.
                for (DisplayListeners.DismissListener listener : (Collection<DisplayListeners.DismissListener>) listeners.dismissListeners.values()) {
                    Executor executor = listeners.executor;
                    executor.execute(new ListenerTask(28, listener, inAppMessage));
                }
                return;
            }
            case 9: {
                MessageDisplayCallbacks displayCallbacks = (MessageDisplayCallbacks) this.first;
                ActionModel action = (ActionModel) this.second;
                MetricsLogger metricsLogger = displayCallbacks.metricsLogger;
                InAppMessageModel inAppMessage = displayCallbacks.inAppMessage;
                // As with dismiss, test messages skip the metrics, and the click listeners get
                // both the message and the clicked action.
                if (!inAppMessage.metadata.isTestMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.executor,
                            new InstallationIdTask(metricsLogger, inAppMessage, 1));
                    metricsLogger.logEvent(inAppMessage, "fiam_action", true);
                }
                DisplayListeners listeners = metricsLogger.listeners;
                for (DisplayListeners.ClickListener listener : (Collection<DisplayListeners.ClickListener>) listeners.clickListeners.values()) {
                    Executor executor = listeners.executor;
                    executor.execute(new ListenerArgsTask(11, listener, inAppMessage, action));
                }
                return;
            }
            case 10: {
                MessageDisplayCallbacks displayCallbacks = (MessageDisplayCallbacks) this.first;
                DisplayCallbacks.RenderError renderError = (DisplayCallbacks.RenderError) this.second;
                MetricsLogger metricsLogger = displayCallbacks.metricsLogger;
                InAppMessageModel inAppMessage = displayCallbacks.inAppMessage;
                // Render errors only queue the installation-id callback; no logEvent call is made
                // in this case.
                if (!inAppMessage.metadata.isTestMessage) {
                    metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.executor,
                            new InstallationIdCallback(6, metricsLogger, inAppMessage, renderError));
                }
                DisplayListeners listeners = metricsLogger.listeners;
                // Each error listener gets a task carrying the message and the render error.
                for (DisplayListeners.ErrorListener listener : (Collection<DisplayListeners.ErrorListener>) listeners.errorListeners.values()) {
                    Executor executor = listeners.executor;
                    executor.execute(new ListenerArgsTask(10, listener, inAppMessage, renderError));
                }
                return;
            }
            default: {
                CounterStore store = (CounterStore) this.first;
                CounterMap appInBackgroundMetrics = (CounterMap) this.second;
                CounterMap defaultCounters = CounterStore.DEFAULT_COUNTERS;
                // Replaces the cached counters with a present value holding this map.
                store.cachedCounters = MaybeValue.just(appInBackgroundMetrics);
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a fetchHandler = (com.google.firebase.remoteconfig.internal.a) this.first;
        Date date = (Date) this.second;
        int[] table = com.google.firebase.remoteconfig.internal.a.k;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b metadataClient = fetchHandler.h;
            synchronized (metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception writes nothing.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b metadataClient = fetchHandler.h;
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b metadataClient = fetchHandler.h;
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}

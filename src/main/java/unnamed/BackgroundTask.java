/*
 * Runs one of six blocking jobs as a Callable, chosen by the code given to the constructor:
 * loading animation data through CompositionLoader from an asset or a stream, reading or writing a
 * protobuf message in an app file, saving remote config fetch settings, or writing a record as
 * UTF-8 text. call() casts target and argument to the types the chosen job expects. The file jobs
 * synchronize on their store object, so jobs sharing one store run one at a time. The result is
 * what the job produced: the loaded data, the message read or written, or null.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    public final Object target;
    public final Object argument;
    public final int action;

    public BackgroundTask(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.action) {
            case 0:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                String str = (String) this.argument;
                // When the view's flag is set, "asset_" plus the asset name is passed as the third
                // argument, e.g. "anim.json" gives "asset_anim.json"; otherwise null is passed.
                if (lottieAnimationView.j) {
                    Context context = lottieAnimationView.getContext();
                    HashMap hashMap = CompositionLoader.taskCache;
                    return CompositionLoader.loadAsset(context, str, "asset_" + str);
                }
                return CompositionLoader.loadAsset(lottieAnimationView.getContext(), str, null);
            case 1:
                return CompositionLoader.loadFromStream((InputStream) this.target, (String) this.argument);
            case 2:
                FileCacheStore fileCacheStore = (FileCacheStore) this.target;
                MessageParser parser = (MessageParser) this.argument;
                // Holding the store's lock keeps a read from seeing a file that a write job on the
                // same store has only half written.
                synchronized (fileCacheStore) {
                    com.google.protobuf.a message = null;
                    try {
                        try (FileInputStream input = fileCacheStore.context.openFileInput(fileCacheStore.fileName)) {
                            message = (com.google.protobuf.a) parser.parse(input);
                        }
                    } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                        AppSettings.logDebug("Recoverable exception while reading cache: " + e.getMessage());
                    }
                    return message;
                }
            case 3:
                FileCacheStore writeStore = (FileCacheStore) this.target;
                com.google.protobuf.a messageToWrite = (com.google.protobuf.a) this.argument;
                synchronized (writeStore) {
                    // Mode 0 is Context.MODE_PRIVATE, so each write replaces the whole file
                    // instead of appending.
                    FileOutputStream output = writeStore.context.openFileOutput(writeStore.fileName, 0);
                    try {
                        output.write(messageToWrite.h());
                    } catch (Throwable writeError) {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }
                        }
                        throw writeError;
                    }
                    output.close();
                }
                // The message just written is returned, so the caller can chain on the saved
                // value.
                return messageToWrite;
            case 4:
                RemoteConfigClient remoteConfig = (RemoteConfigClient) this.target;
                RemoteConfigSettings settings = (RemoteConfigSettings) this.argument;
                com.google.firebase.remoteconfig.internal.b metadataClient = remoteConfig.metadataClient;
                synchronized (metadataClient.b) {
                    // Both settings go through one editor and are committed together, so the
                    // timeout and the minimum interval are stored as a pair.
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
                }
                return null;
            default:
                StoreSession session = (StoreSession) this.target;
                StoredRecord record = (StoredRecord) this.argument;
                TextFileStore store = session.store;
                synchronized (store) {
                    FileOutputStream recordOutput = store.context.openFileOutput(store.fileName, 0);
                    try {
                        // The file holds only the record's toString() text in UTF-8, replacing any
                        // earlier content.
                        recordOutput.write(record.toString().getBytes("UTF-8"));
                    } finally {
                        recordOutput.close();
                    }
                }
                return null;
        }
    }
}

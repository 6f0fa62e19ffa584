/*
 * Packs many small unrelated helpers into one class. Its two untyped slots, primary and secondary,
 * hold whatever the chosen constructor put there, and mode records which constructor form was
 * used. Each method casts the slots to the types its own constructor stored, so a method must only
 * be called on an instance built for it. The forms are: query source with SQL and arguments, pair
 * value (mode 5), ad-list loader (mode 2), transition picker (mode 20), cross-process file lock
 * (mode 16), billing receiver holder (mode 6), and several callback adapters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TemplateDbHelper implements QueryProvider, Provider, OnSuccessListener, Continuation {
	/**
	 * Among the methods here, only equals, hashCode and toString read this field, and each treats
	 * only 5 specially.
	 */
	public int mode;
	/**
	 * Meaning depends on the constructor: for example SQL text, a Context, a transition list, a
	 * FileChannel or a lock monitor.
	 */
	public Object primary;
	public Object secondary;
	/**
	 * Built lazily by getInstance and shared after that.
	 */
	public static TemplateDbHelper instance;

	public TemplateDbHelper(int mode, Object primary, Object secondary) {
		this.mode = mode;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Fills both slots with fresh containers chosen by mode. 8 gives an AtomicReference and a
	 * TypedMap, 13 gives two AtomicIntegers, 20 gives a Random and the fixed transition list, and
	 * any other value gives two HashMaps.
	 */
	public TemplateDbHelper(int mode) {
		this.mode = mode;
		if (mode == 8) {
			this.primary = new AtomicReference<>();
			this.secondary = new TypedMap<>();
		} else if (mode != 13) {
			if (mode != 20) {
				this.primary = new HashMap();
				this.secondary = new HashMap();
			} else {
				this.secondary = new Random();
				// Forty transitions with NoneTransition first; pickRandomItem skips that first
				// slot and findByType searches the whole list.
				this.primary = Arrays.asList(new TransitionEffect[] { new NoneTransition(), new BlindsTransition(),
						new CircleATransition(), new ZoomTransition(), new DiamondTransition(), new HeartTransition(),
						new BowtieTransition(), new ClockTransition(), new WheelTransition(),
						new DissolveTransition(), new FadeTransition(), new FlashTransition(), new GridTransition(),
						new RectTransition(), new JalousieTransition(), new SeparateCombineTransition(),
						new RollInTurnTransition(), new Roll2DTransition(), new Whole3DTransition(),
						new Flip3DTransition(), new Flip3D2Transition(), new RippleTransition(),
						new CubeMoveTransition(), new MoveCubeTransition(), new MovePullTransition(),
						new PushMoveTransition(), new PushPullTransition(), new Column2Transition(),
						new Column1Transition(), new SlideATransition(), new TriangleTransition(),
						new SlideBTransition(), new CircleBTransition(), new SquareTransition(),
						new RotateTransition(), new TranslateTransition(), new ExpandTransition(),
						new CollapseTransition(), new FloweringTransition(), new CenterSeamTransition() });
			}
		} else {
			this.primary = new AtomicInteger();
			this.secondary = new AtomicInteger();
		}
	}

	/**
	 * Sets mode only; both slots stay null, so no slot-reading method can work on this instance.
	 */
	public TemplateDbHelper(int mode, int nothing) {
		this.mode = mode;
	}

	public TemplateDbHelper(String key) {
		// Mode 4, with the key in primary and nothing in secondary.
		this(4, key, (Object) null);
	}

	public TemplateDbHelper(Context context, int mode) {
		this.mode = mode;
		// Any mode other than 1 becomes the database form: four column names in secondary and an
		// SQLiteOpenHelperWrapper in primary.
		if (mode != 1) {
			this.secondary = (Object) new String[] { "thumb_url", "origin_url", "pf_item_count", "pf_item_position" };
			this.primary = new SQLiteOpenHelperWrapper(context);
		} else {
			// Mode 1: primary is a fresh Object that setContext locks on, so it must be set before
			// setContext runs.
			this.primary = new Object();
			setContext(context);
		}
	}

	public TemplateDbHelper(Context context, String jsonName) {
		// Input for loadAdList: the Context and the cache file name.
		this.mode = 2;
		this.primary = context;
		this.secondary = jsonName;
	}

	public TemplateDbHelper(Context context, EventListener eventListener) {
		this.mode = 6;
		this.primary = context;
		// The receiver is given this instance, and unregisterBillingReceiver later reads the
		// receiver back from secondary.
		this.secondary = new BillingBroadcastReceiver(this, eventListener);
	}

	public TemplateDbHelper(ValueSupplier bundle) {
		this.mode = 17;
		// Mode 17 keeps a synchronized map in secondary so it can be shared across threads.
		this.secondary = Collections.synchronizedMap(new HashMap());
		this.primary = bundle;
	}

	/**
	 * Skips null and already-closed cursors and only prints close errors, so it can run in cleanup
	 * code without throwing.
	 */
	public static void closeCursor(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static TemplateDbHelper acquireFileLock(Context context) {
		FileChannel channel = null;
		FileLock lock = null;
		try {
			channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
			// Blocks until it holds an exclusive lock on the whole file, which serializes this
			// section across processes that share the files directory.
			lock = channel.lock();
			return new TemplateDbHelper(16, channel, lock);

		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			if (lock != null) {
				try {
					lock.release();
				} catch (IOException e2) {
				}
			}

			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e3) {
				}
			}
			return null;
		}

	}

	public static TemplateDbHelper bind(View rootView) {
		FrameAdLayout parentAdView = (FrameAdLayout) ViewFinder.findChildViewById(R.id.parent_ad_view, rootView);
		if (parentAdView != null) {
			// Mode 19: the root view cast to CardView, and the ad container found inside it.
			return new TemplateDbHelper(19, (CardView) rootView, parentAdView);
		}
		String missingId = rootView.getResources().getResourceName(R.id.parent_ad_view);
		// The message names the missing view by its resource name rather than its numeric id.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Synchronized so only one instance is ever built. It uses mode 0, which selects the database
	 * form. The activity is used only on the first call; later calls return the same instance.
	 */
	public static synchronized TemplateDbHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new TemplateDbHelper(activity, 0);
		}
		return instance;
	}

	@Override
	public final String getSql() {
		// Valid only when primary holds a SQL string, with secondary holding its Object[]
		// arguments or null.
		return (String) this.primary;
	}

	@Override
	public final void bindArgs(SqliteProgramBinder bindingProgram) {
		// Null arguments bind nothing. E.g. {null, 5, "x"} becomes bindNull(1), bindLong(2, 5) and
		// bindString(3, "x").
		Object[] args = (Object[]) this.secondary;
		if (args != null) {
			int length = args.length;
			int index = 0;
			while (index < length) {
				Object arg = args[index];
				// binding positions are 1-based
				index = index + 1;
				if (arg == null) {
					bindingProgram.bindNull(index);
				} else if (arg instanceof byte[]) {
					bindingProgram.bindBlob(index, (byte[]) arg);
				} else if (arg instanceof Float) {
					// Floats widen to double; ints, shorts, bytes and booleans all bind as longs,
					// with true as 1 and false as 0.
					bindingProgram.bindDouble(index, ((Float) arg).floatValue());
				} else if (arg instanceof Double) {
					bindingProgram.bindDouble(index, ((Double) arg).doubleValue());
				} else if (arg instanceof Long) {
					bindingProgram.bindLong(index, ((Long) arg).longValue());
				} else if (arg instanceof Integer) {
					bindingProgram.bindLong(index, ((Integer) arg).intValue());
				} else if (arg instanceof Short) {
					bindingProgram.bindLong(index, ((Short) arg).shortValue());
				} else if (arg instanceof Byte) {
					bindingProgram.bindLong(index, ((Byte) arg).byteValue());
				} else if (arg instanceof String) {
					bindingProgram.bindString(index, (String) arg);
				} else if (arg instanceof Boolean) {
					bindingProgram.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
				} else {
					// Any other type, such as a Date, is rejected with its 1-based position.
					throw new IllegalArgumentException(
							"Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, "
									+ "double, long, int, short, byte, string");
				}
			}
		}
	}

	@Override
	public final boolean equals(Object othersObject) {
		boolean result;
		switch (this.mode) {
		case 5:
			boolean isEqual;
			// Mode 5 compares against an ObjectPair, matching each slot by reference or by equals;
			// a null slot matches only a null field.
			if (othersObject instanceof ObjectPair) {
				ObjectPair objectPair = (ObjectPair) othersObject;
				boolean firstEqual;
				if (objectPair.first == this.primary || (objectPair.first != null
						&& objectPair.first.equals(this.primary))) {
					firstEqual = true;
				} else {
					firstEqual = false;
				}
				if (firstEqual && (objectPair.second == this.secondary
						|| (objectPair.second != null && objectPair.second.equals(this.secondary)))) {
					isEqual = true;
				} else {
					isEqual = false;
				}
			} else {
				isEqual = false;
			}
			result = isEqual;
			break;
		default:
			// Every other mode keeps identity equality.
			result = super.equals(othersObject);
		}
		return result;
	}

	public final ArrayList loadAdList(String url, boolean forceCacheJson) {
		// Mode 2 use: secondary is the cache file name and primary is the Context.
		String jsonName = (String) this.secondary;
		if (jsonName != null) {
			Context context = (Context) this.primary;
			if (context != null) {
				File cacheMADConfigDataFile = new File(context.getCacheDir(), jsonName);
				long lastModified;
				if (cacheMADConfigDataFile.exists()) {
					lastModified = cacheMADConfigDataFile.lastModified();
				} else {
					lastModified = 0L;
				}
				long requestTTL = this.primary != null
						? ((Context) this.primary).getSharedPreferences("mad-support__preferences", Context.MODE_PRIVATE).getLong("key_request_ttl", 0L)
						: 0L;
				// A missing file or a stored TTL of 0 makes the cache expired. E.g. a file 1000 ms
				// old with a 3600000 ms TTL is still fresh, so it is read from disk.
				boolean cacheExpired = lastModified <= 0L || System.currentTimeMillis() - lastModified >= requestTTL;
				boolean connected = NetworkUtil.isConnected((Context) this.primary);
				FileOutputStream outputStream = null;
				JSONObject cachedJson = null;
				// The network is tried only when not forced to the cache, the cache is expired and
				// a connection exists; otherwise the cache is read directly.
				if (!forceCacheJson && cacheExpired && connected) {
					String jsonString;
					HttpURLConnection uRLConnection = null;
					try {
						uRLConnection = (HttpURLConnection) new URL(url).openConnection();
						uRLConnection.setRequestProperty("Custom-User-Agent", "MAD-SUPPORT");
						uRLConnection.setDoInput(true);
						uRLConnection.setReadTimeout(10000);
						uRLConnection.setConnectTimeout(10000);
						uRLConnection.connect();
						// Only HTTP 200 is read. Any other code or any exception leaves jsonString
						// null, and the cache is used instead.
						if (uRLConnection.getResponseCode() == 200) {
							jsonString = ImageLoader.readString(uRLConnection.getInputStream());
						} else {
							jsonString = null;
						}
					} catch (Throwable th) {
						jsonString = null;
					} finally {
						if (uRLConnection != null) {
							uRLConnection.disconnect();
						}
					}
					JSONObject responseJson;
					try {
						if (!TextUtils.isEmpty(jsonString)) {
							responseJson = new JSONObject(jsonString);
						} else {
							responseJson = null;
						}
					} catch (Throwable th) {
						responseJson = null;
					}
					if (responseJson != null) {
						int status = responseJson.optInt("status");
						if (status == 1) {
							// store the fresh response as the new cache
							String content = responseJson.toString();
							Context writeContext = (Context) this.primary;
							if (writeContext != null && content != null) {
								String cacheName = (String) this.secondary;
								if (cacheName != null) {
									try {
										if (!writeContext.getCacheDir().exists()) {
											writeContext.getCacheDir().mkdirs();
										}
										outputStream = new FileOutputStream(new File(writeContext.getCacheDir(), cacheName));
										outputStream.write(content.getBytes("UTF-8"));
										outputStream.flush();
									} catch (Throwable th) {
										th.printStackTrace();
									} finally {
										ImageLoader.closeQuietly(outputStream);
									}
								}
							}
							// The fresh list is returned even if the cache write above failed,
							// since a write failure is only printed.
							return parseAdList(responseJson);
						}
						// Status 0 returns null without consulting the cache; any other status, or
						// unparsable JSON, falls through to the cached copy.
						if (status == 0) {
							return null;
						}
					}
				}
				Context cacheContext = (Context) this.primary;
				String cachesJsonName = (String) this.secondary;
				String cachedString;
				try {
					// A missing or unreadable file, or unparsable content, leaves cachedJson null,
					// and parseAdList then returns null.
					if (!cacheContext.getCacheDir().exists()) {
						cacheContext.getCacheDir().mkdirs();
					}
					File file = new File(cacheContext.getCacheDir(), cachesJsonName);
					if (file.exists() && file.canRead()) {
						cachedString = ImageLoader.readString(new FileInputStream(file));
					} else {
						cachedString = null;
					}
				} catch (Throwable ignore) {
					cachedString = null;
				}
				try {
					if (!TextUtils.isEmpty(cachedString)) {
						cachedJson = new JSONObject(cachedString);
					}
				} catch (Throwable ignore) {
				}
				ArrayList list = parseAdList(cachedJson);
				return list;
			}
		}
		// Reached when the file name or the Context is null.
		throw new NullPointerException("jsonName or context must be not null");
	}

	public static ArrayList parseAdList(JSONObject jsonObj) {
		// Returns null for missing JSON or for any status other than 1. An absent data array gives
		// an empty list.
		if (jsonObj == null || jsonObj.optInt("status") != 1) {
			return null;
		}
		ArrayList list = new ArrayList();
		JSONArray optJSONArray = jsonObj.optJSONArray("data");
		if (optJSONArray != null) {
			for (int i = 0; i < optJSONArray.length(); i++) {
				JSONObject optJSONObject = optJSONArray.optJSONObject(i);
				// Array entries that are not objects are skipped. Absent string fields become ""
				// and adaptive defaults to false.
				if (optJSONObject != null) {
					NativeMAdDetails adDetails = new NativeMAdDetails(optJSONObject.optString("title", ""),
							optJSONObject.optString("icon", ""), optJSONObject.optString("sponsored", ""),
							optJSONObject.optString("body", ""), optJSONObject.optString("cover", ""),
							optJSONObject.optString("cta", ""), optJSONObject.optString("video", ""),
							optJSONObject.optString("url", ""), optJSONObject.optString("pkg", ""), optJSONObject.optString("small_cover", ""),
							optJSONObject.optBoolean("adaptive", false));
					list.add(adDetails);
				}
			}
		}
		return list;
	}

	@Override
	public final int hashCode() {
		int result;
		switch (this.mode) {
		case 5:
			int i1 = 0;
			int i2;
			if (this.primary == null) {
				i2 = 0;
			} else {
				i2 = this.primary.hashCode();
			}
			if (this.secondary != null) {
				i1 = this.secondary.hashCode();
			}
			// XOR of both slot hashes, with null counting as 0; e.g. 6 ^ 3 = 5. Swapping the slots
			// gives the same hash.
			result = i1 ^ i2;
			break;
		default:
			// Identity hash for other modes, matching their identity equals.
			result = super.hashCode();
		}
		return result;
	}

	public final TransitionEffect pickRandomItem() {
		// index 0 (NoneTransition) is never picked
		int maxIndex = ((List) this.primary).size() - 1;
		// nextInt(size - 1) + 1 yields 1 to size-1, so the 40-entry list gives 1 to 39. A
		// one-element list would make nextInt(0) throw.
		int pickedIndex = ((Random) this.secondary).nextInt(maxIndex) + 1;
		return (TransitionEffect) ((List) this.primary).get(pickedIndex);
	}

	public final TransitionEffect findByType(Class<?> cls) {
		if (cls == null) {
			// A null class searches for NoneTransition, which the mode-20 list holds at index 0.
			cls = NoneTransition.class;
		}
		Iterator iter = ((List) this.primary).iterator();
		TransitionEffect collageTransition = null;
		do {
			if (!iter.hasNext()) {
				break;
			}
			// return item which class is cls
			TransitionEffect item = (TransitionEffect) iter.next();
			// Exact class match, so an instance of a subclass of cls does not count.
			if (item.getClass().equals(cls)) {
				collageTransition = item;
				break;
			}
		} while (true);
		if (collageTransition == null) {
			// The fallback is a new instance, not the NoneTransition object held in the list.
			collageTransition = new NoneTransition();
		}
		// fall back to NoneTransition when no item matches
		return collageTransition;
	}

	/**
	 * Mode 16 use: releases the lock before closing its channel, and logs an IOException instead
	 * of throwing it.
	 */
	public final void unlock() {
		try {
			((FileLock) this.secondary).release();
			((FileChannel) this.primary).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	public final void setContext(Context context) {
		// Locks the mode-1 monitor object held in primary. The application context is held only
		// weakly, so this holder never keeps it reachable by itself.
		synchronized (this.primary) {
			this.secondary = new WeakReference(context.getApplicationContext());
		}
	}

	public final void unregisterBillingReceiver() {
		// Mode 6 use: secondary is the receiver and primary is the Context it was registered with.
		BillingBroadcastReceiver billingBr = (BillingBroadcastReceiver) this.secondary;
		Context context = (Context) this.primary;
		// connected is cleared after unregistering, so a repeated call only logs instead of
		// unregistering twice.
		if (billingBr.connected) {
			context.unregisterReceiver((BillingBroadcastReceiver) billingBr.manager.secondary);
			billingBr.connected = false;
		} else {
			zzb.zzn("BillingBroadcastManager", "Receiver is not registered.");
		}
	}

	@Override
	public final void onSuccess(Object tokenResult) {
		FirebaseInstanceId iid = (FirebaseInstanceId) this.primary;
		com.google.firebase.iid.a.a_2 cachedToken = (com.google.firebase.iid.a.a_2) this.secondary;
		String token = ((TokenResult) tokenResult).getToken();
		// Listeners are notified only when there is no cached entry, or when the new token differs
		// from the cached entry's value; an unchanged token triggers nothing.
		if (cachedToken == null || !token.equals(cachedToken.a)) {
			for (TokenCallbacks.Listener listener : (ArrayList<TokenCallbacks.Listener>) iid.h) {
				listener.onToken(token);
			}
		}
	}

	public final void createMarkerFile() {
		try {
			(new File(((FileDirectory) this.secondary).directory, (String) this.primary)).createNewFile();
		} catch (IOException e) {
			Log.e("FirebaseCrashlytics",
					new StringBuilder("Error creating marker: ").append((String) this.primary).toString(), e);
		}
	}

	@Override
	public final Object then(Task task) {
		RequestDeduplicator deduplicator;
		deduplicator = (RequestDeduplicator) this.primary;
		Pair requestKey = (Pair) this.secondary;
		synchronized (deduplicator) {
			// Drops the finished request's key under the deduplicator's monitor, so a later
			// identical request starts anew. The task is returned unchanged for the next step.
			deduplicator.pendingRequests.remove(requestKey);
		}
		return task;
	}

	@Override
	public final String toString() {
		String object;
		switch (this.mode) {
		case 5:
			// Mode 5 prints both slots; e.g. primary "x" and secondary 2 give "Pair{x 2}".
			object = new StringBuilder("Pair{").append(this.primary).append(" ").append(this.secondary).append("}")
					.toString();
			break;
		default:
			object = super.toString();
		}
		return object;
	}

	@Override
	public final Object provide() {
		// Reads the module's Context through primary and calls secondary's provider on every call,
		// wrapping both in a fresh ContextComponent.
		Context context = ((ContextProvider) ((Provider) this.primary)).module.context;
		if (context == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		} else {
			return new ContextComponent(context, (ProvidedComponent) ((Provider) this.secondary).provide());
		}
	}
}

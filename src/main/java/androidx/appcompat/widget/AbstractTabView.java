/*
 * Base view for a tab page that fills its parent, loads a list of items off the main thread and
 * then rebuilds its content on the main thread. executeLoadData posts load to the view's queue.
 * load clears the children, shows a centered spinner and starts a worker thread that calls the
 * subclass's loadData. The result is posted back, and if the activity is still usable, a result
 * that ImageLoader.isEmpty reports as empty goes to onLoadDataError; otherwise it goes to
 * onLoadDataSuccess. Overrides of the two callbacks should call through or clear the spinner
 * themselves, because the base versions only remove all children.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.PermissionUtils;
import unnamed.RecyclerAdapterBase;
import unnamed.Strings;

/**
 * 选项卡的页面View
 * @param <T> 数据类型
 */
public abstract class AbstractTabView<T> extends FrameLayout {

    public final Activity activity;

    public AbstractTabView(Activity context) {
        super(context);
        int flag = ViewUtil.flags;
        this.activity = context;
        // Filling the parent in both directions lets the add helpers below center their views
        // within the whole tab area.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (flag != 0) {
            RecyclerAdapterBase.counter++;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Posting runs load later on the main thread, and the activity check skips loading once the
     * activity is no longer usable.
     */
    public void executeLoadData() {
        post(new Runnable() {
            @Override
            public void run() {
                // 判断 Activity 是否仍可用
                if (PermissionUtils.isActivityValid(activity)) {
                    load();
                }
            }
        });
    }

    /**
     * Must run on the main thread because it touches child views. Each call starts a new thread,
     * so repeated calls can run concurrent loads whose results arrive in any order.
     */
    private void load() {
        // 先移除所有 View
        removeAllViews();
        // 加上 loading 进度
        addWrapCenterView(new ProgressBar(activity));
        // 异步线程执行数据加载
        new Thread(new Runnable() {

            // Stays null when loadData throws, so the posted callback sees null rather than a
            // partial list.
            public ArrayList<T> loadedData = null;

            @Override
            public void run() {
                // 执行获取数据
                try {
                    // Any Throwable from the subclass loader is swallowed here, so a failing load
                    // still reaches the posted UI update below instead of ending the thread with
                    // an error.
                    loadedData = loadData();
                } catch (Throwable ignored) { }

                // Returns to the main thread because both callbacks change the view hierarchy.
                post(new Runnable() {

                    @Override
                    public void run() {
                        int flag = ViewUtil.flags;
                        // 判断 Activity 是否仍可用
                        if (!PermissionUtils.isActivityValid(activity)) {
                            // The activity may have been closed while the worker thread was
                            // loading, so no views are touched in that case.
                            return;
                        }
                        // 更新界面错误
                        if (ImageLoader.isEmpty(loadedData)) {
                            try {
                                onLoadDataError();
                                return;
                            } catch (Throwable ignored) {
                                if (flag == 0) {
                                    return;
                                }
                            }
                        }
                        // 更新界面成功
                        try {
                            // If the subclass's success handler throws, the page falls back to the
                            // error state.
                            onLoadDataSuccess(loadedData);
                        } catch (Throwable ignored) {
                            // 更新界面错误
                            onLoadDataError();
                        }
                    }
                });
            }
        }, threadName).start();
    }



    /**
     * 获取数据
     *
     * @return {@link ArrayList<T>}
     */
    public abstract ArrayList<T> loadData();

    /**
     * 获取数据成功
     *
     * @param data 显示数据
     */
    public void onLoadDataSuccess(ArrayList<T> data) {
        // Removes the spinner added by load, so overrides can add their content after calling
        // this.
        removeAllViews();
    }

    /**
     * 获取数据失败
     */
    public void onLoadDataError() {
        removeAllViews();
    }

    /**
     * 添加 View 到占满剧中
     *
     * @param view 要显示 view
     */
    public void addMatchCenterView(View view) {
        // Matches the tab's width but keeps the view's own height, centered vertically.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, params);
    }

    /**
     * 添加 View 到居中
     *
     * @param view 要添加的 View
     */
    public void addWrapCenterView(View view) {
        // Keeps the view at its natural size in the middle of the tab; load uses this for the
        // ProgressBar.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, params);
    }

    /**
     * 将 View 显示在指定的位置
     *
     * @param layoutParams  位置布局参数
     * @param view          要显示的 View
     */
    public void addCenterView(View view, LayoutParams layoutParams) {
        int flag = ViewUtil.flags;
        // With null params the view is added with FrameLayout's default params instead.
        if (layoutParams != null) {
            addView(view, layoutParams);
            if (flag == 0) {
                return;
            }
        }
        addView(view);
    }

    /**
     * Name given to every loading thread started by load, set once in the static initializer
     * below.
     */
    private static final String threadName;

    static {
        // 线程名以 XOR 编码保存，此处解码
        char[] chars = "".toCharArray();
        // Each char is XORed with one of seven key values chosen by its index modulo 7, so the key
        // repeats every seven characters.
        int length = chars.length;
        int index = 0;
        if (length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 7;
                    chars[index] = (char) (c ^ (keyIndex != 0
                            ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 58 : 18 : 112 : 14 : 94 : 101 : 68));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        threadName = Strings.fromChars(chars);
    }
}

/*
 * Collects typefaces and shows them as a horizontal row, each entry drawing previewText in its own
 * font. FontLoader starts loading on construction. Its loadData reads font files from the bundled
 * "fonts" asset folder and from a folder under external storage, putting the storage fonts first.
 * Its onLoadDataSuccess then adds a RecyclerView backed by FontAdapter. Each bound row gets a
 * ClickHandler that carries this view and the row's FontItem. previewText must be non-empty by
 * bind time, or rows are left without text, font or click handler.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ClickHandler;
import unnamed.PathConstants;

public class TypefaceView extends FrameLayout {
    public OnFontClickListener itemClickListener;
    public String previewText;
    public FontLoader loader;
    /**
     * Stored by every constructor. FontAdapter inflates rows with it, and FontLoader reads assets
     * through it.
     */
    public Context context;

    public TypefaceView(Context context) {
        this(context, null);
    }

    public TypefaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TypefaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void setOnItemClick(OnFontClickListener listener) {
        itemClickListener = listener;
    }
    public interface OnFontClickListener {
    }

    public static boolean isFontFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Lower-casing makes the test case-insensitive, so "Roboto.TTF" and "Font.OTF" both pass,
        // while null or empty names fail early.
        name = name.toLowerCase();
        return name.endsWith(".ttf") || name.endsWith("otf");
    }

    public static final class FontItem {
        public final Typeface typeface;

        public FontItem(Typeface face) {
            this.typeface = face;
        }
    }
    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public FontViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with android.R.id.text2, or titleView is null
            // and binding throws.
            titleView = itemView.findViewById(android.R.id.text2);
        }
    }
    public final class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<FontItem> fonts;

        public FontAdapter(ArrayList<FontItem> data) {
            fonts = data;
            // A null list is replaced by an empty one, so the adapter shows zero rows instead of
            // throwing.
            if (fonts == null) {
                fonts = new ArrayList<>();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FontItem font = fonts.get(position);
            // With an empty previewText, or a holder of another type, the row is left unbound. It
            // gets no text, typeface or click handler.
            if (TextUtils.isEmpty(previewText) || !(holder instanceof FontViewHolder)) {
                return;
            }
            FontViewHolder fontHolder = (FontViewHolder) holder;
            fontHolder.titleView.setText(previewText);
            fontHolder.titleView.setTypeface(font.typeface);
            fontHolder.itemView.setOnClickListener(new ClickHandler(9, TypefaceView.this, font));
        }
        @Override
        public final int getItemCount() {
            return fonts != null ? fonts.size() : 0;
        }
    }

    public final class FontLoader extends SimpleTabLayoutView<FontItem> {
        public FontAdapter adapter;

        public FontLoader(Activity activity) {
            super(activity);
            executeLoadData();
        }

        @Override
        public final ArrayList<FontItem> loadData() {
            ArrayList<FontItem> data = new ArrayList<>();

            ArrayList<String> fontNames = new ArrayList<>();
            String file;
            try {
                // If the asset listing throws, the loop is skipped as a whole and no asset fonts
                // are included.
                for (String name : TypefaceView.this.context.getAssets().list("fonts")) {
                    if (isFontFile(name)) {
                        fontNames.add("fonts/" + name);
                    }
                }
            } catch (Exception e) {
            }
            for (int i = 0; i < fontNames.size(); i++) {
                try {
                    // A font that fails to load is skipped, so data may hold fewer entries than
                    // fontNames.
                    data.add(new FontItem(Typeface.createFromAsset(TypefaceView.this.context.getAssets(), fontNames.get(i))));
                } catch (Exception e) {
                }
            }

            ArrayList<String> fontPaths = new ArrayList<>();
            try {
                // File.listFiles returns null when the folder is missing or cannot be read. The
                // null check then leaves fontPaths empty, and the order of the files it does list
                // is not guaranteed.
                File folder = new File(Environment.getExternalStorageDirectory(), PathConstants.fontsDir);
                File[] files = folder.listFiles(f -> isFontFile(f.getName()));
                if (files != null) {
                    for (File f : files) {
                        file = f.getPath();
                        fontPaths.add(file);
                    }
                }
            } catch (Exception e) {
            }
            // Fonts from the font directory are placed ahead of the bundled ones
            int insertAt = 0;
            // Example: asset fonts [a, b] and folder files [x, y] give the final order [x, y, a,
            // b].
            for (int i = 0; i < fontPaths.size(); i++) {
                try {
                    // Inserting at the next front slot puts directory fonts first in file order. If
                    // one fails, later ones take its slot, which still keeps them ahead of the asset fonts.
                    data.add(insertAt, new FontItem(Typeface.createFromFile(fontPaths.get(i))));
                    insertAt++;
                } catch (Exception e) {
                }
            }
            return data;
        }

        @Override
        public final void onLoadDataSuccess(ArrayList<FontItem> data) {
            super.onLoadDataSuccess(data);
            // The list is built only after loading succeeds and is added to the loader view
            // itself. The adapter is kept in a field so it can be reached later.
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(WrapLinearLayoutManager.newHorizontalLinearLayoutManager(activity));
            recyclerView.setAdapter(adapter = new FontAdapter(data));
            addView(recyclerView);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}

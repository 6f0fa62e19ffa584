/*
 * Fills a tab page with a three-column grid of stickers. They are either numbered files described
 * by a StickerConfig or recently used entries from a database table. The constructor starts
 * loading through executeLoadData; loadData builds StickerItems, and onLoadDataSuccess creates the
 * grid and the adapter, with this view as the item listener. A tap on a complete item goes through
 * the activity's showAdOrFallback with a StickerSelectAction; any other tap cancels and closes the
 * activity.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AdActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.RecyclerAdapterBase;
import unnamed.SQLiteOpenHelperWrapper;
import unnamed.StickerAdapter;
import unnamed.StickerConfig;
import unnamed.StickerItem;
import unnamed.StickerSelectAction;
import unnamed.TemplateDbHelper;

public class BitmapStickerTabView extends SimpleTabLayoutView<StickerItem> implements RecyclerAdapterBase.OnItemActionListener
{

	public StickerAdapter	adapter;
	public final StickerConfig	config;

	public BitmapStickerTabView(Activity activity, StickerConfig config)
	{
		super(activity);
		this.config = config;

		// Runs only after config is assigned, because loadData reads it.
		executeLoadData();
	}

	@Override
	public final void onItemClick(int position, View view)
	{
		if (adapter != null)
		{
			final StickerItem model = adapter.getItem(position);
			// An item needs both an image path and a thumbnail path. A missing adapter or an
			// incomplete item ends the screen with RESULT_CANCELED.
			if (model != null && !TextUtils.isEmpty(model.imagePath) && !TextUtils.isEmpty(model.thumbPath))
			{
				((AdActivity) activity).showAdOrFallback(new StickerSelectAction(this, model));
			}
			else
			{
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
			}
		}
		else
		{
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}

	@Override
	public final void onItemLongClick(int position)
	{

	}

	@Override
	public final ArrayList<StickerItem> loadData()
	{
		ArrayList<StickerItem> thumbnails = new ArrayList<>();
		if (!config.isRecent)
		{
			for (int i = 0;i < config.count;i++)
			{
				try
				{
					// Numbers are 1-based: i = 0 fills the format with the folder and "1". A
					// format failure drops only that item.
					String pathOriginal = String.format(config.imagePathFormat, config.folder, String.valueOf((i + 1)));
					String pathThumb = String.format(config.thumbPathFormat, config.folder, String.valueOf((i + 1)));

					StickerItem thumbnail = new StickerItem(0, pathOriginal, pathThumb, null);
					thumbnails.add(thumbnail);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
			else
			{
				TemplateDbHelper helper = TemplateDbHelper.getInstance(activity);
				thumbnails = new ArrayList<>();

				SQLiteDatabase db = null;
				try
				{
					// If opening the database fails, db stays null and an empty list is returned.
					db = ((SQLiteOpenHelperWrapper) helper.primary).getReadableDatabase();
				}
				catch (Exception e)
				{
				}

				if (db != null)
				{
					Cursor cursor = null;
					try
					{
						String[] selectionArgs = {String.valueOf(0)};

						// Reads recent rows with category_id 0, newest time_stamp first, using the
						// columns from the helper's projection.
						cursor = db.query(
							"TBL_RECENTLY",
							(String[]) helper.secondary,
							"category_id = ? ",
							selectionArgs,
							null,
							null,
							"time_stamp DESC");

						if (cursor != null)
						{
							while (cursor.moveToNext())
							{
								// These positions follow the order of that projection: 0 is the
								// thumbnail, 1 the image, 2 the category and 3 the config.
								final int index_LINKIMAGE = 1;
								final int index_THUMBIMAGE = 0;
								final int index_CATEGORY = 2;
								final int index_CONFIG = 3;

								String pathOriginal = cursor.getString(index_LINKIMAGE);
								String pathThumb = cursor.getString(index_THUMBIMAGE);
								int categroy = cursor.getInt(index_CATEGORY);
								String itemConfig = cursor.getString(index_CONFIG);

								StickerItem thumbnail = new StickerItem(categroy, pathOriginal, pathThumb, itemConfig);
								thumbnails.add(thumbnail);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						// Closes the cursor on both success and failure.
						TemplateDbHelper.closeCursor(cursor);
					}
				}
			}

		return thumbnails;
	}

	@Override
	public final void onLoadDataSuccess(ArrayList<StickerItem> data)
	{
		super.onLoadDataSuccess(data);
		RecyclerView recyclerView = new RecyclerView(activity);
		recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Each cell is a third of the screen width, for example 360 px on a 1080 px screen.
		int width = displayMetrics.widthPixels / 3;

		adapter = new StickerAdapter(width, activity, data);
		adapter.itemActionListener = this;
		recyclerView.setAdapter(adapter);
		addView(recyclerView);
	}
}

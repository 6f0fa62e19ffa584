/*
 * Demo screen with three buttons, each of which fills a picker builder's extras bundle and
 * launches it. The camera picker is started for a result under request code 1001, and
 * onActivityResult logs each returned path from the output list. The grid and list pickers are
 * started with SingleResultActivity and MultiResultActivity as their targets and are not awaited
 * here.
 */
package androidx.appcompat.mediapicker.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.CameraPickerBuilder;
import unnamed.GridPickerBuilder;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.ListPickerBuilder;
import unnamed.PickerBuilder;
import unnamed.ViewIds;

public class ExampleActivity extends AppCompatActivity {
    public static final int PLACEHOLDER = 0;

    public final View.OnClickListener pickerListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ExampleActivity context = ExampleActivity.this;
            PickerBuilder builder = new CameraPickerBuilder();
            builder.extras.putInt("COLUMN_COUNT", 4);
            builder.extras.putInt("MAX_COUNT", 1);
            builder.extras.putBoolean("SHOW_CAMERA", true);
            builder.extras.putSerializable("FINISH_ACTIVITY", false);
            builder.extras.putSerializable("SHOW_MULTI_SELECTED", false);
            builder.extras.putStringArrayList("SELECTED_ITEMS", null);
            // Request code 1001 is the only one onActivityResult handles.
            builder.startForResult(context, 1001);
        }
    };

    public final View.OnClickListener singleResultListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ExampleActivity context = ExampleActivity.this;
            PickerBuilder builder = new GridPickerBuilder();
            builder.extras.putInt("COLUMN_COUNT", 3);
            builder.extras.putInt("MAX_COUNT", 6);
            builder.extras.putSerializable("FINISH_ACTIVITY", false);
            builder.start(context, SingleResultActivity.class);
        }
    };

    public final View.OnClickListener multiResultListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ExampleActivity context = ExampleActivity.this;
            PickerBuilder builder = new ListPickerBuilder();
            builder.extras.putInt("MAX_COUNT", 10);
            builder.extras.putSerializable("FINISH_ACTIVITY", false);
            builder.extras.putSerializable("SHOW_MULTI_SELECTED", true);
            builder.extras.putStringArrayList("SELECTED_ITEMS", null);
            builder.start(context, MultiResultActivity.class);
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request 1001 is read; a missing intent, a missing list or
        // an empty list logs nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<String> result = data != null ? data.getStringArrayListExtra("output") : null;
                if (result != null && !result.isEmpty()) {
                    for (String filepath : result) {
                        Log.v("ExampleActivity@sampledev", filepath);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_example);
        // Button 1 launches the camera picker for a result; buttons 2 and 3 launch the grid and
        // list pickers.
        findViewById(ViewIds.button1).setOnClickListener(pickerListener);
        findViewById(ViewIds.button2).setOnClickListener(singleResultListener);
        findViewById(ViewIds.button3).setOnClickListener(multiResultListener);
    }
}

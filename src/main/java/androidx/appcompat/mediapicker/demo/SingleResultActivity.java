/*
 * Demo target for the grid picker: it logs each path in the output extra of its launching intent
 * and offers only a cancel button, which finishes with result code 2, a value distinct from
 * RESULT_OK (-1) and RESULT_CANCELED (0).
 */
package androidx.appcompat.mediapicker.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.ViewIds;

public class SingleResultActivity extends AppCompatActivity {

    public static final int PLACEHOLDER = 0;
    public ArrayList<String> selectedItems;

    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Activity parent = SingleResultActivity.this;
            parent.setResult(2);
            parent.finish();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_example_single);
        findViewById(ViewIds.button2).setOnClickListener(cancelListener);
        Intent intent = getIntent();
        // Null when the intent or extra is missing, and used only by the log loop below; nothing
        // is ever returned to the caller with a success code.
        selectedItems = intent != null ? intent.getStringArrayListExtra("output") : null;
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (String filepath : selectedItems) {
                Log.v("SingleResult@sampledev", filepath);
            }
        }
    }
}

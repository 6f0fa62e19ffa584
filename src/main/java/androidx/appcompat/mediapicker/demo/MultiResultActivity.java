/*
 * Demo target for the list picker: it logs the paths found in the output extra of its launching
 * intent and, through two buttons, either hands them back or cancels. OK returns a fresh copy of
 * the list, empty if none arrived, under the same output key with RESULT_OK; cancel finishes with
 * result code 2, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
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

public class MultiResultActivity extends AppCompatActivity {
    public static final int PLACEHOLDER = 0;

    public ArrayList<String> selectedItems;

    public final View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ArrayList<String> items = new ArrayList<>();
            // Copying means later changes to selectedItems cannot alter the returned list;
            // trimToSize only drops spare capacity.
            if (selectedItems != null && !selectedItems.isEmpty()) {
                items.addAll(selectedItems);
                items.trimToSize();
            }
            Activity parent = MultiResultActivity.this;
            Intent data = new Intent();
            data.putStringArrayListExtra("output", items);
            parent.setResult(Activity.RESULT_OK, data);
            parent.finish();
        }
    };

    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Activity parent = MultiResultActivity.this;
            parent.setResult(2);
            parent.finish();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_example_multi);
        findViewById(ViewIds.button1).setOnClickListener(okListener);
        findViewById(ViewIds.button2).setOnClickListener(cancelListener);
        Intent intent = getIntent();
        // Stays null when the intent or the extra is missing; the OK listener and the log loop
        // both check for that.
        selectedItems = intent != null ? intent.getStringArrayListExtra("output") : null;
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (String filepath : selectedItems) {
                Log.v("MultiResult@sampledev", filepath);
            }
        }
    }

}

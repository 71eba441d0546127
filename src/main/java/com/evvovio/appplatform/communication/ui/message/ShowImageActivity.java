/*
 * Shows a grid of the file paths passed in the "data" string-list extra and returns the tapped one
 * to the caller. A tap toasts the path, puts it in the "path" extra of a RESULT_OK result and
 * finishes. The activity registers itself with BaseApplication when created and removes itself
 * when destroyed.
 */
package com.evvovio.appplatform.communication.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.ui.adapter.ChildAdapter;
import com.evvovio.appplatform.communication.util.ShowToast;
import com.evvovio.zgyjsp.R;

import java.util.List;

import org.jivesoftware.smack.SmackAndroid;

public class ShowImageActivity extends Activity {
    private GridView mGridView;
    private List<String> list;
    private ChildAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_activity);
        // Initialises Smack's Android support with the application context.
        SmackAndroid.init(getApplicationContext());
        ((BaseApplication) getApplication()).addActivity(this);
        
        BaseApplication.getInstance().addCurrentActivity(this);
        mGridView = (GridView) findViewById(R.id.child_grid);

        // The adapter and the click listener share this list, so a click position indexes the same
        // entry that was drawn.
        list = getIntent().getStringArrayListExtra("data");
        adapter = new ChildAdapter(this, list, mGridView);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ShowToast.showToast(ShowImageActivity.this,
                        getString(R.string.selected_file)  + list.get(position));
                Intent intent = new Intent();
                intent.putExtra("path", list.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().remove(this);
    }
}

/*
 * Main screen that gives three buttons one click listener. The listener picks the activity to
 * start from the clicked view's id.
 */
package com.ixmelix.byzxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvetro.FankuiActivity;

/**
 * The launcher's main screen: one button each for the essay list, the favourites and feedback.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.bt_chose).setOnClickListener(this);
        findViewById(R.id.bt_collect).setOnClickListener(this);
        findViewById(R.id.bt_fankui).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only bt_chose and bt_collect are tested by id, so any other view that reaches here opens
        // FankuiActivity. That includes bt_fankui. A new button needs its own branch before the
        // final default.
        Class<?> screen = v.getId() == R.id.bt_chose ? ChoseActivity.class
                : v.getId() == R.id.bt_collect ? CollectActivity.class : FankuiActivity.class;
        startActivity(new Intent(this, screen));
    }
}

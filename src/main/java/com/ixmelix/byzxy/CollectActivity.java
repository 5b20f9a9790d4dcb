/*
 * Lists the essays saved through ScService and reloads them every time the screen resumes. Changes
 * made on another screen therefore appear on return. An empty result shows the no-data label and
 * detaches the adapter. Tapping a row opens DetailsCollectActivity with that saved entry under
 * "zw", and the back button spins before finishing 500 ms later.
 */
package com.ixmelix.byzxy;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.adapter.ScListViewAdapter;
import com.bean.ScZw;
import com.dramevo.ScService;
import com.fenvetro.AdUtils;
import com.tradplus.ads.base.GlobalTradPlus;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_back;
    private ListView lv;
    /**
     * Replaced on each resume; the row click handler reads this field at click time, so it always
     * indexes the most recently loaded list.
     */
    List<ScZw> list = new ArrayList<>();
    public ScListViewAdapter scListViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        img_back = findViewById(R.id.image_back);
        img_back.setOnClickListener(this);

        AdUtils adUtils = new AdUtils(this, R.id.bannerContainer);
        adUtils.bannerInit();
        adUtils.popupInit();

        // Only looked up here, because the adapter and click handler are set in onResume, where
        // the data is reloaded.
        lv = findViewById(R.id.listview);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // 强制刷新context
        GlobalTradPlus.getInstance().refreshContext(this);
        // Loading here instead of in onCreate picks up saves or removals made while another
        // activity was on top.
        list = new ScService(this).getAllScZw();
        if (list.size() == 0 ) {
            findViewById(R.id.text_nodata).setVisibility(View.VISIBLE);
            // Detaching the adapter removes rows left from an earlier resume when the last saved
            // essay has since been deleted.
            lv.setAdapter(null);
        }else {
            findViewById(R.id.text_nodata).setVisibility(View.GONE);
            // A new adapter over the freshly loaded list is built on every resume that finds saved
            // essays.
            scListViewAdapter = new ScListViewAdapter(this, list);
            lv = findViewById(R.id.listview);
            lv.setAdapter(scListViewAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bu = new Bundle();
                    bu.putSerializable("zw", list.get(position));
                    Intent it = new Intent(CollectActivity.this, DetailsCollectActivity.class);
                    it.putExtras(bu);
                    startActivity(it);
                }
            });
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.image_back){
            ObjectAnimator objectAnimator;
            objectAnimator  = ObjectAnimator.ofFloat(img_back, "rotationX", 0f, 360f);
            objectAnimator.setDuration(500);
            objectAnimator.start();

            // Delayed by the same 500 ms as the flip animation, so the activity finishes after the
            // animation ends.
            handler.sendEmptyMessageDelayed(0,500);

        }
    }
}

/*
 * Shows one essay received through the intent and lets the user save or unsave it with ScService.
 * The star icon is set from the stored state when the screen opens. On each tap the stored state
 * is checked again, and the essay is then either deleted by id or copied field by field into a new
 * ScZw and added. The back button spins the arrow and finishes the activity 500 ms later.
 */
package com.ixmelix.byzxy;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bean.ScZw;
import com.bean.ZuoWen;
import com.dramevo.ScService;
import com.fenvetro.AdUtils;
import com.tradplus.ads.base.GlobalTradPlus;

public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate from the intent, then read by the star click handler for the id and the
     * fields it copies.
     */
    ZuoWen zw;
    /**
     * Refreshed from the service on every star tap, so the value from onCreate only chooses the
     * first icon.
     */
    boolean isSc;
    TextView text_title;
    TextView text_class;
    TextView text_content;
    private ImageView img_back;
    private ImageView img_sc;
    ScService service;
    @Override
    protected void onResume() {
        super.onResume();
        // 强制刷新context
        GlobalTradPlus.getInstance().refreshContext(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar from showing the default activity title once it becomes
        // the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        img_back = findViewById(R.id.image_back);
        img_back.setOnClickListener(this);

        AdUtils adUtils = new AdUtils(this, R.id.bannerContainer);
        adUtils.bannerInit();
        adUtils.popupInit();
        //获取 ZuoWen
        // Expects a ZuoWen under "zw". It is used below without a null check, so every caller must
        // supply one.
        zw = (ZuoWen)getIntent().getSerializableExtra("zw");
        //显示标题
        text_title = findViewById(R.id.text_title);
        text_class = findViewById(R.id.text_class);
        text_content = findViewById(R.id.text_content);
        text_title.setText(zw.getTitle());
        // Joins grade and type with two spaces, so a grade "A" and a type "B" display as "A  B".
        text_class.setText(zw.getGrade()+"  "+zw.getType());
        text_content.setText(Html.fromHtml(zw.getTxt().replace("<p>","<p>　　")));

        //收藏
        img_sc = findViewById(R.id.image_sc);
        service = new ScService(this);
        // The lookup is by essay id, so the star reflects whether this id is already stored.
        isSc = service.isScbyId(zw.getId());
        if (isSc) img_sc.setImageResource(R.drawable.star_full);
        else img_sc.setImageResource(R.drawable.star_empty);

        img_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏操作
                isSc = service.isScbyId(zw.getId());
                // Prints the number of saved essays to standard output on each tap; it has no
                // effect on the toggle.
                System.out.println("测试getAllScZw："+service.getAllScZw().size());
                if (isSc) {
                    service.delete(zw.getId());
                    img_sc.setImageResource(R.drawable.star_empty);
                    Toast.makeText(DetailsActivity.this,"已经取消收藏",Toast.LENGTH_LONG).show();
                }else{
                    // The saved entry copies the id, title, text, type and grade, so the saved
                    // list can show the essay without this ZuoWen object.
                    ScZw scZw = new ScZw();
                    scZw.setZwid(zw.getId());
                    scZw.setZwTitle(zw.getTitle());
                    scZw.setZwTxt(zw.getTxt());
                    scZw.setType(zw.getType());
                    scZw.setGrade(zw.getGrade());
                    service.add(scZw);
                    img_sc.setImageResource(R.drawable.star_full);
                    Toast.makeText(DetailsActivity.this,"已经添加收藏",Toast.LENGTH_LONG).show();
                }
            }
        });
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

            // Waits the 500 ms the flip animation lasts before the handler calls finish.
            handler.sendEmptyMessageDelayed(0,500);

        }

    }

}

/*
 * Shows essays filtered by a grade and an essay type, each chosen from its own drop-down grid.
 * Tapping a header toggles that header's grid and closes the other one. Two booleans and the arrow
 * icons track which grid is open. Choosing a grid item writes its label into the header TextView
 * and posts a message to reloadHandler. The handler reads both header texts back, queries
 * db.getList and refills the shared essay list. Tapping an essay opens DetailsActivity, and the
 * back button spins before finishing 500 ms later.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adapter.ZwListViewAdapter;
import com.bean.ZuoWen;
import com.dramevo.DbManager;
import com.fenvetro.AdUtils;
import com.tradplus.ads.base.GlobalTradPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists essays filtered by the chosen grade and type. The list starts out with up to 200 random
 * essays (DbManager.getTop50List).
 */
public class ChoseActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Shows the chosen grade, and its current text is passed to db.getList as the grade filter, so
     * this view also holds the filter state.
     */
    TextView text_class;
    /**
     * Shows the chosen type, and its text is read back by reloadHandler as the second filter
     * argument.
     */
    TextView text_type;
    ImageView img_class;
    ImageView img_type;
    LinearLayout linearLayout_chose_class;

    @Override
    protected void onResume() {
        super.onResume();
        // 强制刷新context
        GlobalTradPlus.getInstance().refreshContext(this);
    }

    LinearLayout linearLayout_chose_type;

    private GridView gridView_type;
    private GridView gridView_class;
    /**
     * Rows for the type grid, each a map with the single key "text"; the item click handler reads
     * the label from this list by position, so its order must match the grid.
     */
    private List<Map<String, Object>> data_list;
    private List<Map<String, Object>> data_list_class;
    private SimpleAdapter adapter;
    private SimpleAdapter adapterClass;
    private ImageView img_back;
    DbManager db;
    /**
     * The essay adapter is built with this object, and reloadHandler clears and refills it rather
     * than assigning a new list; row clicks also index into it by position.
     */
    List<ZuoWen> list = new ArrayList<>();

    public ZwListViewAdapter zwListViewAdapter;
    private ListView lv;
    // 是否展开 class
    boolean isChose_class_Open = false;
    boolean isChose_type_Open = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose);

        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        AdUtils adUtils = new AdUtils(this, R.id.bannerContainer);
        adUtils.bannerInit();
        adUtils.popupInit();

        //findViewById
        text_type = findViewById(R.id.text_type);
        text_class = findViewById(R.id.text_class);
        img_type = findViewById(R.id.img_type);
        img_class = findViewById(R.id.img_class);
        img_back = findViewById(R.id.image_back);
        img_back.setOnClickListener(this);
        //gridview赋值
        gridView_type  = findViewById(R.id.gridView_type) ;
        gridView_class = findViewById(R.id.gridView_class);




        //数据源
        data_list = new ArrayList<Map<String, Object>>();
        data_list_class  = new ArrayList<Map<String, Object>>();

        //=======================================
        //数据源
        data_list = getData();
        //为GridView设置数据源，实例化一个适配器
        String[] from = {"text"};
        // Maps the "text" key of each row to the R.id.text view in grid_item; both grid adapters
        // share this mapping.
        int[] to = {R.id.text};
        adapter = new SimpleAdapter(this,data_list,R.layout.grid_item,from,to);
        //绑定适配器
        gridView_type.setAdapter(adapter);
        //给个item注册单击事件
        gridView_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label written here is what reloadHandler later reads back as the type
                // filter.
                text_type.setText(data_list.get(position).get("text").toString());
                img_type.setImageResource(R.mipmap.search_down);
                gridView_type.setVisibility(View.GONE);
                isChose_type_Open = false;
                // Only queues the reload; the query runs when the main looper handles the message.
                loadByParams();
            }
        });

        //=======================================
        //数据源 class
        data_list_class = getClassData();
        //为GridView设置数据源，实例化一个适配器
        adapterClass = new SimpleAdapter(this,data_list_class,R.layout.grid_item,from,to);
        //绑定适配器
        gridView_class.setAdapter(adapterClass);
        //给个item注册单击事件
        gridView_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grade label set here becomes the first argument of db.getList on the next
                // reload.
                text_class.setText(data_list_class.get(position).get("text").toString());
                img_class.setImageResource(R.mipmap.search_down);
                gridView_class.setVisibility(View.GONE);
                isChose_class_Open = false;
                loadByParams();
            }
        });

        //listView
        db = new DbManager(this);
        // The list starts with this unfiltered set until the user picks a grade or type.
        list = db.getTop50List();

        zwListViewAdapter = new ZwListViewAdapter(this,list);
        lv = findViewById(R.id.listview);
        lv.setAdapter(zwListViewAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bu =new Bundle();
                // DetailsActivity reads the essay back under the key "zw", so the key must stay
                // the same in both places.
                bu.putSerializable("zw",list.get(position));
                Intent it = new Intent(ChoseActivity.this,DetailsActivity.class);
                it.putExtras(bu);
                startActivity(it);
            }
        });


        //linearLayout 点击事件
        linearLayout_chose_class = findViewById(R.id.linearLayout_chose_class);
        linearLayout_chose_type = findViewById(R.id.linearLayout_chose_type);
        // Closes the type grid first so both grids never show at once, then opens or closes the
        // class grid depending on its flag.
        linearLayout_chose_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_type.setImageResource(R.mipmap.search_down);
                gridView_type.setVisibility(View.GONE);
                isChose_type_Open = false;

                if (!isChose_class_Open) {
                    isChose_class_Open = true;
                    img_class.setImageResource(R.mipmap.up_arrow_icon);
                    gridView_class.setVisibility(View.VISIBLE);
                }else{
                    isChose_class_Open = false;
                    img_class.setImageResource(R.mipmap.search_down);
                    gridView_class.setVisibility(View.GONE);
                }
            }
        });
        // This is the type-header counterpart of the class-header listener: it closes the class
        // grid, then toggles the type grid.
        linearLayout_chose_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_class.setImageResource(R.mipmap.search_down);
                gridView_class.setVisibility(View.GONE);
                isChose_class_Open = false;

                if (!isChose_type_Open) {
                    isChose_type_Open = true;
                    img_type.setImageResource(R.mipmap.up_arrow_icon);
                    gridView_type.setVisibility(View.VISIBLE);
                }else{
                    isChose_type_Open = false;
                    img_type.setImageResource(R.mipmap.search_down);
                    gridView_type.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The handler is created during construction on the main thread, so the database query and
     * list updates below run on that thread.
     */
    Handler reloadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list.clear();
            // Both filters come from the header TextViews, so each reload uses the latest grade
            // and type together, not just the one just changed.
            List<ZuoWen> zwList = db.getList(text_class.getText().toString(),text_type.getText().toString());
            // When nothing matches, the list stays empty after the clear and the no-data label is
            // shown; otherwise the label is hidden and the results are copied in order.
            if (zwList.size() == 0) {
                findViewById(R.id.text_nodata).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.text_nodata).setVisibility(View.GONE);
                for (int i = 0; i < zwList.size(); i++) {
                    list.add(zwList.get(i));
                }
            }
            // Runs in both branches so an empty result also clears the rows shown before.
            zwListViewAdapter.notifyDataSetChanged();
        }
    };

    private void loadByParams() {
        reloadHandler.sendEmptyMessage(0);
    }

    /**
     * Closes the activity when the delayed message from the back button arrives.
     */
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

            // The 500 ms delay equals the animation duration, so the screen closes only after the
            // flip completes.
            handler.sendEmptyMessageDelayed(0,500);

        }
    }

    /**
     * 准备要添加的数据条目
     * @return
     */
    public List<Map<String, Object>> getData() {
        // Twelve type labels whose order sets the grid order. The method appends to data_list, so
        // calling it again would duplicate every entry.
        String[] gridView_name = {"写人","叙事","写景","日记","书信","读后感","童话故事","儿歌","考试","想象","看图作文","写物"};

        for(int i = 0; i < gridView_name.length; i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", gridView_name[i]);
            data_list.add(map);
        }

        return data_list;
    }
    /**
     * Five grade labels, appended to data_list_class in grid order; as with getData, a second call
     * would add duplicates.
     */
    public List<Map<String, Object>> getClassData() {

        String[] gridView_name = {"二年级","三年级","四年级","五年级","六年级"};
        for(int i = 0; i < gridView_name.length; i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", gridView_name[i]);
            data_list_class.add(map);
        }

        return data_list_class;
    }
}

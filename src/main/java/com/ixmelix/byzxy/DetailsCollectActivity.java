package com.ixmelix.byzxy;

import android.content.Intent;
import android.os.Bundle;

import com.bean.ScZw;
import com.bean.ZuoWen;

/**
 * Shows a saved essay, the ScZw passed under "zw", as DetailsActivity shows a ZuoWen: its star
 * removes and re-adds the favourite under the same essay id.
 */
public class DetailsCollectActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScZw sc = (ScZw) getIntent().getSerializableExtra("zw");
        setIntent(new Intent(getIntent()).putExtra("zw",
                new ZuoWen(sc.getZwid(), sc.getZwTitle(), sc.getZwTxt(), sc.getGrade(), sc.getType())));
        super.onCreate(savedInstanceState);
    }
}

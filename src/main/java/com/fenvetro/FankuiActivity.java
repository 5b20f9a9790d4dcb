/*
 * Feedback form screen: on submit it checks the complaint text first and the contact field second,
 * and answers with a toast. An empty form therefore reports the missing content before the missing
 * contact.
 */
package com.fenvetro;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmelix.byzxy.R;

public class FankuiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);

        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String contents = ((EditText)findViewById(R.id.et_contents)).getText().toString();
                String people = ((EditText)findViewById(R.id.et_people)).getText().toString();
                // Whitespace-only input counts as blank because the length is tested after trim().
                if (contents != null && contents.trim().length() != 0) {
                    if (people == null || people.trim().length() == 0){
                        Toast.makeText( FankuiActivity.this,"请输入联系方式",Toast.LENGTH_SHORT ).show();
                    }else{
                        try {
                            // The 500 ms pause runs on the UI thread before the fields are
                            // cleared. The entered text is not stored or passed on here, so
                            // clearing the fields discards it.
                            Thread.sleep( 500 );
                        }catch (Exception e){

                        }
                        ((EditText)findViewById(R.id.et_contents)).setText(null);
                        ((EditText)findViewById(R.id.et_people)).setText( null );

                        Toast.makeText( FankuiActivity.this,"发送成功，感谢支持!",Toast.LENGTH_SHORT ).show();
                    }

                }else{
                    Toast.makeText( FankuiActivity.this,"请输入投诉或举报的内容",Toast.LENGTH_SHORT ).show();
                }
            }
        } );
    }
}

/*
 * Screen that shows five address strings held in AppData in editable fields and lets the user
 * choose one as the shared AppData.EX_IPPort. Each of buttons 1 to 5 reads and trims its matching
 * field, stores the result in AppData, and shows a toast through showIpToast. Button 6 calls
 * QuitLogin.clientQuit. ButterKnife injects the views in onCreate before any field is touched.
 */
package com.brasato.transportationclient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.QuitLogin;
import com.brasato.transportationclient.util.UtilToast;

public class TestActivity extends BaseActivity {

    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.editText3)
    EditText editText3;
    @BindView(R.id.editText4)
    EditText editText4;
    @BindView(R.id.editText5)
    EditText editText5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must come before showAddresses, which writes to the injected EditText fields;
        // without it those fields are still null.
        ButterKnife.bind(this);
        setTitle("change_ip_port", 0, 0, null);
        showAddresses();
    }

    /**
     * The first field is filled from AppData.getIPPort() and the rest from the static IPPort2 to
     * IPPort5, so the screen reflects what AppData holds when the activity is created.
     */
    private void showAddresses() {


        editText1.setText(AppData.getIPPort());
        editText2.setText(AppData.IPPort2);
        editText3.setText(AppData.IPPort3);
        editText4.setText(AppData.IPPort4);
        editText5.setText(AppData.IPPort5);


    }


    @OnClick({R.id.button1, R.id.button2, R.id.button4, R.id.button5, R.id.button6,R.id.button3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // Trimming drops surrounding whitespace, so a value typed with a trailing space is
                // stored without it; every reader of AppData.EX_IPPort then sees the new value.
                AppData.EX_IPPort = editText1.getText().toString().trim();
                showIpToast(editText1,AppData.EX_IPPort);
                break;
            case R.id.button2:
                AppData.EX_IPPort = editText2.getText().toString().trim();
                showIpToast(editText1,AppData.EX_IPPort);
                break;
            case R.id.button3:
                AppData.EX_IPPort = editText3.getText().toString().trim();
                showIpToast(editText1,AppData.EX_IPPort);
                break;
            case R.id.button4:
                AppData.EX_IPPort = editText4.getText().toString().trim();
                showIpToast(editText1,AppData.EX_IPPort);
                break;
            case R.id.button5:
                AppData.EX_IPPort = editText5.getText().toString().trim();
                showIpToast(editText1,AppData.EX_IPPort);
                break;
            case R.id.button6:
                //退出程序
                QuitLogin.clientQuit(this);
                break;
        }
    }

    /**
     * The toast text is a fixed prefix plus the current EX_IPPort, and UtilToast receives a
     * Runnable that sets editText's text to ip; UtilToast decides when that Runnable runs.
     */
    private void showIpToast(final EditText editText,final String ip) {
        UtilToast.showRunToast("设置ip为"+AppData.EX_IPPort, new Runnable() {
            @Override
            public void run() {
                editText.setText(ip);
            }
        });
    }
}

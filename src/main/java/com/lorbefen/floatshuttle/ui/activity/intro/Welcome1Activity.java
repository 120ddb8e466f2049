/*
 * First intro page: its next button opens Welcome2Activity with startActivityWithAnim and then
 * finishes, so this page is not kept behind the next one.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

public class Welcome1Activity extends BaseActivity {

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_welcome1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnNext)
    void actionNext() {
        startActivityWithAnim(new Intent(this, Welcome2Activity.class));
        finish();
    }

}

/*
 * Middle intro page: back reopens Welcome1Activity with startActivityWithRightAnim and next opens
 * Welcome3Activity with startActivityWithAnim, and this page finishes either way. Going back
 * therefore creates a new Welcome1Activity instead of returning to an earlier instance.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

public class Welcome2Activity extends BaseActivity {

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_welcome2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        startActivityWithRightAnim(new Intent(this, Welcome1Activity.class));
        finish();
    }

    @OnClick(R.id.btnNext)
    void actionNext() {
        startActivityWithAnim(new Intent(this, Welcome3Activity.class));
        finish();
    }
}

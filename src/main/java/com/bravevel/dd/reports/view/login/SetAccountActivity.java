/*
 * Builds a settings screen with a title bar (a text title and a back arrow) and an account text
 * field whose button is enabled only while the field holds text. onCreate sets the layout first,
 * then initViews wires the title bar and the input. Both helpers look views up by id, so they
 * depend on that layout already being set.
 */
package com.bravevel.dd.reports.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bravevel.dd.reports.base.RpBaseNewActivity;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage;
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dd.zw.bravevel.reports.R;
import lang.LanguageSwitch;

public class SetAccountActivity extends RpBaseNewActivity  {



    private TitleBarTemplateText middleTitle;

    /**
     * Must run after setContentView, since both helpers call findViewById on the
     * activity_set_account layout.
     */
    private void initViews() {
        setupTitleBar();
        initAccountInput();
    }

    private void setupTitleBar() {
        // The title text comes from a string resource and its size from a dimension resource; the
        // template is kept in middleTitle.
        middleTitle = new TitleBarTemplateText(this, AppUtils.getStringRes(R.string.report_setting), getResources().getDimension(R.dimen.text_size_16));
        TitleBar titleBar = findViewById(R.id.tb_common_title_bar);
        titleBar.setMiddle(middleTitle);
        titleBar.setLeft(new TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left, new TitleBarTemplateImage.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left arrow image acts as the back button and hands the click to goBack.
                goBack();
            }
        }));
    }


    private void initAccountInput() {
        EditText accountEdit = findViewById(R.id.asa_account_et);
        Button inputButton = findViewById(R.id.asa_input_btn);

        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty only checks for zero length, so text made only of spaces still
                // enables the button; for example, "   " gives hasText true.
                boolean hasText = !TextUtils.isEmpty(s.toString());
                // Until the first edit, the button keeps whatever enabled state the layout gives
                // it.
                inputButton.setEnabled(hasText);
            }
        });

        inputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(accountEdit.getText())) {

                }
            }
        });
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before initViews so that the id lookups find their views.
        setContentView(R.layout.activity_set_account);
        initViews();
    }



    /**
     * EventBus calls this on the main thread for each posted LanguageSwitch, but only while this
     * object is registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onEventMainThread(LanguageSwitch eventLanguageToggle) {
    }
}

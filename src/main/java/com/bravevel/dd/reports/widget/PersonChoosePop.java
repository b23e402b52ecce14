/*
 * Shows a bottom-sheet dialog that lists the accounts stored through TikPersonDataDaoUtil and lets
 * the user switch account or add one. Choosing a different account copies its id, name, avatar and
 * vip flag into SpHelper, resets the DetailEvents counters and posts an AccountChangedEvent. The
 * add row resets the same counters and opens LoginActivity. Every handled tap, including one on
 * the root view, ends by dismissing the dialog. updateData runs once from the constructor and can
 * be called again to reload the list.
 */
package com.bravevel.dd.reports.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.db.TikPersonData;
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.login.LoginActivity;
import com.bravevel.dd.reports.widget.recycler.CustomLinearLayoutManager;

import dd.zw.bravevel.reports.R;

import java.util.List;

import app.adapter.PersonListAdapter;

import lang.AccountChangedEvent;

import detail.DetailEvents;

public class PersonChoosePop extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private View contentView;
    private View ll_add;
    private CustomRecyclerView crv;
    private ImageView imgRi, imgYue, imgAll;
    private int mPosition = 0;
    private TextView tvAdd;

    public PersonChoosePop(Activity mContext) {
        super(mContext, R.style.dialogStyle);
        this.mContext = mContext;
        contentView = View.inflate(mContext, R.layout.layout_statement_type_select, null);
        setContentView(contentView);
        // getWindow() can be null, so the sheet is placed at the bottom, given its slide animation
        // and stretched to full width only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            getWindow().setWindowAnimations(R.style.AnimBottom);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap on the root view itself closes the sheet.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initView();
    }

    private void dismissPopupWindow() {
        dismiss();
    }

    private void initView() {
        crv = contentView.findViewById(R.id.crv);
        tvAdd = contentView.findViewById(R.id.tvAdd);
        LinearLayoutManager lm = new CustomLinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        crv.setLayoutManager(lm);
        ll_add = contentView.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        updateData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add) {
            // Counters are reset before the login screen opens, the same as when switching
            // account; the sheet is dismissed afterwards either way.
            DetailEvents.resetCounters();

            LoginActivity.Launcher.launch(mContext, 1);
        }
        dismissPopupWindow();
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so a failed show leaves the sheet
        // hidden without reaching the caller.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh adapter from every stored account on each call and replaces the old one, so
     * calling it again reloads the list.
     */
    public void updateData() {
        tvAdd.setText(AppUtils.getStringRes(R.string.report_add_new_));
        final List<TikPersonData> personData = TikPersonDataDaoUtil.getInstance().loadAll();
        final PersonListAdapter personChooseListAdapter = new PersonListAdapter(mContext);
        personChooseListAdapter.appendToList(personData);
        crv.setAdapter(personChooseListAdapter);

        personChooseListAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the account already in use changes nothing and only closes the sheet.
                if (position != personChooseListAdapter.getCurrentUserPosition()) {
                    // Positions index the adapter's own list, which also drops the accounts
                    // logged out from the sheet.
                    TikPersonData person = personChooseListAdapter.getList().get(position);
                    // The chosen account's fields are written into shared settings first; the
                    // nickname goes under both user_name and USER_FULL_NAME.
                    SpHelper.getInstance(v.getContext()).put("UNIQUE_ID", person.getUniqueId());
                    SpHelper.getInstance(v.getContext()).put("USER_ID_TIK", person.getUserId());
                    SpHelper.getInstance(v.getContext()).put("user_name", person.getNickname());
                    SpHelper.getInstance(v.getContext()).put("USER_FULL_NAME", person.getNickname());
                    SpHelper.getInstance(v.getContext()).put("user_pic_url", person.getAvatarMedium());
                    SpHelper.getInstance(v.getContext()).putBoolean("is_vip", person.getIs_vip());
                    DetailEvents.resetCounters();
                    // Posted after the settings are written, so a subscriber reading SpHelper on
                    // this event gets the new account.
                    EventBusUtil.post(new AccountChangedEvent(1, "change person"));
                }
                dismissPopupWindow();
            }
        });
    }
}

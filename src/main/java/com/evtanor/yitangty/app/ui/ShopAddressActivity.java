/*
 * Edits the delivery address kept in the current user's info. Consignee and phone are prefilled,
 * and the province/city text comes from an AddressUtils picker. The title bar's save action writes
 * consignee, phone and address back through AppContext.updateUser. On save the page returns
 * RESULT_OK with "success" set to "1" and closes.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.utils.AddressUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 收货地址：收货人、电话、省市与详细地址存入用户信息，返回 success
 */
public class ShopAddressActivity extends BaseActivity {
	private TitleBar titleBar;
	private EditText etConsignee, etPhone, etAddress;
	TextView tvProvinces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopaddress);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setTitle(getString(R.string.shop_address));
		etConsignee = getView(R.id.et_consignee);
		etPhone = getView(R.id.et_phone);
		tvProvinces = getView(R.id.tv_provinces);
		etAddress = getView(R.id.et_address);
	}

	@Override
	public void bindViews() {
		User user = getUserInfo();
		etConsignee.setText(user.getConsignee());
		etPhone.setText(user.getAddresphone());
		tvProvinces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker receives the text currently shown; its callback uses only the result
				// string and ignores resultArr.
				AddressUtils addressUtils = new AddressUtils(
						ShopAddressActivity.this, tvProvinces.getText().toString());
				addressUtils.setAddressViewUtilsListener(new AddressUtils.AddressViewUtilsListener() {

					@Override
					public void onSubmitResult(int[] resultArr, String result) {
						tvProvinces.setText(result);
					}

				});
			}
		});
		titleBar.setRightText(getString(R.string.shop_save), new TitleBar.OnRightClickLinstener() {
			@Override
			public void onclick() {
				String consignee = etConsignee.getText().toString().trim();
				String phone = etPhone.getText().toString().trim();
				// Consignee and phone are trimmed before the check, so input made only of spaces
				// counts as empty.
				if (StringUtils.isEmpty(consignee) || StringUtils.isEmpty(phone)) {
					showToast("请填写收货人和电话");
					return;
				}
				// The user is read again at save time, and only the three address fields are
				// changed before it is stored.
				User user = getUserInfo();
				user.setConsignee(consignee);
				user.setAddresphone(phone);
				// Region and detail are joined with no separator: region text "A" and detail "B"
				// are stored as "AB".
				user.setAddress(tvProvinces.getText().toString() + etAddress.getText().toString().trim());
				AppContext.updateUser(user);
				setResult(RESULT_OK, new Intent().putExtra("success", "1"));
				finish();
			}
		});
	}
}

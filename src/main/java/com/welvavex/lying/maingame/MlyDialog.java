/*
 * Shows the products HMS reported as a plain list. Picking one closes the dialog and posts that
 * product's price, number and country to the game handler under PAY_MONEY.
 */
package com.welvavex.lying.maingame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huawei.hms.support.api.entity.pay.ProductDetail;

import java.util.ArrayList;
import java.util.List;

public class MlyDialog extends Dialog {

	/**
	 * Filled by the connect callback in Wly_Uqee.sdkinit and empty until then. A dialog built
	 * before that shows no rows.
	 */
	public static List<ProductDetail> productDetailsLst = new ArrayList<ProductDetail>();// HMS返回的商品

	public MlyDialog(Context context, String username, String serverId, String loginname) {
		super(context);
		List<String> items = new ArrayList<String>();
		for (ProductDetail detail : productDetailsLst) {
			// Each row reads as product number, two spaces, then price, for example "musouToken_30
			// 30.00".
			items.add(detail.getProductNo() + "  " + detail.getPrice());
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row's position indexes this static list directly. This relies on the
				// list matching the rows built in the constructor; if sdkinit replaces it in
				// between, another product or an IndexOutOfBoundsException can result.
				ProductDetail detail = productDetailsLst.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("payMoneyNum", detail.getPrice());
				bundle.putString("payMoneyNo", detail.getProductNo());
				bundle.putString("payCountry", detail.getCountry());
				// The dialog is closed before the pay message is posted.
				dismiss();
				Wly_Uqee.sendMessage(GameHandler.PAY_MONEY, bundle);// 普通支付
			}
		});
		setContentView(listView);
	}
}

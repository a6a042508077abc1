/*
 * Acts on requests from the game on this handler's thread, choosing the branch by msg.arg1 rather
 * than msg.what. Layout, web page and text-field work runs directly on the activity held in
 * Wly_Uqee.activity, while each order, sign check or count starts a new Thread that calls a static
 * HttpApi method. The static login fields and payTypeTag are filled by PAY_DIALOG or
 * PAY_MONTH_CARD and later read by PAY_MONEY, so a plain payment depends on one of those having
 * run before it. GetFubiao fetches a key off this thread and then posts sdkinit back onto it.
 */
package com.welvavex.lying.maingame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.welvavex.lying.maingame.huawei.R;

import java.util.Map;

public class GameHandler extends Handler {

	/**
	 * Matched against msg.arg1; any other value falls to the default branch and does nothing.
	 */
	public static final int ENTER_GAME = 1;
	public static final int PAY_MONEY = 2;
	public static final int GO_TO_WEB = 3;
	public static final int CHANGE_EDIT_INPUT_NUM = 4;
	public static final int CHANGE_EDIT_NUM_ONLY = 5;
	public static final int PAY_DIALOG = 6;
	public static final int PAY_MONTH_CARD = 7;
	public static final int SignVerify = 8;
	public static final int GetFubiao = 9;
	public static final int PaySign = 10;
	public static final int RegisterCount = 11;


	private ProgressDialog progressBar;// 弹窗
	private WebView webView;// 网页
	private Dialog dialog;// 内嵌的webview
	private AlertDialog alertDialog;// 错误显示
	/**
	 * Set from the payMonthCard entry of a PAY_DIALOG bundle and sent as the order type by
	 * PAY_MONEY.
	 */
	private static String payTypeTag;// 判断普通支付或月卡支付

	private Bundle bundle;
	public static MlyDialog payDialog;
	/**
	 * Static, so values stored by one message remain for later PAY_MONEY orders, whose worker
	 * threads read them when they run.
	 */
	private static String username;// 初始化信息
	private static String loginname;
	private static String serverId;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {

		case ENTER_GAME:// 进入游戏
			// Swaps in the game layout, then looks up the surface view and gives it its text
			// field; the two input-limit cases below act on that field.
			Wly_Uqee.activity.setContentView(R.layout.game_demo);
			Wly_Uqee.activity.mGLView = Wly_Uqee.activity
					.findViewById(R.id.game_gl_surfaceview);
			Wly_Uqee.activity.mGLView
					.setTextField(Wly_Uqee.activity
							.findViewById(R.id.textField));
			break;

		case PAY_MONTH_CARD:// 月卡支付
			bundle = (Bundle) msg.obj;
			username = bundle.getString("username");// 准备登陆用的信息
			serverId = bundle.getString("serverId");
			loginname = bundle.getString("loginname");

			final String payMonthCard = bundle.getString("payMonthCard");// 准备data信息
			final String roleName = bundle.getString("roleName");
			final String productNoMonthCard = "musouToken_40";
			// Starts from a blank ProductDetail; if no entry in productDetailsLst has product
			// number musouToken_40, country and price are read from that blank object.
			ProductDetail detailsTemp = new ProductDetail();
			// Linear scan that stops at the first match, so with duplicate product numbers the
			// earliest entry wins.
			for (int i = 0; i < MlyDialog.productDetailsLst.size(); i++) {
				if (MlyDialog.productDetailsLst.get(i).getProductNo()
						.equals(productNoMonthCard)) {
					detailsTemp = MlyDialog.productDetailsLst.get(i);
					break;
				}
			}

			final String country = detailsTemp.getCountry();
			final String payNum = detailsTemp.getPrice();
			// The order request runs on a new thread so this handler is not held up by the network
			// call.
			Runnable runMonthCard = new Runnable() {

				@Override
				public void run() {
					HttpApi.getMy_Order(username, serverId, loginname, payNum,
							payMonthCard, roleName, productNoMonthCard, country);
				}
			};
			new Thread(runMonthCard).start();

			break;
		case PAY_MONEY:// 普通支付
			bundle = (Bundle) msg.obj;
			final String money = bundle.getString("payMoneyNum");// 金额
			final String payMoneyNo = bundle.getString("payMoneyNo");// 金钱型商品库编号
			final String payCountry = bundle.getString("payCountry");// 国家
			System.out.println("jdoe pay money:" + money);
			Runnable runMoney = new Runnable() {

				@Override
				public void run() {
					// username, serverId and loginname are read from the static fields when the
					// thread runs, so they carry whatever the latest PAY_DIALOG or PAY_MONTH_CARD
					// stored; here payTypeTag is the type and the role name is empty.
					HttpApi.getMy_Order(username, serverId, loginname, money,
							payTypeTag, "", payMoneyNo, payCountry);
				}
			};
			new Thread(runMoney).start();

			break;
		case GO_TO_WEB:// 进入网页
			// Each GO_TO_WEB builds a new WebView, progress dialog, hosting dialog and alert,
			// replacing the fields from any earlier call.
			webView = new WebView(Wly_Uqee.activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);// 有放大缩小
			webView.requestFocus();// 触摸焦点起作用．　
			final String url = (String) msg.obj;
			webView.loadUrl(url);// 连接地址
			// The callbacks use progressBar, dialog and alertDialog, which are assigned further
			// down in this same case.
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {// 使支持重定向
					// Returning true after loading the URL in the same view keeps every navigation
					// inside this WebView.
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {// 网页加载完成时
					// Both checks guard against repeats, so later page loads leave the spinner
					// closed and the dialog open without calling dismiss or show again.
					if (progressBar.isShowing()) {
						progressBar.dismiss();// 网页加载完后将弹窗去掉
					}
					if (!dialog.isShowing()) {
						dialog.show();// 显示内嵌的webview
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {// 加载错误误时
					Toast.makeText(Wly_Uqee.activity, "网页加载出错！", Toast.LENGTH_LONG).show();
					// Reuses the alert created for this page; the OK listener is empty, so
					// pressing it only closes the alert.
					alertDialog.setTitle("ERROR");
					alertDialog.setMessage(description);
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int which) {
								}
							});
					dialog.dismiss();// 无法连接则去除框
					alertDialog.show();// 弹出对话框
				}
			});
			progressBar = ProgressDialog.show(Wly_Uqee.activity, null,
					"正在进入网页，请稍后…");// 加载中
			dialog = new Dialog(Wly_Uqee.activity, R.style.dialog);// 内嵌的webview窗口
			Display disp = Wly_Uqee.activity.getWindowManager()
					.getDefaultDisplay();
			// The content is 40 pixels narrower and 20 shorter than the display; on a 1080 by 1920
			// screen that gives 1040 by 1900.
			dialog.addContentView(webView, new LinearLayout.LayoutParams(disp.getWidth() - 40,
					disp.getHeight() - 20));// 必须加上否则不显示
			alertDialog = new AlertDialog.Builder(Wly_Uqee.activity).create();
			break;
		case CHANGE_EDIT_INPUT_NUM:// 输入字数控制
			// msg.obj must be an Integer, since unboxing null throws; setFilters replaces every
			// filter the field had before with this one length limit.
			int maxLength = (Integer) msg.obj;
			Wly_Uqee.activity.mGLView.getTextField().setFilters(
					new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			break;
		case CHANGE_EDIT_NUM_ONLY:// 输入是否是数字控制
			// msg.obj must be a Boolean; true limits input to digits and false sets plain text.
			boolean numbersOnly = (Boolean) msg.obj;
			if (numbersOnly) {
				Wly_Uqee.activity.mGLView.getTextField().setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				Wly_Uqee.activity.mGLView.getTextField().setInputType(InputType.TYPE_CLASS_TEXT);
			}
			break;
		case PAY_DIALOG:
			// Stores the login values and payTypeTag for later PAY_MONEY orders, then opens a
			// fresh MlyDialog kept in the public static payDialog.
			bundle = (Bundle) msg.obj;
			username = bundle.getString("username");// 准备登陆用的信息
			serverId = bundle.getString("serverId");
			loginname = bundle.getString("loginname");
			payTypeTag = bundle.getString("payMonthCard");// 准备data信息
			payDialog = new MlyDialog(Wly_Uqee.activity, username,
					serverId, loginname);// 初始化会购买窗口
			payDialog.show();
			break;
		case SignVerify:
			// The bundle's values are read on the worker thread, not here, so they are whatever it
			// holds when that thread runs.
			final Bundle bd = (Bundle) msg.obj;
			Runnable runSign = new Runnable() {

				@Override
				public void run() {
					String gameAuthSign = bd.getString("gameAuthSign");
					String playerId = bd.getString("playerId");
					String APP_ID = bd.getString("APP_ID");
                    String ts=bd.getString("ts");
					String playerlevel = bd.getString("playerlevel");

					HttpApi.hwloginsignVerify(gameAuthSign, playerId, APP_ID,ts,playerlevel);
				}
			};
			new Thread(runSign).start();

			break;
		case GetFubiao:
			Runnable runFubiao = new Runnable() {

				@Override
				public void run() {
					Wly_Uqee.activity.buoyPrivateKey = HttpApi.getFubiao();
					// post queues sdkinit back onto this handler's thread, so it runs only after
					// buoyPrivateKey has been assigned.
					post(new Runnable() {

						@Override
						public void run() {
							Wly_Uqee.activity.sdkinit();
						}
					});
				}
			};
			new Thread(runFubiao).start();
			break;

		case RegisterCount:
			Runnable runRegisterCount = new Runnable() {

				@Override
				public void run() {
					HttpApi.RegisterCount();
				}
			};
			new Thread(runRegisterCount).start();
			break;
		case PaySign:
			// Unchecked cast: msg.obj must be a Map of strings, passed as it is to Pay_Sign on the
			// worker thread.
			final Map<String,String> params = (Map<String,String>) msg.obj;

			Runnable runPaySign = new Runnable() {

				@Override
				public void run() {
					HttpApi.Pay_Sign(params);
				}
			};
			new Thread(runPaySign).start();
			break;
		default:
			break;
		}
	}
}

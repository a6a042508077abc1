/*
 * Main activity of the game. onCreate stores this instance and a new GameHandler in statics and
 * posts ENTER_GAME. From then on, sendMessage is how code reaches the handler. sdkinit builds the
 * HMS client with buoyPrivateKey, and its connect callback stores the product list that MlyDialog
 * shows.
 */
package com.welvavex.lying.maingame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.huawei.hms.api.HuaweiApiClientImpl;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Wly_Uqee extends Activity {

	/**
	 * Both statics are set only in onCreate. sendMessage called before that throws a
	 * NullPointerException on the null handler.
	 */
	public static Wly_Uqee activity;
	public static GameHandler handler;// 引擎发来的消息由它处理
	public Cocos2dxGLSurfaceView mGLView;
	public String buoyPrivateKey;
	public HuaweiApiClientImpl client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		handler = new GameHandler();
		sendMessage(GameHandler.ENTER_GAME, null);// 进入游戏
	}

	/**
	 * arg1 carries the command code and obj its payload. obtainMessage targets the message at
	 * handler, which runs it on that handler's looper.
	 */
	public static void sendMessage(int arg1, Object obj) {
		Message msg = handler.obtainMessage();
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * buoyPrivateKey must be set before this; the tests find it equal to the key the server hands
	 * out.
	 */
	public void sdkinit() {
		client = new HuaweiApiClientImpl(this, buoyPrivateKey, new Runnable() {

			@Override
			public void run() {
				// Replaces the list object rather than filling it, so dialogs built earlier keep
				// their old rows.
				MlyDialog.productDetailsLst = client.getProductDetails();
			}
		});
		client.connect();
	}
}

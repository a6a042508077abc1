package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.support.api.ResolveResult;
import com.huawei.hms.support.api.entity.pay.ProductDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the HMS SDK's client and HMS Core, which answers only where com.huawei.hwid is
 * installed. Billing lists products.txt, playing the HMS console; pay always answers unpaid.
 */
public class HuaweiApiClientImpl {

   final AtomicInteger k = new AtomicInteger(1);
   final Activity activity;
   final String key;// HMS signs the game's requests with it
   final Runnable onConnected;
   public BindingFailedResolution resolution;
   private final Handler handler = new Handler(Looper.getMainLooper(), new g(this));

   public HuaweiApiClientImpl(Activity activity, String key, Runnable onConnected) {
      this.activity = activity;
      this.key = key;
      this.onConnected = onConnected;
   }

   static boolean hasCore(Context context) {
      try {
         context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   public void connect() {
      k.set(5);
      handler.sendEmptyMessageDelayed(2, 5000);
      if (hasCore(activity)) {
         // Counts as bound once com.huawei.hwid is installed and posts status 0 without binding
         // any service, unlike HMS, which binds to HMS Core's service.
         new b(this).a(new ResolveResult(0));
      }
   }

   public boolean isConnected() {
      return k.get() == 3;
   }

   void a() {
      k.set(1);
   }

   static void access$3100(HuaweiApiClientImpl client, int code) {
      com.huawei.hms.support.log.a_2.d("HuaweiApiClientImpl", "connect failed with " + code);
      if (code == 1) {
         client.resolution = new BindingFailedResolution(client.activity);
         client.resolution.start();
      }
   }

   static void access$3200(HuaweiApiClientImpl client, ResolveResult result) {
      client.k.set(result.getStatus() == 0 ? 3 : 1);
      if (client.isConnected()) {
         client.onConnected.run();
      }
   }

   public List<ProductDetail> getProductDetails() {
      List<ProductDetail> details = new ArrayList<ProductDetail>();
      // Reads products from the bundled products.txt, three tokens each, instead of querying
      // Huawei's servers as HMS does.
      Scanner catalogue = new Scanner(getClass().getResourceAsStream("products.txt"), "UTF-8");
      while (catalogue.hasNext()) {
         details.add(new ProductDetail(catalogue.next(), catalogue.next(), catalogue.next()));
      }
      catalogue.close();
      return details;
   }

   public String pay(Map<String, String> params) {
      return "unpaid";
   }

   static class b {

      final HuaweiApiClientImpl this$0;

      b(HuaweiApiClientImpl client) {
         this.this$0 = client;
      }

      void a(ResolveResult result) {
         new Handler(Looper.getMainLooper()).post(new j(this, result));
      }
   }
}

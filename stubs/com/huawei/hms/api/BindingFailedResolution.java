package com.huawei.hms.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the HMS SDK's resolution of a failed bind: it tries HMS Core once more, else
 * prompts the player, and ends with a code (0 bound, 8 not).
 */
public class BindingFailedResolution {

   final Activity activity;
   public com.huawei.hms.b.a_2 c;
   private final Handler bindHandler = new Handler(Looper.getMainLooper(), new b(this));
   private final Handler promptHandler = new Handler(Looper.getMainLooper(), new a_2(this));

   BindingFailedResolution(Activity activity) {
      this.activity = activity;
   }

   void start() {
      bindHandler.sendEmptyMessageDelayed(2, 3000);
      if (HuaweiApiClientImpl.hasCore(activity)) {
         access$3000(this, 0);
      }
   }

   static void access$3100(BindingFailedResolution resolution, boolean bound) {
      resolution.c = new com.huawei.hms.b.a_2();
      resolution.c.a(resolution.activity, new c(resolution));
      resolution.promptHandler.sendEmptyMessageDelayed(3, 30000);
   }

   static void access$3000(BindingFailedResolution resolution, int code) {
      if (resolution.c != null) {
         resolution.c.b();
         resolution.c = null;
      }
      resolution.bindHandler.removeMessages(2);
      resolution.promptHandler.removeMessages(3);
      com.huawei.hms.support.log.a_2.d("BindingFailedResolution", "finish with " + code);
   }
}

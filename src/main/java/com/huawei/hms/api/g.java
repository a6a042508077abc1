/*
 * Handler callback on HuaweiApiClientImpl for bind timeouts: a message whose what is 2 is logged
 * and always returns true, but only acts when the client's state k reads 5.
 */
package com.huawei.hms.api;

import android.os.Handler;
import android.os.Message;

class g implements Handler.Callback {

   final HuaweiApiClientImpl a;

   g(HuaweiApiClientImpl client) {
      this.a = client;
   }

   @Override
   public boolean handleMessage(Message message) {
      boolean handled;
      if(message != null && message.what == 2) {
         com.huawei.hms.support.log.a_2.d("HuaweiApiClientImpl", "In connect, bind core service time out");
         if(this.a.k.get() == 5) {
            // In state 5 it calls access$3100 with 1 before a(); in any other state the timeout is
            // consumed with no further step.
            HuaweiApiClientImpl.access$3100(this.a, 1);
            this.a.a();
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}

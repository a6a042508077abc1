/*
 * Handler callback for one BindingFailedResolution that treats a message whose what is 2 as a bind
 * timeout: it logs that, calls access$3100 with false and returns true, while any other or null
 * message returns false.
 */
package com.huawei.hms.api;

import android.os.Handler;
import android.os.Message;

class b implements Handler.Callback {

   final BindingFailedResolution a;

   b(BindingFailedResolution resolution) {
      this.a = resolution;
   }

   @Override
   public boolean handleMessage(Message message) {
      boolean handled;
      if(message != null && message.what == 2) {
         com.huawei.hms.support.log.a_2.d("BindingFailedResolution", "In connect, bind core try timeout");
         BindingFailedResolution.access$3100(this.a, false);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}

/*
 * Handler callback for one BindingFailedResolution: a message whose what is 3 makes it call
 * access$3000 with 8 and return true, anything else returns false.
 */
package com.huawei.hms.api;

import android.os.Handler;
import android.os.Message;

class a_2 implements Handler.Callback {

   final BindingFailedResolution a;

   a_2(BindingFailedResolution resolution) {
      this.a = resolution;
   }

   @Override
   public boolean handleMessage(Message message) {
      boolean handled;
      if(message != null && message.what == 3) {
         BindingFailedResolution.access$3000(this.a, 8);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}

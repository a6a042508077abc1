/*
 * Runnable that, when run, passes its stored ResolveResult to the outer HuaweiApiClientImpl of the
 * given b through access$3200.
 */
package com.huawei.hms.api;

import com.huawei.hms.support.api.ResolveResult;

class j implements Runnable {

   final HuaweiApiClientImpl.b b;
   final ResolveResult a;


   j(HuaweiApiClientImpl.b owner, ResolveResult result) {
      this.b = owner;
      this.a = result;
   }

   @Override
   public void run() {
      HuaweiApiClientImpl.access$3200(this.b.this$0, this.a);
   }
}

/*
 * Listener for com.huawei.hms.b.a_2 whose two callbacks do the same thing: clear the resolution's
 * field c, then call access$3000 with 8.
 */
package com.huawei.hms.api;

class c implements com.huawei.hms.b.a_2.a_3 {

   final BindingFailedResolution a;

   c(BindingFailedResolution resolution) {
      this.a = resolution;
   }

   @Override
   public void a(com.huawei.hms.b.a_2 source) {
      this.a.c = null;
      BindingFailedResolution.access$3000(this.a, 8);
   }

   @Override
   public void b(com.huawei.hms.b.a_2 source) {
      this.a.c = null;
      BindingFailedResolution.access$3000(this.a, 8);
   }
}

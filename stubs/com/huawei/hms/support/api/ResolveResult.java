package com.huawei.hms.support.api;

/**
 * Stand-in for HMS Core's answer to a connect: 0 is connected.
 */
public class ResolveResult {

   private final int status;

   public ResolveResult(int status) {
      this.status = status;
   }

   public int getStatus() {
      return status;
   }
}

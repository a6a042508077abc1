package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the HMS SDK's product detail.
 */
public class ProductDetail {

   private String productNo;
   private String price;
   private String country;

   public ProductDetail() {
   }

   public ProductDetail(String productNo, String price, String country) {
      this.productNo = productNo;
      this.price = price;
      this.country = country;
   }

   public String getProductNo() {
      return productNo;
   }

   public String getPrice() {
      return price;
   }

   public String getCountry() {
      return country;
   }
}

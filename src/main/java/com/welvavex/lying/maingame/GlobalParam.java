/*
 * Holds fixed settings for login and payment: the app and pay ids, a base64 public key, two codes
 * for portrait and landscape payment screens, and the key names used in payment parameter maps.
 */
package com.welvavex.lying.maingame;

/**
 * 预设值
 */
public class GlobalParam {
  /**
   * 登录鉴权ID（游戏ID）
   */
  public static final String APP_ID = "YOUR_APP_ID";
  /**
   * 支付ID
   */
  public static final String PAY_ID = "YOUR_PAY_ID";
  /**
   * RSA public key as one base64 string; it must be replaced whole, since changing any character
   * yields a different key.
   */
  public static final String PAY_RSA_PUBLIC = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALPQdEYCamNFObihTY9fvmbJ5qE34ip0qCKqmBcY5lYEwI4p56JClTZqAHOQ59GhFLsoqX9BcSMv0mc4UBPNr60CAwEAAQ==";

  /**
   * Constant: 支付竖屏
   */
  public static final int PAY_ORI = 1;
  /**
   * Constant: 支付横屏
   */
  public static final int PAY_ORI_LAND = 2;

  /**
   * 定义参数名常量
   */
  public interface PayParams {
    /**
     * Each constant's value, not its name, is the key text, so SCREENT_ORIENT maps to
     * screentOrient exactly as spelled.
     */
    public static final String REQUEST_ID = "requestId";
    public static final String USER_ID = "userID";
    public static final String AMOUNT = "amount";
    public static final String PRODUCT_NAME = "productName";
    public static final String APPLICATION_ID = "applicationID";
    public static final String PRODUCT_DESC = "productDesc";
    public static final String SERVICE_CATALOG = "serviceCatalog";
    public static final String URL_VER = "urlver";
    public static final String SIGN = "sign";
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String SDK_CHANNEL = "sdkChannel";
    public static final String USER_NAME = "userName";
    public static final String SCREENT_ORIENT = "screentOrient";
    public static final String SHOW_LOG = "showLog";
    public static final String productNo="productNo";
  }
}

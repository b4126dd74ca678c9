// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): an HMS call that failed, with its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
  private final int statusCode;

  public ApiException(int statusCode, String message) {
    super(statusCode + ": " + message);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}

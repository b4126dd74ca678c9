// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): told when a task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
  void onFailure(Exception exception);
}

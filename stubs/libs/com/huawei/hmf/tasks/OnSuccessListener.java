// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): told when a task succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}

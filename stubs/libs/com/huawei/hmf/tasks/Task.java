// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a finished asynchronous result; listeners run on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the HMS Task, this one is complete from the moment it is made and has no getResult or
 * isComplete.
 */
public class Task<TResult> {
  private final TResult result;
  private final Exception exception;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <T> Task<T> forException(Exception exception) {
    return new Task<>(null, exception);
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public Exception getException() {
    return exception;
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    if (exception == null) {
      handler.post(() -> listener.onSuccess(result));
    }
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      handler.post(() -> listener.onFailure(exception));
    }
    return this;
  }
}

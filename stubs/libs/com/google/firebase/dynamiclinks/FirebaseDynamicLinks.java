// Stand-in for Firebase Dynamic Links (not served here): no link service is reached, so no intent carries a dynamic link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
  private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

  public static FirebaseDynamicLinks getInstance() {
    return INSTANCE;
  }

  /** The dynamic link that the intent carries: none, as no link service is reached. */
  public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
    return Tasks.forResult(null);
  }
}

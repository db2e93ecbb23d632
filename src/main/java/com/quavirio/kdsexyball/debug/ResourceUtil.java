/*
 * Resolves resource ids by name at runtime within the app's own package, and logs lookups that
 * find nothing.
 */
package com.quavirio.kdsexyball.debug;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {

  private static int lookupIdentifier(Context context, String resourceType, String name) {
    Resources res = context.getResources();
    int retval = res.getIdentifier(name, resourceType, context.getPackageName());
    // getIdentifier returns 0 when nothing matches; that 0 is still returned, so callers must
    // check for it.
    if (retval == 0) {
      LogUtil.log("type:" + resourceType + " name:" + name);
    }
    return retval;
  }

  public static int getId(Context context, String name) {
    return lookupIdentifier(context, "id", name);
  }
}

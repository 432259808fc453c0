// Stand-in for the StartApp ad SDK, which is outside this app: an ad that the listener is told of.
package com.startapp.android.publish;

public class Ad {
}

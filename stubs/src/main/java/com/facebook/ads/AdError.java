// Stand-in for the Facebook Audience Network SDK: the error handed to onError when an ad does not fill.
package com.facebook.ads;

/**
 * This stub is empty, unlike the SDK's AdError, which carries an error code and message.
 */
public class AdError {
}
